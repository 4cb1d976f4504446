/*
 * Reads and writes a component response whose payload is character records data, using Jackson
 * streaming for JSON in both directions and field-based equality. Text serialization goes through
 * the generator overload, which hands the nested data object to its own type's serializer. Parsing
 * walks one JSON object and fills the same three fields. The hash code is computed on first use
 * and cached in m_hashCode, which is inherited from BnetComponentResponse.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyCharacterRecordsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

/**
 * Only data is stored by this class; privacy and disabled belong to BnetComponentResponse. All
 * three are optional, and the serializer writes only the non-null ones.
 */
open class BnetSingleComponentResponseDestinyCharacterRecordsComponent(
    val data: BnetDestinyCharacterRecordsComponent? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null,
) : BnetComponentResponse(privacy, disabled) {

    /**
     * A serialization failure is logged as a warning and turns into an empty string, so callers
     * always get a String back.
     */
    override fun toString(): String {
        var returnString: String?

        try {
            returnString = BnetSingleComponentResponseDestinyCharacterRecordsComponent.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            returnString = null
        }

        return if (returnString != null) returnString else ""
    }

    override fun hashCode(): Int {
        // Once m_hashCode holds a value, it is returned without rebuilding the hash.
        var hashCode = m_hashCode

        if (hashCode == null) {
            var hashCodeBuilder = HashCodeBuilder(37, 3)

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
        // Compares runtime classes rather than using an is-check, so equality with a subclass
        // instance is always false.
        if (javaClass != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyCharacterRecordsComponent
        if (this.data != other.data) return false
        if (this.privacy != other.privacy) return false
        if (this.disabled != other.disabled) return false
        return true
    }

    companion object {
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyCharacterRecordsComponent): String {
            val outputStream = StringWriter()

            val jp = JsonFactoryHolder.APP_FACTORY.createGenerator(outputStream)
            // true tells the overload to write the enclosing braces; closing the generator pushes
            // the buffered text into the StringWriter before it is read.
            serializeToJson(jp, obj, true)
            jp.close()

            return outputStream.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jp: JsonGenerator, obj: BnetSingleComponentResponseDestinyCharacterRecordsComponent, writeStartAndEnd: Boolean) {
            // When false, only the fields are written, into an object the caller has already
            // started and will end.
            if (writeStartAndEnd) jp.writeStartObject()
            val data = obj.data
            if (data != null) {
                jp.writeFieldName("data")
                BnetDestinyCharacterRecordsComponent.serializeToJson(jp, data, true)
            }
            val privacy = obj.privacy
            if (privacy != null) {
                jp.writeFieldName("privacy")
                // Writes the enum's numeric value rather than its name; parsing accepts both
                // forms.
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
         * Any exception thrown during parsing is caught here and reported as a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetSingleComponentResponseDestinyCharacterRecordsComponent> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyCharacterRecordsComponent? {
            /*Anything other than an object is skipped*/
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // A value that is not an object is rejected with null: an array is skipped to its
                // end, while a scalar leaves the parser where it is.
                jp.skipChildren()
                return null
            }
    
            var data: BnetDestinyCharacterRecordsComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // Each iteration reads the next field name and steps onto its value, stopping at this
            // object's closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                var fieldName = jp.currentName
                jp.nextToken()

                // Field names outside these three are ignored; for example, {"privacy": null,
                // "other": {"a": 1}} leaves privacy null and skips the nested object.
                when (fieldName) {
                    "data" -> data = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCharacterRecordsComponent.parseFromJson(jp)
                    "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)
                    "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }

                // Consumes an object or array value that no branch read; on any other token it
                // leaves the parser in place.
                jp.skipChildren()
            }

            // Missing fields keep their null defaults, so the result is never null once an object
            // has been opened.
            return BnetSingleComponentResponseDestinyCharacterRecordsComponent(
                data,
                privacy,
                disabled,
            )
        }
    }
}
