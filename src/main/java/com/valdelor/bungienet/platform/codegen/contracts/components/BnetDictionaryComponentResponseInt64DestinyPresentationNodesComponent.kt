/*
 * Wraps a component response whose data maps string keys to BnetDestinyPresentationNodesComponent
 * values, together with the privacy and disabled values held by BnetComponentResponse, and moves
 * it between this form and JSON using Jackson's token-level parser and generator. The parser walks
 * one object, unescapes HTML in map keys, skips null map values and unknown fields, and builds a
 * new instance. The writer emits only the non-null fields, writing nested values through
 * BnetDestinyPresentationNodesComponent's own serializer. toString reuses the writer, and equals
 * and hashCode compare the same three fields, with the hash stored in m_hashCode after its first
 * computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent(
    data: Map<String, BnetDestinyPresentationNodesComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {
     /**
      * Typed as a read-only Map, although parseFromJson fills it with a mutable map; null means
      * the data key was absent, while a present but non-object value gives an empty map.
      */
     var data: Map<String, BnetDestinyPresentationNodesComponent>? = data

    /**
     * Produces the JSON text; any exception during serialization is logged as a warning and turned
     * into an empty string.
     */
    override fun toString(): String {
        var result: String? = null
        try
        {
            result = BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent.serializeToJson(this)
        }
        catch (ex: Exception)
        {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        return result ?: ""
    }

    override fun hashCode(): Int {
        // Once m_hashCode holds a value it is returned directly, so the hash reflects the fields
        // as they were on the first call.
        var result = m_hashCode
        if (result == null) {
            val builder = HashCodeBuilder(7, 65)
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
        // Instances match only when their runtime classes are identical, so subclasses never
        // compare equal to this class.
        if (javaClass != other?.javaClass) return false

        other as BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent

        // Map equality is by entries, so key order does not matter, but every value must be equal
        // under BnetDestinyPresentationNodesComponent's equals.
        if (this.data != other.data) return false
        if (this.privacy != other.privacy) return false
        if (this.disabled != other.disabled) return false

        return true
    }

    companion object {

        /**
         * Adapts parseFromJson to the ClassDeserializer form, turning any thrown exception into
         * null.
         */
        private val DESERIALIZER = ClassDeserializer { parser: JsonParser -> try { BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent.parseFromJson(parser) } catch (ok:Exception) { null }}

        fun serializeToJson(value: BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent) : String {
            // The generator writes into this StringWriter and is closed first so that all buffered
            // text is present when toString is called.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent.serializeToJson(generator, value, true)
             generator.close()
            return writer.toString()
        }

        /**
         * Passing false for writeStartEndObject omits the surrounding braces, letting a caller
         * merge these fields into an object it already started; any null field is omitted, not
         * written as null.
         */
        fun serializeToJson(generator: JsonGenerator, value: BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent, writeStartEndObject: Boolean) {
            if (writeStartEndObject) {
                generator.writeStartObject()
            }

            if (value.data != null) {
                val dataEntries: Set<Map.Entry<String, BnetDestinyPresentationNodesComponent>> = value.data!!.entries
                generator.writeFieldName("data")
                generator.writeStartObject()
                // Each key is written as a field name followed by its value as a full nested
                // object, in the map's iteration order.
                for (dataEntry: Map.Entry<String, BnetDestinyPresentationNodesComponent> in dataEntries) {
                    val jsonValue: BnetDestinyPresentationNodesComponent = dataEntry.value
                    // Keys go out unescaped. The parser HTML-unescapes them, so "x&amp;y" on input
                    // is stored and re-emitted as "x&y".
                    generator.writeFieldName(dataEntry.key)
                    BnetDestinyPresentationNodesComponent.serializeToJson(generator, jsonValue, true)
                }
                generator.writeEndObject()
            }

            if (value.privacy != null) {
                generator.writeFieldName("privacy")
                // Privacy is sent as a number, matching the numeric branch that parseFromJson
                // reads back through fromInt.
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
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent? {
            // The parser must be on START_OBJECT; otherwise the current value is skipped (an array
            // entirely, a scalar not at all) and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var _data: MutableMap<String, BnetDestinyPresentationNodesComponent>? = null
            var _privacy: BnetComponentPrivacySetting? = null
            var _disabled: Boolean? = null

            // The loop ends on this object's END_OBJECT; each iteration reads a field name and
            // then advances onto its value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName: String? = jp.currentName
                jp.nextToken()
                if (propName != null) {
                    when (propName) {
                        "data" -> {
                            // Created whenever the key is present, so "data": [] or "data": null
                            // gives an empty map rather than null.
                            _data = mutableMapOf<String, BnetDestinyPresentationNodesComponent>()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    val dataKey: String? = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        // The key's text is HTML-unescaped, turning "x&lt;y" into
                                        // "x<y" before it is used as the map key.
                                        HtmlEscape.unescapeHtml(jp.text)
                                    }
                                    jp.nextToken()
                                    val dataValue: BnetDestinyPresentationNodesComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyPresentationNodesComponent.parseFromJson(jp)
                                    }
                                    // Pairs with a JSON null value are left out, and if a key
                                    // repeats, the later value overwrites the earlier one.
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
                                // booleanValue accepts only true and false tokens; a value such as
                                // 1 or "false" makes it throw, ending the parse.
                                jp.booleanValue
                            }
                        }

                    }
                }
                // Skips nested content of values left unread, such as an unknown field's object or
                // array, or an array given for data; it does nothing on scalars or END_OBJECT.
                jp.skipChildren()
            }
            // Even {} produces an instance, with data, privacy and disabled all null.
            return BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent(
                data= _data,
                privacy= _privacy,
                disabled= _disabled
            )
        }
    }
}
