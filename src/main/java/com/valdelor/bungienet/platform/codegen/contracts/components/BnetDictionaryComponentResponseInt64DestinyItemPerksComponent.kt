/*
 * Models a component response whose data maps string keys to perk components, next to the privacy
 * and disabled values held by BnetComponentResponse. Serialization and parsing go through
 * Jackson's streaming generator and parser. The writer emits data as a nested object of perk
 * objects keyed by string, followed by privacy as a number and disabled as a boolean. The parser
 * rebuilds the same three fields from that shape. toString goes through the serializer, equals
 * compares all three fields, and hashCode is worked out once and stored in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPerksComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Only data is declared here; privacy and disabled pass through to the BnetComponentResponse
 * constructor.
 */
open class BnetDictionaryComponentResponseInt64DestinyItemPerksComponent(
        var data: MutableMap<String, BnetDestinyItemPerksComponent>? = null,
        privacy: BnetComponentPrivacySetting? = null,
        disabled: Boolean? = null)
    : BnetComponentResponse(privacy, disabled) {

    /**
     * Produces the serialized JSON; if serialization throws, it logs a warning and falls back to
     * an empty string.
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
     * Computes the hash on the first call only, stores it in m_hashCode, and returns that stored
     * value from then on.
     */
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            hashCode = HashCodeBuilder(83, 31)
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
     * Objects of different runtime classes are never equal, even when one extends the other;
     * otherwise data, privacy and disabled must all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetDictionaryComponentResponseInt64DestinyItemPerksComponent

        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false
        return true
    }

    companion object {

        /**
         * Adapts parseFromJson into a deserializer that yields null whenever parsing throws.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyItemPerksComponent> {
            try {
                parseFromJson(it)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Serializes value into an in-memory string with the shared app factory, closing the
         * generator first so all of its output reaches the writer.
         */
        fun serializeToJson(value: BnetDictionaryComponentResponseInt64DestinyItemPerksComponent): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, value, true)
            jg.close()
            return writer.toString()
        }

        /**
         * When includeStartAndEnd is false, only the fields are written, for embedding in an
         * enclosing object. Null fields are omitted entirely, so an instance with every field null
         * serializes to an empty object.
         */
        fun serializeToJson(jg: JsonGenerator, value: BnetDictionaryComponentResponseInt64DestinyItemPerksComponent, includeStartAndEnd: Boolean) {
            if (includeStartAndEnd) { jg.writeStartObject() }
            value.data?.let {
                jg.writeFieldName("data")
                jg.writeStartObject()
                // Writes each key as a field name followed by the full perk object, braces
                // included.
                for ((key, value) in it.entries) {
                    jg.writeFieldName(key)
                    BnetDestinyItemPerksComponent.serializeToJson(jg, value, true)
                }
                jg.writeEndObject()
            }
            value.privacy?.let {
                jg.writeFieldName("privacy")
                // Privacy is written in numeric form only, although parsing also accepts a string.
                jg.writeNumber(it.value)
            }
            value.disabled?.let {
                jg.writeFieldName("disabled")
                jg.writeBoolean(it)
            }

            if (includeStartAndEnd) { jg.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyItemPerksComponent? {
            // A non-object value is consumed whole and returns null, leaving the parser past it.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: MutableMap<String, BnetDestinyItemPerksComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            // Loops over field names until the closing brace, stepping onto each value before
            // handling it by name.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                if (fieldname != null) {
                    when (fieldname) {
                        "data" -> {
                            // Once data appears, it is an empty map rather than null, even when
                            // its value is null or not an object.
                            data = mutableMapOf()

                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // Inside an object keys are field names, so this null check
                                    // does not fire; HTML entities are unescaped, e.g. "x&lt;y"
                                    // becomes "x<y".
                                    val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                    jp.nextToken()

                                    // A perk value that is null or not an object comes back as
                                    // null and is not put into the map.
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPerksComponent.parseFromJson(jp)

                                    if (key != null && value != null) {
                                        data.put(key, value)
                                    }
                                }
                            }
                        }
                        "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            // Numeric tokens go through fromInt and other tokens through
                            // fromString.
                            BnetComponentPrivacySetting.fromInt(jp.intValue)
                        } else {
                            BnetComponentPrivacySetting.fromString(jp.text)
                        }
                        "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        else -> { /* Unknown Match Value in Parse */ }
                    }
                }
                // Skips any nested value left unconsumed, such as one under an unknown field name,
                // so the loop stays aligned on field names.
                jp.skipChildren()
            }

            // Any field missing from the input is passed as null.
            return BnetDictionaryComponentResponseInt64DestinyItemPerksComponent(
                data = data,
                privacy = privacy,
                disabled = disabled
            )
        }
    }
}
