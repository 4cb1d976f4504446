/*
 * A JSON-backed response that holds one optional BnetDestinyCharacterActivitiesComponent plus the
 * privacy and disabled values kept by BnetComponentResponse. The companion writes it with a
 * Jackson JsonGenerator and reads it back with a streaming JsonParser, and toString reuses that
 * writer. hashCode is stored in the base class's m_hashCode after its first computation. equals
 * compares all three fields, but only between instances of exactly the same runtime class. Null
 * fields are left out of the JSON rather than written as JSON null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterActivitiesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

open class BnetSingleComponentResponseDestinyCharacterActivitiesComponent(
        val data: BnetDestinyCharacterActivitiesComponent? = null,
        privacy: BnetComponentPrivacySetting? = null,
        disabled: Boolean? = null) : BnetComponentResponse(privacy, disabled) {

    /**
     * Returns the JSON text. If serialization throws, it logs a warning and returns an empty
     * string, so a blank result can mean failure.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            ""
        }
    }

    /**
     * Hashes data and disabled on the first call and stores the result in m_hashCode. Later calls
     * return that stored value without hashing again.
     */
    override fun hashCode(): Int {
        val hashCode = m_hashCode
        if (null == hashCode) {
            // HashCodeBuilder requires both seeds to be odd and throws IllegalArgumentException
            // otherwise.
            val hashCodeBuilder = HashCodeBuilder(45, 43)
            hashCodeBuilder.append(data)
            // the lambda is created but never invoked, so privacy does not take part in the hash
            privacy?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(disabled)
            m_hashCode = hashCodeBuilder.build()
            return m_hashCode as Int
        }

        return Integer.valueOf(hashCode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is open, so a subclass instance never equals a plain instance, even when every
        // field matches.
        if (javaClass != other?.javaClass) return false

        // The cast value cannot be null here, because the javaClass check above already returned
        // false for a null argument.
        val other = other as BnetSingleComponentResponseDestinyCharacterActivitiesComponent?

        if (data != other!!.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false
        return true
    }

    companion object {
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyCharacterActivitiesComponent): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            // Closing the generator flushes its buffered output into the writer before the text is
            // read.
            jsonGenerator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jg: JsonGenerator, obj: BnetSingleComponentResponseDestinyCharacterActivitiesComponent, writeStartAndEnd: Boolean) {
            // With false, the caller must already have opened an object, and these fields are
            // appended into it.
            if (writeStartAndEnd) jg.writeStartObject()
            if (obj.data != null) {
                jg.writeFieldName("data")
                BnetDestinyCharacterActivitiesComponent.serializeToJson(jg, obj.data, true)
            }
            if (obj.privacy != null) {
                jg.writeFieldName("privacy")
                // privacy is written as its integer value. parseFromJson accepts either a number
                // or a string for it.
                jg.writeNumber(obj.privacy!!.value)
            }
            if (obj.disabled != null) {
                run {
                    val propertyValue = obj.disabled!!
                    jg.writeFieldName("disabled")
                    jg.writeBoolean(propertyValue)
                }
            }
            if (writeStartAndEnd) jg.writeEndObject()
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyCharacterActivitiesComponent? {
            // For a scalar token, skipChildren does nothing; for an array, it moves to the closing
            // token. In both cases the method returns null without consuming anything further.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: BnetDestinyCharacterActivitiesComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            // Each pass starts on a field name. For example, with {"disabled":true,"x":[1]},
            // disabled becomes true and the "x" array is skipped.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (fieldname == null) {
                    jp.skipChildren()
                    continue
                }
                when (fieldname) {
                    "data" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            data = null
                        } else {
                            data = BnetDestinyCharacterActivitiesComponent.parseFromJson(jp)
                        }
                    }
                    "privacy" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            privacy = null
                        } else {
                            if (jp.currentToken.isNumeric) {
                                privacy = BnetComponentPrivacySetting.fromInt(jp.getIntValue())
                            } else {
                                privacy = BnetComponentPrivacySetting.fromString(jp.text)
                            }
                        }
                    }
                    "disabled" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            disabled = null
                        } else {
                            // Throws if the value is not a JSON boolean, for example the string
                            // "true".
                            disabled = jp.getBooleanValue()
                        }
                    }
                }
                // For keys not handled above whose value is an object or array, this skips to the
                // closing token. That way the next nextToken lands on the following field name
                // instead of inside the skipped value.
                jp.skipChildren()
            }
            return BnetSingleComponentResponseDestinyCharacterActivitiesComponent(data, privacy, disabled)
        }

        /**
         * Turns any exception from parseFromJson, including a null parser, into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetSingleComponentResponseDestinyCharacterActivitiesComponent.Companion.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
