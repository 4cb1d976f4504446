/*
 * Holds a string-keyed map of reusable-plug components plus the inherited privacy and disabled
 * values, and converts it to and from JSON with Jackson's streaming parser and generator.
 * parseFromJson walks one JSON object token by token and hands each map entry's value to the item
 * component's own parser. serializeToJson writes the same three fields back in the same shape.
 * toString goes through serializeToJson, and equals and hashCode use the same fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemReusablePlugsComponent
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
open class BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent constructor(
        var data: Map<String, BnetDestinyItemReusablePlugsComponent>? = null,
        privacy: BnetComponentPrivacySetting? = null,
        disabled: Boolean? = null) : BnetComponentResponse(privacy, disabled) {

    /**
     * Returns the JSON text, or an empty string if serialization throws; the failure is only
     * logged.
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
     * The hash is computed on the first call and stored in the inherited m_hashCode, so later
     * calls return the stored value without reading the fields again.
     */
    override fun hashCode(): Int {
        var m_hashCode = this.m_hashCode
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(89, 35)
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
        // Requires the exact same runtime class, so an instance of a subclass of this open class
        // never equals one of this class, even with equal fields.
        if (javaClass != other?.javaClass) return false

        other as BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent

        if (this.data != other.data) return false
        if (this.privacy != other.privacy) return false
        if (this.disabled != other.disabled) return false

        return true
    }

    companion object {
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent? {
            // The parser must already be on the object's START_OBJECT token; anything else, a JSON
            // null included, is skipped and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: MutableMap<String, BnetDestinyItemReusablePlugsComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // Each pass reads one field name and then steps onto its value; names other than the
            // three below are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "data" -> {
                            // A data field that is present but not an object, such as null, still
                            // leaves an empty map rather than null.
                            data = mutableMapOf<String, BnetDestinyItemReusablePlugsComponent>()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                // Keys are HTML-unescaped, so "a&amp;b" is stored as "a&b".
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // This is an object with raw values as keys
                                    val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    jp.nextToken()
                                    // An entry whose value is JSON null, or which the item parser
                                    // returns as null, is dropped by the next check rather than
                                    // stored.
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemReusablePlugsComponent.parseFromJson(jp)
                                    if (key != null && value != null) data[key] = value
                                }
                            }
                        }
                        "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)
                        "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }

                // This only skips a value the parser is still at the start of, such as an ignored
                // field's nested object; after a parsed data map the parser sits on END_OBJECT and
                // nothing is skipped.
                jp.skipChildren()
            }
            return BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent(
                data = data,
                privacy = privacy,
                disabled = disabled
            )
        }

        /**
         * Closing the generator flushes its buffered output into the writer, so the text is read
         * only after close.
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent.serializeToJson(jg, obj, true)
            jg.close()
            return stringWriter.toString()
        }

        /**
         * With writeStart false the fields go into an object the caller has opened and will close.
         * Null fields are omitted, privacy is written as its number so parseFromJson reads it back
         * through fromInt, and keys are written as stored.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent, writeStart: Boolean) {
            if (writeStart) jg.writeStartObject()

            if (obj.data != null) {
                jg.writeFieldName("data")
                jg.writeStartObject()
                for ((key, value) in obj.data!!) {
                    jg.writeFieldName(key)
                    BnetDestinyItemReusablePlugsComponent.serializeToJson(jg, value, true)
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
         * Any exception from parseFromJson, including one from a null parser, ends in a null
         * result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent?> { jsonParser ->
            try {
                parseFromJson(jsonParser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
