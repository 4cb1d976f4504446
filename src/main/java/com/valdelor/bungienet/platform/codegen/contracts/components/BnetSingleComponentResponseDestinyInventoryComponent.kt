/*
 * Holds one inventory component together with the privacy and disabled values passed up to
 * BnetComponentResponse, and converts it to and from JSON using Jackson's streaming parser and
 * generator. parseFromJson reads an object field by field into locals and then builds a new
 * instance. serializeToJson writes the same three fields back out and omits any that are null.
 * toString, equals and hashCode work from these fields, and hashCode stores its result in
 * m_hashCode so later calls reuse it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyInventoryComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * All three arguments default to null, so an instance can be built with no arguments and filled in
 * later through the mutable data property.
 */
open class BnetSingleComponentResponseDestinyInventoryComponent(
    var data: BnetDestinyInventoryComponent? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null) : BnetComponentResponse(privacy, disabled) {

    override fun toString(): String {
        var jsonString: String? = null
        try {
            // Goes through the single-argument companion serializeToJson; on any failure a warning
            // is logged and the empty string is returned instead of throwing.
            jsonString = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
        }

        return jsonString ?: ""
    }

    override fun hashCode(): Int {
        // The first call computes the hash and stores it in m_hashCode; every later call returns
        // that stored value without rehashing.
        var hashCode = m_hashCode
        if (hashCode != null) {
            return hashCode
        }

        // The builder uses 37 as its starting value and 57 as its multiplier, unlike the item
        // variant's 63 and 61.
        val builder = HashCodeBuilder(37, 57)
        builder.append(data)
        // The privacy lambda is created but never invoked, so privacy does not feed the hash
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)
        hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes are compared instead of using is, so an instance of a subclass of this
        // open class never equals a plain instance.
        if (javaClass != other?.javaClass) return false

        val otherValue = other as BnetSingleComponentResponseDestinyInventoryComponent

        if (data != otherValue.data) return false
        if (privacy != otherValue.privacy) return false
        if (disabled != otherValue.disabled) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including the one raised by it!! on a null
         * parser, comes back as null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetSingleComponentResponseDestinyInventoryComponent> {
            try {
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetSingleComponentResponseDestinyInventoryComponent): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(generator, obj, true)

            // Closing flushes the generator's buffered output into the StringWriter, so this must
            // run before the text is read.
            generator.close()

            return sw.toString()
        }

        /**
         * Passing false for writeStartAndEnd writes only the fields, so a caller can add them to
         * an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyInventoryComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Inside do-while(false), continue jumps to the false condition and leaves the block,
            // so a null field is skipped rather than written as JSON null.
            do {
                val dataVal = obj.data ?: continue

                generator.writeFieldName("data")
                BnetDestinyInventoryComponent.serializeToJson(generator, dataVal, true)
            } while (false)

            do {
                val privacyVal = obj.privacy ?: continue

                generator.writeFieldName("privacy")
                // Privacy goes out as its numeric value, which parseFromJson turns back into a
                // setting through fromInt.
                generator.writeNumber(privacyVal.value)
            } while (false)

            do {
                val disabledVal = obj.disabled ?: continue

                generator.writeFieldName("disabled")
                generator.writeBoolean(disabledVal)
            } while (false)

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyInventoryComponent? {
            // A value that is not an object, such as an array or a scalar, is skipped whole and
            // yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: BnetDestinyInventoryComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            do {
                // On each pass the token is either a field name or the END_OBJECT that closes this
                // object.
                val jp_token = jp.nextToken()
                if (jp_token == JsonToken.END_OBJECT) {
                    break
                }

                val fieldname = jp.currentName
                // Moves onto the field's value; fields that never appear keep their null default,
                // and a repeated key keeps its last value.
                jp.nextToken()

                when (fieldname) {
                    "data" -> data = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyInventoryComponent.parseFromJson(jp)
                    "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text))
                    "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // For an unrecognised object or array value this skips to its end; after a scalar
                // or a nested object that has already been parsed it does nothing, so the next
                // nextToken lands on the following field name.
                jp.skipChildren()
            } while (true)

            // For example, {"privacy":2,"disabled":false} yields null data, the privacy setting
            // from fromInt(2), and disabled false.
            return BnetSingleComponentResponseDestinyInventoryComponent(data, privacy, disabled)
        }
    }
}
