/*
 * Converts a component response that carries character progression data to and from JSON with
 * Jackson's streaming generator and parser, and gives it field-based equality. toString and the
 * one-argument serializeToJson both write through the generator overload, which hands the nested
 * data object to its own type's serializer. parseFromJson reads the same three fields back in the
 * opposite direction. The hash is built once from the fields and stored in m_hashCode, inherited
 * from BnetComponentResponse, so later calls reuse it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterProgressionComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

/**
 * data is held here, while privacy and disabled are passed up to BnetComponentResponse; any of the
 * three may be null, and null fields are left out of the JSON.
 */
open class BnetSingleComponentResponseDestinyCharacterProgressionComponent(
    val data: BnetDestinyCharacterProgressionComponent? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null,
) : BnetComponentResponse(privacy, disabled) {

    /**
     * Returns the JSON text of this object, or an empty string after logging a warning if
     * serialization throws, so this method never throws itself.
     */
    override fun toString(): String {
        var returnString: String?

        try {
            returnString = BnetSingleComponentResponseDestinyCharacterProgressionComponent.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            returnString = null
        }

        return if (returnString != null) returnString else ""
    }

    override fun hashCode(): Int {
        // A non-null cached value is returned unchanged; only a call that finds no cached value
        // runs the builder.
        var hashCode = m_hashCode

        if (hashCode == null) {
            var hashCodeBuilder = HashCodeBuilder(53, 87)

            hashCodeBuilder.append(data)
            // The privacy lambda is only created, never invoked, so privacy does not affect the hash
            privacy?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(disabled)
        
            hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class, even with equal fields.
        if (javaClass != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyCharacterProgressionComponent
        if (this.data != other.data) return false
        if (this.privacy != other.privacy) return false
        if (this.disabled != other.disabled) return false
        return true
    }

    companion object {
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyCharacterProgressionComponent): String {
            val outputStream = StringWriter()

            val jp = JsonFactoryHolder.APP_FACTORY.createGenerator(outputStream)
            // Passing true makes the generator overload open and close the outer object; closing
            // the generator then flushes the text into the StringWriter.
            serializeToJson(jp, obj, true)
            jp.close()

            return outputStream.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jp: JsonGenerator, obj: BnetSingleComponentResponseDestinyCharacterProgressionComponent, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false, the caller must already have an object open, and these
            // fields are appended to it.
            if (writeStartAndEnd) jp.writeStartObject()
            val data = obj.data
            if (data != null) {
                jp.writeFieldName("data")
                BnetDestinyCharacterProgressionComponent.serializeToJson(jp, data, true)
            }
            val privacy = obj.privacy
            if (privacy != null) {
                jp.writeFieldName("privacy")
                // privacy is written as its numeric value; parseFromJson accepts either that
                // number or a string form.
                jp.writeNumber(privacy.value)
            }
            val disabled = obj.disabled
            if (disabled != null) {
                jp.writeFieldName("disabled")
                jp.writeBoolean(disabled)
            }
            if (writeStartAndEnd) jp.writeEndObject()
        }

        /**
         * Wraps parseFromJson so that any exception, such as one from a malformed nested value,
         * becomes null instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetSingleComponentResponseDestinyCharacterProgressionComponent> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyCharacterProgressionComponent? {
            /*Anything other than an object is skipped*/
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // The parser must be positioned on START_OBJECT; for a scalar this skip does
                // nothing, for an array it moves to the matching end, and null is returned either
                // way.
                jp.skipChildren()
                return null
            }
    
            var data: BnetDestinyCharacterProgressionComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // Each pass moves to a field name and then to its value; the loop ends at the
            // END_OBJECT that closes this object.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                var fieldName = jp.currentName
                jp.nextToken()

                // Unknown field names match no branch, so their values are left to the skip below;
                // for example {"disabled": true, "extra": [1, 2]} gives disabled true, with data
                // and privacy null.
                when (fieldName) {
                    "data" -> data = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCharacterProgressionComponent.parseFromJson(jp)
                    "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)
                    "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }

                // Skips the whole value of an unknown field when that value is an object or array;
                // when the current token does not start an object or array, the parser does not
                // move.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null, so an empty object {} yields an instance
            // with all three fields null.
            return BnetSingleComponentResponseDestinyCharacterProgressionComponent(
                data,
                privacy,
                disabled,
            )
        }
    }
}
