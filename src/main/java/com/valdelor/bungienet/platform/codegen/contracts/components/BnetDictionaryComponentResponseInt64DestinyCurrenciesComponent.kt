/*
 * Pairs a string-keyed map of currencies components with the privacy and disabled values from
 * BnetComponentResponse and moves it between objects and JSON through Jackson's streaming
 * generator and parser. Output flows from serializeToJson into BnetDestinyCurrenciesComponent for
 * each entry. Input flows from parseFromJson, which delegates each map value to that same class.
 * toString is built on the serializer, and hashCode keeps its first result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyCurrenciesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent : BnetComponentResponse {

    /**
     * Unlike the craftables variant, the constructor has no defaults, so callers must pass all
     * three values, nulls included.
     */
    val data: MutableMap<String, BnetDestinyCurrenciesComponent>?

    constructor(data: MutableMap<String, BnetDestinyCurrenciesComponent>?, privacy: BnetComponentPrivacySetting?, disabled: Boolean?) : super (privacy, disabled) {
        this.data = data
    }

    /**
     * Gives the serialized JSON; a failure while writing is logged and produces an empty string.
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
     * The hash is computed once and stored in m_hashCode; every later call returns that stored
     * number.
     */
    override fun hashCode(): Int {
        m_hashCode?.let {
            return it
        }

        val hashCodeBuilder = HashCodeBuilder(75, 87)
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
        // The exact class is compared, so an equal-looking subclass instance is never equal.
        if (this.javaClass != other?.javaClass) return false
        other as BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent

        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false
        return true
    }

    companion object {

        /**
         * The generator must be closed before the StringWriter is read, or buffered output may be
         * missing from the result.
         */
        fun serializeToJson(obj : BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent) : String {
            val stringWriter = StringWriter()
            val jsonWriter = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jsonWriter, obj, true)
            jsonWriter.close()
            return stringWriter.toString()
        }

        @Suppress("RedundantNullableReturnType")
        fun serializeToJson(jsonWriter : JsonGenerator, item: BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent, writeStartAndEnd: Boolean) {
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

                    // The stored key is written unchanged; the reverse path applies HTML
                    // unescaping.
                    jsonWriter.writeFieldName(keyEscaped)
                    BnetDestinyCurrenciesComponent.serializeToJson(jsonWriter, dataValue, true)
                }
                jsonWriter.writeEndObject()
            }

            val privacy = item.privacy
            if (privacy != null) {
                jsonWriter.writeFieldName("privacy")
                // Written as the enum's numeric value, which fromInt turns back into the enum when
                // read.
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
         * Any exception thrown by parseFromJson becomes null here.
         */
        private val DESERIALIZER  = ClassDeserializer({ jsonParser: JsonParser -> try { parseFromJson(jsonParser) } catch (e: Exception) { null } });

        @Throws(java.io.IOException::class)
        fun parseFromJson(jsonParser : JsonParser) : BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent? {
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                var data : MutableMap<String, BnetDestinyCurrenciesComponent>? = null
                var privacy : BnetComponentPrivacySetting? = null
                var disabled : Boolean? = null


                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    val key = jsonParser.currentName
                    // Steps onto the value so each branch reads it as the current token.
                    jsonParser.nextToken()

                    when(key) {
                        "data" -> {
                            // Assigned as soon as the key appears, so a null or non-object "data"
                            // value gives an empty map.
                            data = mutableMapOf()
                            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                    // Entity references in keys are decoded, for example
                                    // "&lt;x&gt;" becomes "<x>".
                                    val propKeyResolved: String? = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jsonParser.text)

                                    jsonParser.nextToken()
                                    val propValueResolved: BnetDestinyCurrenciesComponent? = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCurrenciesComponent.parseFromJson(jsonParser)

                                    // A null value drops its entry, and a later duplicate key
                                    // replaces an earlier one.
                                    if (propKeyResolved != null && propValueResolved != null ) data[propKeyResolved] = propValueResolved
                                }
                            }
                        }

                        "privacy" -> privacy = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else (if (jsonParser.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jsonParser.intValue) else BnetComponentPrivacySetting.fromString(jsonParser.text))

                        "disabled" -> disabled = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
                    }
                    // Keeps the loop aligned on field names: a nested object or array under an
                    // unrecognised key is skipped to its end, while scalars and the consumed data
                    // object are left as they are.
                    jsonParser.skipChildren()
                }

                return BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent(data, privacy, disabled);
            } else {
                jsonParser.skipChildren()
                return null
            }
        }
    }
}
