/*
 * Holds a map of item stats components keyed by Long, along with the privacy and disabled values
 * kept by the base response, and converts it to and from JSON with Jackson's streaming API.
 * serializeToJson emits the fields and lets BnetDestinyItemStatsComponent write each map value.
 * parseFromJson walks an object token by token and lets BnetDestinyItemStatsComponent parse each
 * value. toString goes through the serializer. equals checks all three fields, and hashCode is
 * computed once and then cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemStatsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * data stays null only if the JSON lacked a data field; privacy and disabled are passed to
 * BnetComponentResponse and read back from it.
 */
open class BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent(
    val data: Map<Long, BnetDestinyItemStatsComponent>?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    override fun toString(): String {
        return try {
            // Returns the JSON form. A failure while writing is logged and produces an empty
            // string.
            serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            ""
        }
    }


    override fun hashCode(): Int {
        // Once m_hashCode is set, this value is returned on every later call, even if the map
        // behind data changes.
        return if (m_hashCode != null) {
            m_hashCode!!
        } else {
            val hashCodeBuilder = HashCodeBuilder(85, 97).append(data)

            // The privacy lambda is only created, never invoked, so privacy does not change the hash
            privacy?.let { { hashCodeBuilder.append(it.value) } }
            m_hashCode = hashCodeBuilder.append(disabled).build()
            m_hashCode!!
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        } else {
            other as BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent

            // The maps are compared entry by entry, so key order does not affect equality.
            if (data != other.data) {
                return false
            } else if (privacy != other.privacy) {
                return false
            } else if (disabled != other.disabled) {
                return false
            }
        }
        return true
    }


    companion object {
        /**
         * Turns any exception thrown while parsing into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent> { jp ->
            try {
                BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent.parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // The generator buffers its output, so it must be closed before sw holds the full
            // text.
            jg.close()
            return sw.toString()
        }

        /**
         * Passing false for includeStartEndObject writes only the fields, into an object the
         * caller has already started. Null fields are skipped entirely.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent, includeStartEndObject: Boolean) {
            if (includeStartEndObject) {
                generator.writeStartObject()
            }

            if (obj.data != null) {
                generator.writeFieldName("data")
                generator.writeStartObject()
                for (pair in obj.data) {
                    val keyKey = pair.key
                    val item = pair.value
                    // Each Long key becomes a decimal field name; for example, 42 is written as
                    // "42".
                    generator.writeFieldName(keyKey!!.toString())
                    BnetDestinyItemStatsComponent.serializeToJson(generator, item!!, true)
                }
                generator.writeEndObject()
            }

            if (obj.privacy != null) {
                generator.writeFieldName("privacy")
                // Writes the numeric value, which the numeric branch of parseFromJson maps back
                // with fromInt.
                generator.writeNumber((obj.privacy as BnetComponentPrivacySetting).value)
            }

            if (obj.disabled != null) {
                generator.writeFieldName("disabled")
                generator.writeBoolean(obj.disabled)
            }

            if (includeStartEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent? {
            // Anything other than an object is skipped, including all of an array's content, and
            // the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            } else {
                var data: Map<Long, BnetDestinyItemStatsComponent>? = null
                var privacy: BnetComponentPrivacySetting? = null
                var disabled: Boolean? = null

                // Loops until the object's END_OBJECT. Each iteration reads a field name and then
                // steps onto its value.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = jp.currentName
                    jp.nextToken()

                    if (fieldName != null) {
                        when (fieldName) {
                            "data" -> {
                                // Replaced with an empty map even when the value is null or an
                                // array, so only an absent field leaves data null.
                                data = LinkedHashMap()

                                if (jp.currentToken == JsonToken.START_OBJECT) {
                                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                                        val keyKey: Long?
                                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                                            keyKey = null
                                        } else {
                                            // The key is the field name's text. A non-decimal name
                                            // throws NumberFormatException out of parseFromJson.
                                            keyKey = jp.text?.toLong()
                                        }

                                        jp.nextToken()

                                        val item: BnetDestinyItemStatsComponent?
                                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                                            item = null
                                        } else {
                                            item = BnetDestinyItemStatsComponent.parseFromJson(jp)
                                        }

                                        // Null values are not stored, and a duplicate key
                                        // overwrites the earlier entry. The remaining entries keep
                                        // document order.
                                        if (keyKey != null && item != null) {
                                            data!!.put(keyKey!!, item!!)
                                        }
                                    }
                                }
                            }

                            "privacy" -> {
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    privacy = null
                                } else if (jp.currentToken.isNumeric) {
                                    // privacy can be sent as a number or as a string, and each
                                    // form has its own lookup.
                                    privacy = BnetComponentPrivacySetting.fromInt(jp.intValue)
                                } else {
                                    privacy = BnetComponentPrivacySetting.fromString(jp.text)
                                }
                            }

                            "disabled" -> {
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    disabled = null
                                } else {
                                    // Jackson throws here unless the token is true or false.
                                    disabled = jp.booleanValue
                                }
                            }
                        }
                    }
                    // Skips any unrecognised field's nested value. This has no effect on scalars
                    // or on a data object the inner loop has already consumed.
                    jp.skipChildren()
                }
                return BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent(data, privacy, disabled)
            }
        }
    }
}
