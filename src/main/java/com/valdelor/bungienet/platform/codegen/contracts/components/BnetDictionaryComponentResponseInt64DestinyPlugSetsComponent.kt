/*
 * Holds a component response whose data is a string-keyed map of BnetDestinyPlugSetsComponent
 * values, plus the privacy and disabled values passed on to BnetComponentResponse, and converts it
 * to and from JSON with Jackson's streaming API. parseFromJson reads one JSON object field by
 * field, HTML-unescaping map keys and dropping null entries. serializeToJson writes the same three
 * fields back and leaves out any that are null. toString, equals and hashCode are built on these
 * fields, and the hash is computed once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.plugsets.BnetDestinyPlugSetsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent(
    data: MutableMap<String, BnetDestinyPlugSetsComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {
     /**
      * Null means the field was absent from the JSON; parseFromJson sets an empty map instead when
      * the data key is present but its value is not an object.
      */
     var data: MutableMap<String, BnetDestinyPlugSetsComponent>? = data

    /**
     * Returns the JSON form of this object; if serialization throws, a warning is logged and an
     * empty string is returned instead of the exception propagating.
     */
    override fun toString(): String {
        var result: String? = null
        try
        {
            result = BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent.serializeToJson(this)
        }
        catch (ex: Exception)
        {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        return result ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode; later calls return the
        // stored value without reading data or disabled again.
        var result = m_hashCode
        if (result == null) {
            val builder = HashCodeBuilder(25, 57)
            builder.append(this.data)
            // The lambda is only created, never invoked, so privacy does not feed the hash.
            this.privacy?.let { { builder.append(it.value) } }
            builder.append(this.disabled)
            result = builder.build()

            m_hashCode = result
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals an instance
        // of this class, even with equal fields.
        if (javaClass != other?.javaClass) return false

        other as BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent

        // Compares map contents rather than identity, so two maps with the same keys and equal
        // values match whatever their insertion order.
        if (this.data != other.data) return false
        if (this.privacy != other.privacy) return false
        if (this.disabled != other.disabled) return false

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that any exception, including the IOException it declares,
         * becomes a null result instead of escaping.
         */
        private val DESERIALIZER = ClassDeserializer { parser: JsonParser -> try { BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent.parseFromJson(parser) } catch (ok:Exception) { null }}

        fun serializeToJson(value: BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent) : String {
            // Writes into an in-memory buffer; the generator is closed before the writer is read
            // so that any buffered output reaches it.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent.serializeToJson(generator, value, true)
             generator.close()
            return writer.toString()
        }

        /**
         * When writeStartEndObject is false, only the field entries are written, so a caller can
         * add them to an object it has already opened; null fields are skipped rather than written
         * as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, value: BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent, writeStartEndObject: Boolean) {
            if (writeStartEndObject) {
                generator.writeStartObject()
            }

            if (value.data != null) {
                val dataEntries: Set<Map.Entry<String, BnetDestinyPlugSetsComponent>> = value.data!!.entries
                generator.writeFieldName("data")
                generator.writeStartObject()
                // Entries are written in the map's own iteration order, and each value is written
                // as a complete nested object.
                for (dataEntry: Map.Entry<String, BnetDestinyPlugSetsComponent> in dataEntries) {
                    val jsonValue: BnetDestinyPlugSetsComponent = dataEntry.value
                    // Keys are written as stored, without HTML escaping. A key read as "a&amp;b"
                    // is kept as "a&b" and written back as "a&b".
                    generator.writeFieldName(dataEntry.key)
                    BnetDestinyPlugSetsComponent.serializeToJson(generator, jsonValue, true)
                }
                generator.writeEndObject()
            }

            if (value.privacy != null) {
                generator.writeFieldName("privacy")
                // Privacy is written as its numeric value, which parseFromJson reads back through
                // fromInt.
                generator.writeNumber(value.privacy!!.value)
            }

            val tmpDisabled = value.disabled
            if (tmpDisabled != null) {
                generator.writeFieldName("disabled")
                generator.writeBoolean(tmpDisabled)
            }

            if (writeStartEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent? {
            // Precondition: the parser must sit on this object's START_OBJECT; on any other token
            // it skips that value (a whole array, or nothing for a scalar) and returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var _data: MutableMap<String, BnetDestinyPlugSetsComponent>? = null
            var _privacy: BnetComponentPrivacySetting? = null
            var _disabled: Boolean? = null

            // Each pass starts on a FIELD_NAME; the name is read first, then the parser moves to
            // its value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName: String? = jp.currentName
                jp.nextToken()
                if (propName != null) {
                    when (propName) {
                        "data" -> {
                            // The map is created before the token is checked, so "data": null or
                            // "data": 5 yields an empty map, not null.
                            _data = mutableMapOf<String, BnetDestinyPlugSetsComponent>()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    val dataKey: String? = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        // Keys are HTML-unescaped, so a key "a&amp;b" is stored as
                                        // "a&b".
                                        HtmlEscape.unescapeHtml(jp.text)
                                    }
                                    jp.nextToken()
                                    val dataValue: BnetDestinyPlugSetsComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyPlugSetsComponent.parseFromJson(jp)
                                    }
                                    // Entries whose value is JSON null are dropped; a repeated key
                                    // keeps the last value read.
                                    if (dataKey != null && dataValue != null) {
                                        _data!![dataKey] = dataValue
                                    }
                                }
                            }
                        }
                        "privacy" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                _privacy = null
                            } else if (jp.currentToken.isNumeric) {
                                _privacy = BnetComponentPrivacySetting.fromInt(jp.intValue)
                            } else {
                                _privacy = BnetComponentPrivacySetting.fromString(jp.text)
                            }
                        }
                        "disabled" -> {
                            _disabled = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // Only true or false tokens are accepted; Jackson's booleanValue
                                // throws on anything else, such as the string "true", and the
                                // whole parse fails.
                                jp.booleanValue
                            }
                        }

                    }
                }
                // Skips any object or array still open at the current token, such as an unknown
                // field's nested object or a data value that was an array; on scalars and closing
                // tokens it does nothing.
                jp.skipChildren()
            }
            // An empty object {} still yields a non-null instance with all three fields null.
            return BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent(
                data= _data,
                privacy= _privacy,
                disabled= _disabled
            )
        }
    }
}
