/*
 * Holds a string-keyed map of item socket components with the inherited privacy and disabled
 * values, and reads and writes it as JSON through Jackson's streaming API. parseFromJson consumes
 * a single JSON object and delegates each map value to the socket component's parser.
 * serializeToJson emits the same fields in that layout. toString renders through serializeToJson,
 * while equals and hashCode cover data, privacy and disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Component response holding a dictionary of results keyed by string.
 */
open class BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent constructor(
        var data: Map<String, BnetDestinyItemSocketsComponent>? = null,
        privacy: BnetComponentPrivacySetting? = null,
        disabled: Boolean? = null) : BnetComponentResponse(privacy, disabled) {

    /**
     * Falls back to an empty string when serialization throws, logging a warning instead of
     * rethrowing.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        return ret ?: ""
    }

    /**
     * Built once and kept in the inherited m_hashCode; every later call returns that stored
     * number.
     */
    override fun hashCode(): Int {
        var m_hashCode = this.m_hashCode
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(21, 63)
                    .append(this.data)
                    // The privacy value is wrapped in a lambda that is never invoked, so it does not affect the hash
                    .also { builder -> this.privacy?.let { { builder.append(it.value) } } }
                    .append(this.disabled)
                    .build()
            this.m_hashCode = m_hashCode
        }
        return m_hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match is required, so subclass instances of this open class are never equal
        // to plain instances.
        if (javaClass != other?.javaClass) return false

        other as BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent

        if (this.data != other.data) return false
        if (this.privacy != other.privacy) return false
        if (this.disabled != other.disabled) return false

        return true
    }

    companion object {
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent? {
            // Must be called with the parser on START_OBJECT; any other token, such as a JSON
            // null, is skipped and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: MutableMap<String, BnetDestinyItemSocketsComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // One field per pass: read the name, advance to the value; unrecognised names fall
            // through and are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "data" -> {
                            // Set as soon as the field appears, so "data": null parses to an empty
                            // map, not a null one.
                            data = mutableMapOf<String, BnetDestinyItemSocketsComponent>()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                // Keys are HTML-unescaped, so "a&amp;b" becomes "a&b".
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // This is an object with raw values as keys
                                    val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    jp.nextToken()
                                    // A null value, whether JSON null or a null result from the
                                    // socket parser, causes the entry to be left out below.
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSocketsComponent.parseFromJson(jp)
                                    if (key != null && value != null) data[key] = value
                                }
                            }
                        }
                        "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)
                        "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }

                // Moves past an unread nested object or array, as for an ignored field; after the
                // data loop the parser is already on END_OBJECT, so this does nothing.
                jp.skipChildren()
            }
            return BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent(
                data = data,
                privacy = privacy,
                disabled = disabled
            )
        }

        /**
         * The text is taken from the writer only after close, which flushes the generator's buffer
         * into it.
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent.serializeToJson(jg, obj, true)
            jg.close()
            return stringWriter.toString()
        }

        /**
         * Passing writeStart false lets a caller add these fields to an object it already opened.
         * Fields that are null are not written, privacy is written as a number matching the
         * fromInt branch of the parser, and keys go out unchanged.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent, writeStart: Boolean) {
            if (writeStart) jg.writeStartObject()

            if (obj.data != null) {
                jg.writeFieldName("data")
                jg.writeStartObject()
                for ((key, value) in obj.data!!) {
                    jg.writeFieldName(key)
                    BnetDestinyItemSocketsComponent.serializeToJson(jg, value, true)
                }
                jg.writeEndObject()
            }
            if (obj.privacy != null) {
                jg.writeFieldName("privacy")
                jg.writeNumber(obj.privacy!!.value)
            }
            if (obj.disabled != null) {
                jg.writeFieldName("disabled")
                jg.writeBoolean(obj.disabled!!)
            }
            if (writeStart) jg.writeEndObject()
        }

        /**
         * Turns any exception thrown while parsing, including from a null parser, into a null
         * result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent?> { jsonParser ->
            try {
                parseFromJson(jsonParser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
