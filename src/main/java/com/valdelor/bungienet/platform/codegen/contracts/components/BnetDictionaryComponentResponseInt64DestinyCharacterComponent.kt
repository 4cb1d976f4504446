/*
 * Holds a component response whose payload maps string keys to character components, and converts
 * it to and from JSON with Jackson's streaming API. serializeToJson writes the fields that are set
 * and hands each map value to BnetDestinyCharacterComponent's serializer. parseFromJson walks an
 * object's tokens, builds the map entry by entry through that component's parser, and then
 * constructs the instance. toString, hashCode and equals all work from data together with the
 * inherited privacy and disabled fields.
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
import org.unbescape.html.HtmlEscape

open class BnetDictionaryComponentResponseInt64DestinyCharacterComponent(
        var data: MutableMap<String, BnetDestinyCharacterComponent>? = null,
        privacy: BnetComponentPrivacySetting? = null,
        disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {

    /**
     * Returns the JSON from serializeToJson. On an exception it logs a warning and returns an
     * empty string instead of propagating the error.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = BnetDictionaryComponentResponseInt64DestinyCharacterComponent.serializeToJson(this)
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
     * Computed once and then kept in m_hashCode. Any call after the first returns that cached
     * number, even if data has since changed.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // 11 is the builder's starting value and 65 its multiplier; HashCodeBuilder rejects
            // even numbers for either.
            val hashCodeBuilder = HashCodeBuilder(11, 65)
            hashCodeBuilder.append(this@BnetDictionaryComponentResponseInt64DestinyCharacterComponent.data)
            // The lambda is only created, never invoked, so privacy does not affect the hash
            this@BnetDictionaryComponentResponseInt64DestinyCharacterComponent.privacy?.let {
                { hashCodeBuilder.append(it.value) }
            }
            hashCodeBuilder.append(this@BnetDictionaryComponentResponseInt64DestinyCharacterComponent.disabled)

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
        // The runtime classes are compared exactly rather than with an is-check, so instances of
        // different subclasses are never equal.
        if (this.javaClass !== other.javaClass) {
            return false
        }
        val otherReal = other as BnetDictionaryComponentResponseInt64DestinyCharacterComponent
        // Two maps are equal when they hold the same key and value pairs, regardless of entry
        // order.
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
         * Builds the JSON in a StringWriter. The generator must be closed first so that its
         * buffered output is written before toString reads the buffer.
         */
        fun serializeToJson(bnetModelRootClass: BnetDictionaryComponentResponseInt64DestinyCharacterComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator, bnetModelRootClass, true)

            generator.close()
            return writer.toString()
        }

        /**
         * When writeStartObject is false, no braces are written, so the fields can be merged into
         * an object the caller has already opened. Fields that are null are omitted rather than
         * written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, bnetModelRootClass: BnetDictionaryComponentResponseInt64DestinyCharacterComponent, writeStartObject: Boolean) {
            if (writeStartObject) {
                generator.writeStartObject()
            }

            val valueData = bnetModelRootClass.data
            if (valueData != null) {
                generator.writeFieldName("data")

                generator.writeStartObject()
                // Each key becomes a field name and its value a nested object, in the map's own
                // iteration order. A map built by parseFromJson keeps the order read from JSON.
                for (dataKey in valueData.entries) {
                    val curData = dataKey.key
                    val curValueKey = dataKey.value

                    generator.writeFieldName(curData)

                    BnetDestinyCharacterComponent.serializeToJson(generator, curValueKey, true)
                }
                generator.writeEndObject()
            }
            val valuePrivacy = bnetModelRootClass.privacy
            if (valuePrivacy != null) {
                generator.writeFieldName("privacy")
                // Privacy goes out as its numeric value, which parseFromJson maps back with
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
         * Expects the parser to be on START_OBJECT. For any other token it skips that value and
         * its children and returns null. Unknown field names are read past and ignored.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyCharacterComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var dataLocal: MutableMap<String, BnetDestinyCharacterComponent>? = null
            var privacyLocal: BnetComponentPrivacySetting? = null
            var disabledLocal: Boolean? = null
            // Each loop pass begins on a field name. The next token moves the parser onto that
            // field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if (fieldName != null) {
                    when (fieldName) {
                        "data" -> {
                            // A "data" field that is present always yields a map. A non-object
                            // value such as null leaves it empty, while a missing "data" field
                            // leaves data null.
                            dataLocal = LinkedHashMap<String, BnetDestinyCharacterComponent>()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    var dataKey: String? = null
                                    dataKey = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        HtmlEscape.unescapeHtml(jp.text)

                                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                                    var valueKey: BnetDestinyCharacterComponent? = null
                                    valueKey = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        BnetDestinyCharacterComponent.parseFromJson(jp)

                                    // Entries with a JSON null value are not stored.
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
                // Skips the whole value of an unhandled field when it is an object or array, so
                // the next pass starts on a field name. On scalar tokens it has no effect.
                jp.skipChildren()
            }
            return BnetDictionaryComponentResponseInt64DestinyCharacterComponent(
                    dataLocal,
                    privacyLocal,
                    disabledLocal
            )
        }
    }

}
