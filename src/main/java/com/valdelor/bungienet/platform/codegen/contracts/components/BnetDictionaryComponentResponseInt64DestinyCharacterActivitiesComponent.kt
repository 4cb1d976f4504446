/*
 * Holds a component response whose payload maps string keys to character activity components, and
 * converts it to and from JSON with Jackson's streaming API. The companion's serializeToJson
 * writes the fields that are set and hands each map value to
 * BnetDestinyCharacterActivitiesComponent's serializer. parseFromJson reads an object token by
 * token and hands each map value to that component's parser. toString, hashCode and equals all
 * work from the same three fields: data, plus privacy and disabled, which BnetComponentResponse
 * holds.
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
import org.unbescape.html.HtmlEscape

open class BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent(
        var data: MutableMap<String, BnetDestinyCharacterActivitiesComponent>? = null,
        privacy: BnetComponentPrivacySetting? = null,
        disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {

    /**
     * Returns the JSON text from serializeToJson. If that throws, the failure is logged and an
     * empty string is returned, so a serialization error does not escape toString.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }

        if (ret != null) {
            return ret
        } else {
            return ""
        }
    }

    /**
     * The hash is built on the first call and stored in m_hashCode. Later calls return the stored
     * value without reading data or disabled again, for as long as m_hashCode stays non-null.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // HashCodeBuilder takes 47 as the starting value and 79 as the multiplier, and it
            // requires both to be odd.
            val hashCodeBuilder = HashCodeBuilder(47, 79)
            hashCodeBuilder.append(this@BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent.data)
            // The lambda is only created, never invoked, so privacy does not affect the hash
            this@BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent.privacy?.let {
                { hashCodeBuilder.append(it.value) }
            }
            hashCodeBuilder.append(this@BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent.disabled)

            m_hashCode = hashCodeBuilder.build()

            return m_hashCode as Int
        } else {
            return m_hashCode as Int
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null) {
            return false
        }
        // The runtime classes must match exactly. Because this class is open, a subclass instance
        // never equals a plain instance, even when all fields are equal.
        if (this.javaClass !== other.javaClass) {
            return false
        }
        val otherReal = other as BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent
        // Map equality compares entries by key and value, whatever order they were inserted in.
        if (data != otherReal.data) {
            return false
        }
        if (privacy != otherReal.privacy) {
            return false
        }
        if (disabled != otherReal.disabled) {
            return false
        }

        return true
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer { jsonParser ->
            try {
                parseFromJson(jsonParser!!)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Writes into an in-memory StringWriter through the shared app JsonFactory. The generator
         * is closed before the buffer is read, so any output it still buffers reaches the writer.
         */
        fun serializeToJson(bnetModelRootClass: BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator, bnetModelRootClass, true)

            generator.close()
            return writer.toString()
        }

        /**
         * Passing writeStartObject as false lets a caller that has already opened an object add
         * these fields to it and close it itself. Null fields are left out entirely, so an
         * instance with all fields null serializes to {}.
         */
        fun serializeToJson(generator: JsonGenerator, bnetModelRootClass: BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent, writeStartObject: Boolean) {
            if (writeStartObject) {
                generator.writeStartObject()
            }

            val valueData = bnetModelRootClass.data
            if (valueData != null) {
                generator.writeFieldName("data")

                generator.writeStartObject()
                // Each entry becomes a field named by its key, with a nested object as its value.
                // Entries are written in the map's iteration order, which for maps built by
                // parseFromJson is the order they were read from JSON.
                for (dataKey in valueData.entries) {
                    val curData = dataKey.key
                    val curValueKey = dataKey.value

                    generator.writeFieldName(curData)

                    BnetDestinyCharacterActivitiesComponent.serializeToJson(generator, curValueKey, true)
                }
                generator.writeEndObject()
            }
            val valuePrivacy = bnetModelRootClass.privacy
            if (valuePrivacy != null) {
                generator.writeFieldName("privacy")
                // Privacy is written as its numeric value, and parseFromJson reads it back through
                // fromInt.
                generator.writeNumber(valuePrivacy.value)
            }
            val valueDisabled = bnetModelRootClass.disabled
            if (valueDisabled != null) {
                generator.writeFieldName("disabled")
                generator.writeBoolean(valueDisabled)
            }

            if (writeStartObject) {
                generator.writeEndObject()
            }
        }

        /**
         * The parser must be positioned on START_OBJECT. Otherwise the current value and any
         * children are skipped and null is returned. Fields may arrive in any order, and unknown
         * names are ignored.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var dataLocal: MutableMap<String, BnetDestinyCharacterActivitiesComponent>? = null
            var privacyLocal: BnetComponentPrivacySetting? = null
            var disabledLocal: Boolean? = null
            // Each pass starts on a FIELD_NAME token. After the following nextToken the parser is
            // on that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if (fieldName != null) {
                    when (fieldName) {
                        "data" -> {
                            // A "data" field that is present always produces a map, even when its
                            // value is null or not an object. For example, {"data":null} gives an
                            // empty map, while a missing "data" field leaves data null.
                            dataLocal = LinkedHashMap<String, BnetDestinyCharacterActivitiesComponent>()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    var dataKey: String? = null
                                    dataKey = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        HtmlEscape.unescapeHtml(jp.text)

                                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                                    var valueKey: BnetDestinyCharacterActivitiesComponent? = null
                                    valueKey = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        BnetDestinyCharacterActivitiesComponent.parseFromJson(jp)

                                    // Entries whose value is JSON null are dropped rather than
                                    // stored.
                                    if (dataKey != null && valueKey != null) {
                                        dataLocal.put(dataKey, valueKey)
                                    }
                                }
                            }
                        }
                        "privacy" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            privacyLocal = null
                        } else if (jp.currentToken!!.isNumeric) {
                            privacyLocal = BnetComponentPrivacySetting.fromInt(jp.intValue)
                        } else {
                            privacyLocal = BnetComponentPrivacySetting.fromString(jp.text)
                        }
                        "disabled" -> disabledLocal = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.booleanValue
                    }
                }
                // For an unrecognized field whose value is an object or array, this skips to the
                // matching end token, so the loop resumes at the next field name. For scalar
                // values it does nothing.
                jp.skipChildren()
            }
            return BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent(
                    dataLocal,
                    privacyLocal,
                    disabledLocal
            )
        }
    }

}
