/*
 * A JSON-backed response that holds one optional BnetDestinyCharacterComponent alongside the
 * privacy and disabled values passed to BnetComponentResponse. Its companion serializes it through
 * Jackson's streaming generator, and toString depends on that. Parsing walks the tokens of one
 * JSON object and builds a new instance from the fields it recognizes. hashCode is computed once
 * and stored in m_hashCode. equals requires the same runtime class and equal data, privacy and
 * disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

open class BnetSingleComponentResponseDestinyCharacterComponent(
        val data: BnetDestinyCharacterComponent? = null,
        privacy: BnetComponentPrivacySetting? = null,
        disabled: Boolean? = null) : BnetComponentResponse(privacy, disabled) {

    /**
     * If serialization throws, it logs a warning and returns an empty string instead of
     * rethrowing.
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
     * The first call builds the hash from data and disabled and stores it. Every later call
     * returns the stored number.
     */
    override fun hashCode(): Int {
        val hashCode = m_hashCode
        if (null == hashCode) {
            // Both HashCodeBuilder seeds must be odd, or the constructor throws
            // IllegalArgumentException.
            val hashCodeBuilder = HashCodeBuilder(33, 17)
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
        // The exact class match means a subclass of this open class is never equal to it.
        if (javaClass != other?.javaClass) return false

        // Not null at this point, because a null argument has already failed the class check.
        val other = other as BnetSingleComponentResponseDestinyCharacterComponent?

        if (data != other!!.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false
        return true
    }

    companion object {
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyCharacterComponent): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            // Closing the generator flushes it, so the writer holds the complete text.
            jsonGenerator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jg: JsonGenerator, obj: BnetSingleComponentResponseDestinyCharacterComponent, writeStartAndEnd: Boolean) {
            // Passing false lets a caller write these fields inside an object it has already
            // started.
            if (writeStartAndEnd) jg.writeStartObject()
            if (obj.data != null) {
                jg.writeFieldName("data")
                BnetDestinyCharacterComponent.serializeToJson(jg, obj.data, true)
            }
            // Absent fields produce no key at all. Parsing that output therefore leaves them null,
            // the same as an explicit JSON null would.
            if (obj.privacy != null) {
                jg.writeFieldName("privacy")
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
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyCharacterComponent? {
            // Any token other than START_OBJECT is skipped, together with its children if it is an
            // array, and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: BnetDestinyCharacterComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // A field name can only be missing when the loop is not on a field name, for
                // example at a stray token. The value is skipped in that case.
                if (fieldname == null) {
                    jp.skipChildren()
                    continue
                }
                when (fieldname) {
                    "data" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            data = null
                        } else {
                            data = BnetDestinyCharacterComponent.parseFromJson(jp)
                        }
                    }
                    "privacy" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            privacy = null
                        } else {
                            // A number is mapped with fromInt; a string such as a name is passed
                            // to fromString.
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
                            // getBooleanValue throws when the token is not true or false, and that
                            // exception leaves the method.
                            disabled = jp.getBooleanValue()
                        }
                    }
                }
                // Skips the whole object or array value of an unrecognized key, so the loop stays
                // at the level of the outer object. For scalar values it has no effect.
                jp.skipChildren()
            }
            return BnetSingleComponentResponseDestinyCharacterComponent(data, privacy, disabled)
        }

        /**
         * Wraps parseFromJson so that any exception produces null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetSingleComponentResponseDestinyCharacterComponent.Companion.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
