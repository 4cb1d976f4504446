/*
 * Wraps a dictionary of character records components, keyed by int64 IDs held as strings, together
 * with the privacy setting and disabled flag forwarded to BnetComponentResponse, and maps it to
 * and from JSON through Jackson's streaming parser and generator. Writing and reading both
 * delegate each map value to BnetDestinyCharacterRecordsComponent's serializeToJson and
 * parseFromJson, so the two classes' formats must stay in step. toString is a thin wrapper over
 * the single-argument serializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyCharacterRecordsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * A contract that represents a dictionary result with int64 keys (held as strings) and DestinyCharacterRecordsComponent values.
 */
open class BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent(
    var data: Map<String, BnetDestinyCharacterRecordsComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,

    disabled: Boolean? = null,
) : BnetComponentResponse(privacy, disabled) {

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is built on the first call and kept in m_hashCode, so later calls return it without
     * recomputing.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(49, 15)
            builder.append(data)
            // The lambda is created but never invoked, so privacy does not contribute to the hash.
            privacy?.let { { builder.append(it.value) } }
            builder.append(disabled)
            m_hashCode = builder.build()
        }
        return m_hashCode as Int
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so a subclass instance with identical fields is
        // still unequal.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent
        if (data != other.data) {
            return false
        }
        if (privacy !== other.privacy) {
            return false
        }
        if (disabled != other.disabled) {
            return false
        }

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            gen.close()
            return writer.toString()
        }

        fun serializeToJson(
            gen: JsonGenerator,
            obj: BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent,
            writeStartAndEndHeaders: Boolean,
        ) {
            // With false, only the fields are written, for a caller that embeds them in an object
            // it opened itself.
            if (writeStartAndEndHeaders) {
                gen.writeStartObject()
            }

            obj.data?.let {
                gen.writeFieldName("data")
                gen.writeStartObject()
                // Keys are written exactly as stored, and parseFromJson HTML-unescapes them when
                // reading them back.
                for ((key1, value1) in it) {
                    gen.writeFieldName(key1)
                    BnetDestinyCharacterRecordsComponent.serializeToJson(gen, value1, true)
                }
                gen.writeEndObject()
            }
            obj.privacy?.let {
                gen.writeFieldName("privacy")
                // Written as a number so that parseFromJson takes its fromInt branch on read-back.
                gen.writeNumber(it.value)
            }
            obj.disabled?.let {
                gen.writeFieldName("disabled")
                gen.writeBoolean(it)
            }

            if (writeStartAndEndHeaders) {
                gen.writeEndObject()
            }
        }

        // generic ClassDeserializer for this type
        private val DESERIALIZER: ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent> = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent? {
            // skipChildren moves past a non-object array or object value, so the caller's own loop
            // resumes after this value.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Built as a mutable LinkedHashMap, which keeps the JSON key order, then handed to the
            // constructor as the read-only Map type.
            var data: MutableMap<String, BnetDestinyCharacterRecordsComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val field = jp.currentName
                // Advances from the field name to its value, so every branch below starts on the
                // value token.
                jp.nextToken()

                if (field != null) when (field) {
                    "data" -> {
                        data = LinkedHashMap<String, BnetDestinyCharacterRecordsComponent>()
                        if (jp.currentToken === JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                // The loop needs the nested parser to return with the value's
                                // closing token current, so that the next nextToken lands on the
                                // following key.
                                val key0 = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                jp.nextToken()
                                val value1 = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyCharacterRecordsComponent.parseFromJson(jp)
                                // A JSON null value, or a value the nested parser rejects, leaves
                                // no entry, so {"1":null,"2":{...}} yields a one-entry map.
                                if (key0 != null && value1 != null) {
                                    data[key0] = value1
                                }
                            }
                        }
                    }
                    "privacy" -> {
                        if (jp.currentToken === JsonToken.VALUE_NULL) {
                            privacy = null
                        } else {
                            if (jp.currentToken.isNumeric) {
                                privacy = BnetComponentPrivacySetting.fromInt(jp.intValue)
                            } else {
                                privacy = BnetComponentPrivacySetting.fromString(jp.text)
                            }
                        }
                    }
                    "disabled" -> {
                        disabled = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }

                // Without this, an unknown field holding an object or array would leave its inner
                // tokens to the loop, which would misread them as field names.
                jp.skipChildren()
            }

            return BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent(
                data, privacy,
                disabled
            )
        }
    }
}
