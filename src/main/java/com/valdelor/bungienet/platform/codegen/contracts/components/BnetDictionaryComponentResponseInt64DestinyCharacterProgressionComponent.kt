/*
 * Holds one response's dictionary of character progression components, keyed by int64 IDs in
 * string form, plus the privacy setting and disabled flag passed to BnetComponentResponse, and
 * converts it to and from JSON with Jackson's streaming API. serializeToJson writes each non-null
 * field and hands every map value to BnetDestinyCharacterProgressionComponent's own writer.
 * parseFromJson walks the tokens of one object and calls that class's parser for each map value.
 * toString reuses the serializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterProgressionComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * A contract that represents a dictionary result with int64 keys (held as strings) and DestinyCharacterProgressionComponent values.
 */
open class BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent(
    var data: MutableMap<String, BnetDestinyCharacterProgressionComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,

    disabled: Boolean? = null,
) : BnetComponentResponse(privacy, disabled) {

    /**
     * If serialization throws, a warning is logged and the catch yields null, which the elvis
     * turns into an empty string, so a serialization failure surfaces as "" rather than an
     * exception.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // HashCodeBuilder requires both seeds to be odd and throws IllegalArgumentException
            // otherwise, so any change here must keep them odd.
            val builder = HashCodeBuilder(17, 33)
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
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent
        // Map equality compares entries regardless of iteration order, so maps parsed from objects
        // with the same keys in a different order are equal.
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
        /**
         * Closing the generator flushes its buffered output into the writer, so the writer must
         * only be read after close.
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            gen.close()
            return writer.toString()
        }

        fun serializeToJson(
            gen: JsonGenerator,
            obj: BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent,
            writeStartAndEndHeaders: Boolean,
        ) {
            if (writeStartAndEndHeaders) {
                gen.writeStartObject()
            }

            // A null field is left out entirely rather than written as JSON null, while an empty
            // map is still written as "data":{}.
            obj.data?.let {
                gen.writeFieldName("data")
                gen.writeStartObject()
                for ((key1, value1) in it) {
                    gen.writeFieldName(key1)
                    BnetDestinyCharacterProgressionComponent.serializeToJson(gen, value1, true)
                }
                gen.writeEndObject()
            }
            obj.privacy?.let {
                gen.writeFieldName("privacy")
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
        private val DESERIALIZER: ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent> = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent? {
            // The parser must sit on the object's opening brace; any other token, including a JSON
            // null, is skipped along with its children and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: MutableMap<String, BnetDestinyCharacterProgressionComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val field = jp.currentName
                jp.nextToken()

                if (field != null) when (field) {
                    "data" -> {
                        // The map is created before the value's type is checked, so "data":null or
                        // a non-object value yields an empty map, not null.
                        data = LinkedHashMap<String, BnetDestinyCharacterProgressionComponent>()
                        if (jp.currentToken === JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                // Keys are HTML-unescaped on the way in, so a key sent as a&amp;b
                                // is stored as a&b.
                                val key0 = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                jp.nextToken()
                                val value1 = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyCharacterProgressionComponent.parseFromJson(jp)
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
                        // Any token other than true, false or null makes Jackson's getBooleanValue
                        // throw, and that exception propagates out of parseFromJson.
                        disabled = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }

                // Skips the body of an unknown field's object or array value; on scalars, and on
                // the END_OBJECT left behind by the data loop, it does nothing.
                jp.skipChildren()
            }

            return BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent(
                data, privacy,
                disabled
            )
        }
    }
}
