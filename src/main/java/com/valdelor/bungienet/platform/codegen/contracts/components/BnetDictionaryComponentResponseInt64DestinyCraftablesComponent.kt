/*
 * Holds a map of craftables components keyed by string, plus the privacy and disabled values
 * inherited from BnetComponentResponse, and converts it to and from JSON with Jackson's streaming
 * API. serializeToJson writes one object and hands each map value to
 * BnetDestinyCraftablesComponent. parseFromJson walks the parser token by token and rebuilds the
 * same three fields. toString reuses the serializer, and hashCode stores its result in m_hashCode
 * on first use.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.craftables.BnetDestinyCraftablesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDictionaryComponentResponseInt64DestinyCraftablesComponent : BnetComponentResponse {

    /**
     * Null means no "data" key was read; a "data" key in the input always produces a map, possibly
     * empty.
     */
    val data: MutableMap<String, BnetDestinyCraftablesComponent>?

    constructor(data: MutableMap<String, BnetDestinyCraftablesComponent>? = null, privacy: BnetComponentPrivacySetting? = null, disabled: Boolean? = null) : super (privacy, disabled) {
        this.data = data
    }

    /**
     * Returns the JSON text from serializeToJson; any exception while writing is logged and yields
     * an empty string instead of propagating.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        }
        catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            ""
        }
    }

    /**
     * The first call computes the hash and stores it in m_hashCode; later calls return the stored
     * value without reading the fields again.
     */
    override fun hashCode(): Int {
        m_hashCode?.let {
            return it
        }

        val hashCodeBuilder = HashCodeBuilder(61, 17)
        hashCodeBuilder.append(data)
        // The lambda is only created, never invoked, so privacy does not contribute to the hash
        privacy?.let {
            { hashCodeBuilder.append(it.value) }
        }
        hashCodeBuilder.append(disabled)

        val hashCode = hashCodeBuilder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match exactly, so a subclass instance never equals an instance of
        // this class even with identical fields.
        if (this.javaClass != other?.javaClass) return false
        other as BnetDictionaryComponentResponseInt64DestinyCraftablesComponent

        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false
        return true
    }

    companion object {

        /**
         * Writes into an in-memory buffer; the generator is closed before the buffer is read so
         * any buffered output reaches it.
         */
        fun serializeToJson(obj : BnetDictionaryComponentResponseInt64DestinyCraftablesComponent) : String {
            val stringWriter = StringWriter()
            val jsonWriter = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jsonWriter, obj, true)
            jsonWriter.close()
            return stringWriter.toString()
        }

        @Suppress("RedundantNullableReturnType")
        fun serializeToJson(jsonWriter : JsonGenerator, item: BnetDictionaryComponentResponseInt64DestinyCraftablesComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonWriter.writeStartObject()
            }
            val data = item.data
            if (data != null) {
                jsonWriter.writeFieldName("data")
                jsonWriter.writeStartObject()
                for (dataKvp in data) {
                    val keyEscaped = dataKvp.key
                    val dataValue = dataKvp.value

                    // Keys go out exactly as stored, while parseFromJson HTML-unescapes them on
                    // the way in.
                    jsonWriter.writeFieldName(keyEscaped)
                    BnetDestinyCraftablesComponent.serializeToJson(jsonWriter, dataValue, true)
                }
                jsonWriter.writeEndObject()
            }

            val privacy = item.privacy
            if (privacy != null) {
                jsonWriter.writeFieldName("privacy")
                // Privacy is written as its numeric value; the parser accepts either a number or a
                // string.
                jsonWriter.writeNumber(privacy.value)
            }
            val disabled = item.disabled
            if (disabled != null) {
                jsonWriter.writeFieldName("disabled")
                jsonWriter.writeBoolean(disabled)
            }
            if (writeStartAndEnd) {
                jsonWriter.writeEndObject()
            }
        }

        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of being thrown.
         */
        private val DESERIALIZER  = ClassDeserializer({ jsonParser: JsonParser -> try { parseFromJson(jsonParser) } catch (e: Exception) { null } });

        @Throws(java.io.IOException::class)
        fun parseFromJson(jsonParser : JsonParser) : BnetDictionaryComponentResponseInt64DestinyCraftablesComponent? {
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                var data : MutableMap<String, BnetDestinyCraftablesComponent>? = null
                var privacy : BnetComponentPrivacySetting? = null
                var disabled : Boolean? = null


                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    val key = jsonParser.currentName
                    // Advances from the field name to its value, so every branch below reads the
                    // value token.
                    jsonParser.nextToken()

                    when(key) {
                        "data" -> {
                            // The map is created before the token is checked, so "data": null or a
                            // non-object value still yields an empty map, not null.
                            data = mutableMapOf()
                            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                    // Field names are HTML-unescaped, so a key sent as "a&amp;b"
                                    // is stored as "a&b".
                                    val propKeyResolved: String? = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jsonParser.text)

                                    jsonParser.nextToken()
                                    val propValueResolved: BnetDestinyCraftablesComponent? = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCraftablesComponent.parseFromJson(jsonParser)

                                    // Entries whose value is JSON null are dropped; a repeated key
                                    // keeps its last value.
                                    if (propKeyResolved != null && propValueResolved != null ) data[propKeyResolved] = propValueResolved
                                }
                            }
                        }

                        "privacy" -> privacy = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else (if (jsonParser.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jsonParser.intValue) else BnetComponentPrivacySetting.fromString(jsonParser.text))

                        "disabled" -> disabled = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
                    }
                    // For an unknown key whose value is an object or array, this jumps to the
                    // closing token so the next nextToken lands on the following field. For
                    // example, in {"x":{"y":1},"disabled":true} it passes over {"y":1}. It does
                    // nothing for scalars or for the data object, which is already consumed.
                    jsonParser.skipChildren()
                }

                return BnetDictionaryComponentResponseInt64DestinyCraftablesComponent(data, privacy, disabled);
            } else {
                jsonParser.skipChildren()
                return null
            }
        }
    }
}
