/*
 * Converts a per-character dictionary of render components to and from JSON with Jackson's
 * streaming parser and generator, along with the privacy and disabled values held by
 * BnetComponentResponse. The two-argument serializeToJson opens a generator and delegates to the
 * generator overload, which toString also relies on. parseFromJson reads the same shape back and
 * hands each map value to BnetDestinyCharacterRenderComponent.parseFromJson. equals and hashCode
 * both cover data, privacy and disabled, and hashCode keeps its first result in the inherited
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterRenderComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * All three constructor values default to null; data is a mutable var, while privacy and disabled
 * are passed up to BnetComponentResponse.
 */
open class BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent(
    var data: MutableMap<String, BnetDestinyCharacterRenderComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {
    override fun toString(): String {
        var result: String? = null
        // Any exception from serialization is logged and swallowed, so toString returns an empty
        // string instead of throwing.
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        return result ?: ""
    }

    override fun hashCode(): Int {
        return m_hashCode ?: run {
            // HashCodeBuilder requires both numbers to be odd and non-zero, and throws
            // IllegalArgumentException otherwise.
            val builder = HashCodeBuilder(77, 81)

            // auto-generated
            builder.append(data)
            // The lambda is only created, never invoked, so privacy does not feed the hash
            privacy?.let {
                { builder.append(it.value) }
            }
            builder.append(disabled)

            // The built value is stored in m_hashCode, so later calls return it at once without
            // recomputing from the fields.
            builder.build().also { m_hashCode = it }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means an instance of a subclass of this open class never
        // equals a plain instance, even when all fields match.
        if (javaClass != other?.javaClass) return false

        other as BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent

        // auto-generated
        if (data != other.data) return false
        if (privacy !== other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson for ClassDeserializer and turns any thrown exception, such as a
         * malformed token, into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent): String {
            return StringWriter().also { writer ->
                JsonFactoryHolder.APP_FACTORY.createGenerator(writer).apply {
                    serializeToJson(this, obj, true)
                    // Closing the generator flushes its buffered output into the StringWriter;
                    // without it, toString could read an incomplete string.
                    close()
                }
            }.toString()
        }

        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent,
            shouldSerializeWrappingObject: Boolean
        ) {
            // Passing false lets a caller write these fields into an object it has already opened,
            // without an extra pair of braces.
            if (shouldSerializeWrappingObject) {
                generator.writeStartObject()
            }

            // Null fields are left out entirely, so parseFromJson leaves them null on the way
            // back, while an empty map is written as {} and read back as an empty map.
            obj.data?.let { updateData ->
                generator.writeFieldName("data")
                generator.writeStartObject()
                for ( updateDataEntry in updateData) {
                    // Keys are written as stored, but parsing HTML-unescapes them, so a key
                    // "a&amp;b" reads back as "a&b".
                    generator.writeFieldName(updateDataEntry.key)
                    BnetDestinyCharacterRenderComponent.serializeToJson(generator, updateDataEntry.value, true)
                }
                generator.writeEndObject()
            }
            obj.privacy?.let { updateprivacy ->
                generator.writeFieldName("privacy")
                // The numeric value is written, and the parser routes it through fromInt because
                // the token is numeric.
                generator.writeNumber(updateprivacy.value)
            }
            obj.disabled?.let { updatedisabled ->
                generator.writeFieldName("disabled")
                generator.writeBoolean(updatedisabled)
            }
            if (shouldSerializeWrappingObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent? {
            // The parser must already sit on the object's START_OBJECT token; for any other token,
            // such as a bare null, the value is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // we expected to start with this start object token
                jp.skipChildren()
                return null
            }

            var data: MutableMap<String, BnetDestinyCharacterRenderComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            // Each pass lands on a field name, reads it, then advances onto that field's value, so
            // the branches below see the value as the current token.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                if (fieldname != null) {
                    when (fieldname) {
                        "data" -> {
                            // A repeated data field replaces the earlier map, and a value that is
                            // not an object, such as [], leaves data as an empty map rather than
                            // null.
                            data = mutableMapOf()
                            if (jp.currentToken === JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    val key = (if (jp.currentToken === JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        HtmlEscape.unescapeHtml(jp.text)
                                    })
                                    jp.nextToken()
                                    val value = (if (jp.currentToken === JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyCharacterRenderComponent.parseFromJson(jp)
                                    })
                                    // Entries whose value is null or fails to parse are dropped,
                                    // so {"1": null} yields an empty map; a repeated key keeps the
                                    // last value.
                                    if (key != null && value != null) {
                                        data.put(key, value)
                                    }
                                }
                            }
                        }
                        "privacy" -> {
                            privacy = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // A numeric token such as 2 goes to fromInt, and any other token,
                                // such as a string, goes to fromString with its text.
                                if (jp.currentToken.isNumeric) {
                                    BnetComponentPrivacySetting.fromInt(jp.intValue)
                                } else {
                                    BnetComponentPrivacySetting.fromString(jp.text)
                                }
                            }
                        }
                        "disabled" -> {
                            disabled = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // Jackson throws for a token that is not true or false;
                                // DESERIALIZER turns that exception into null.
                                jp.booleanValue
                            }
                        }
                    }
                }
                // Skips the whole value of an unknown field when it is an object or array; on
                // scalars and on a fully read data object it does nothing.
                jp.skipChildren()
            }
            return BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent(data, privacy, disabled)
        }
    }
}
