/*
 * Models a component response whose data maps string keys to objective components, next to the
 * privacy and disabled values kept by BnetComponentResponse. Jackson's streaming API carries it
 * both ways. serializeToJson writes data as a nested object of per-key objective objects, then
 * privacy as a number and disabled as a boolean. parseFromJson reads that same shape back one
 * field at a time. toString reuses the serializer, equals compares all three fields, and hashCode
 * is computed once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemObjectivesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Privacy and disabled are handed straight to BnetComponentResponse, so only the mutable,
 * string-keyed data map is declared here.
 */
open class BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent(
        var data: MutableMap<String, BnetDestinyItemObjectivesComponent>? = null,
        privacy: BnetComponentPrivacySetting? = null,
        disabled: Boolean? = null)
    : BnetComponentResponse(privacy, disabled) {

    /**
     * Returns the JSON text from serializeToJson; if serialization throws, it logs a warning and
     * returns an empty string, so toString itself does not throw.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            return ""
        }
    }

    /**
     * The first call builds the hash and stores it in m_hashCode, and later calls return that
     * stored value without reading the fields again.
     */
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            hashCode = HashCodeBuilder(19, 35)
                    .append(data)
                    // The privacy lambda is created but never invoked, so privacy does not affect the hash.
                    .apply { privacy?.let { { append(it.value) } } }
                    .append(disabled)
                    .build()
            m_hashCode = hashCode
        }
        return hashCode!!
    }

    /**
     * Only an instance of the exact same runtime class can be equal, so a subclass instance never
     * equals this one; the data maps compare entry by entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent

        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false
        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent> {
            try {
                parseFromJson(it)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * The generator must be closed before the writer is read, because closing flushes its
         * buffered output.
         */
        fun serializeToJson(value: BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, value, true)
            jg.close()
            return writer.toString()
        }

        /**
         * Passing includeStartAndEnd as false lets a caller write these fields into an object it
         * has already opened. Null fields are left out rather than written as JSON null, so data
         * null, privacy set and disabled false gives an object with only privacy and disabled.
         */
        fun serializeToJson(jg: JsonGenerator, value: BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent, includeStartAndEnd: Boolean) {
            if (includeStartAndEnd) { jg.writeStartObject() }
            value.data?.let {
                jg.writeFieldName("data")
                jg.writeStartObject()
                // Each entry becomes a field named by its key, whose value is a complete objective
                // object with its own braces.
                for ((key, value) in it.entries) {
                    jg.writeFieldName(key)
                    BnetDestinyItemObjectivesComponent.serializeToJson(jg, value, true)
                }
                jg.writeEndObject()
            }
            value.privacy?.let {
                jg.writeFieldName("privacy")
                // Privacy is written as its numeric value, while the parser accepts either a
                // number or a string.
                jg.writeNumber(it.value)
            }
            value.disabled?.let {
                jg.writeFieldName("disabled")
                jg.writeBoolean(it)
            }

            if (includeStartAndEnd) { jg.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent? {
            // Any value that is not an object, such as null or an array, is skipped whole and
            // gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: MutableMap<String, BnetDestinyItemObjectivesComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            // Each pass reads a field name, steps onto its value and handles it by name; unknown
            // names are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                if (fieldname != null) {
                    when (fieldname) {
                        "data" -> {
                            // A data field that is present always yields a map, which stays empty
                            // when its value is not an object.
                            data = mutableMapOf()

                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // Keys arrive as field names, so the null test does not match
                                    // here; entities are decoded, e.g. "a&amp;b" becomes "a&b".
                                    val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                    jp.nextToken()

                                    // Entries whose value is null or not an object are dropped
                                    // rather than stored.
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemObjectivesComponent.parseFromJson(jp)

                                    if (key != null && value != null) {
                                        data.put(key, value)
                                    }
                                }
                            }
                        }
                        "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            // A numeric token is mapped through fromInt and any other token
                            // through fromString, so both forms of the setting are read.
                            BnetComponentPrivacySetting.fromInt(jp.intValue)
                        } else {
                            BnetComponentPrivacySetting.fromString(jp.text)
                        }
                        "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        else -> { /* Unknown Match Value in Parse */ }
                    }
                }
                // Moves past any object or array the branch above left unread, so the next
                // nextToken lands on a field name or the closing brace.
                jp.skipChildren()
            }

            // Fields that never appeared stay null, so an empty object gives an instance with all
            // three fields null.
            return BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent(
                data = data,
                privacy = privacy,
                disabled = disabled
            )
        }
    }
}
