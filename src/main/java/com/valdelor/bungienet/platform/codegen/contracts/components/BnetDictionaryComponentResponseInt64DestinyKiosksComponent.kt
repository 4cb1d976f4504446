/*
 * Holds a string-keyed map of kiosk components, plus the privacy and disabled values kept by
 * BnetComponentResponse, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson must be called with the parser on the object's START_OBJECT token. It walks the
 * fields and hands each map value to BnetDestinyKiosksComponent.parseFromJson. serializeToJson
 * mirrors it and writes only non-null fields. toString returns that JSON text, and hashCode and
 * equals work on the same three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.kiosks.BnetDestinyKiosksComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * data is null when the JSON had no "data" field, and an empty map when the field was present but
 * not an object.
 */
open class BnetDictionaryComponentResponseInt64DestinyKiosksComponent (
    var data: MutableMap<String, BnetDestinyKiosksComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {
    override public fun toString(): String {
        try {
            // Any exception thrown while writing is logged as a warning, and an empty string is
            // returned in place of the JSON.
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            return ""
        }
    }

    override public fun hashCode(): Int {
        // m_hashCode comes from the base class and caches the result, so the builder runs only on
        // the first call.
        if (m_hashCode == null) {
            // HashCodeBuilder throws IllegalArgumentException unless both constants are odd.
            val hasher = HashCodeBuilder(27, 59)

            with(hasher) {
                // For a map, append uses the map's own hashCode, so equal contents give equal
                // hashes whatever the entry order.
                append(data)
                // only builds a lambda without calling it, so privacy does not enter the hash
                privacy?.let {
                    { append(it.value) }
                }
                append(disabled)
            }

            m_hashCode = hasher.build()
        }

        return m_hashCode!!
    }
    override public fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // The class is open, so this exact-class check keeps a subclass instance from ever
        // equalling a plain instance.
        if (javaClass != other?.javaClass) { return false }

        other as BnetDictionaryComponentResponseInt64DestinyKiosksComponent

        // Map equality compares entries, not insertion order.
        if (this.data != other.data) { return false }

        if (this.privacy != other.privacy) { return false }

        if (this.disabled != other.disabled) { return false }

        return true
    }
    companion object {
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }
        public fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyKiosksComponent): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffer into sw; without it the returned string
            // could be cut short.
            jg.close()
            return sw.toString()
        }
        /**
         * With includeStartEnd false, the fields are written into an object the caller has already
         * opened.
         */
        public fun serializeToJson(jg: JsonGenerator, obj: BnetDictionaryComponentResponseInt64DestinyKiosksComponent, includeStartEnd: Boolean) {
            if (includeStartEnd) {
                jg.writeStartObject()
            }
            with (obj.data) {
                this?.let {
                    jg.writeFieldName("data")
                    jg.writeStartObject()
                    // Each entry becomes a field named by its key whose value is a full nested
                    // object, giving for example {"data":{"7":{...}},"disabled":false}.
                    for (entry in it) {
                        val key = entry.key
                        val value = entry.value
                        jg.writeFieldName(key)
                        BnetDestinyKiosksComponent.serializeToJson(jg, value, true)
                    }
                    jg.writeEndObject()
                }
            }
            with (obj.privacy) {
                this?.let {
                    jg.writeFieldName("privacy")
                    // Privacy is written as its int value; parseFromJson accepts either that
                    // number or a string.
                    jg.writeNumber(it.value)
                }
            }
            with (obj.disabled) {
                this?.let {
                    jg.writeFieldName("disabled")
                    jg.writeBoolean(it)
                }
            }
            if (includeStartEnd) {
                jg.writeEndObject()
            }
        }
        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyKiosksComponent? {
            var data: MutableMap<String, BnetDestinyKiosksComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null


            // If the parser is not on START_OBJECT, the value is skipped and null is returned.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {

                // Each pass starts on a FIELD_NAME token, and the following nextToken moves to
                // that field's value.
                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val fieldname: String? = jp.getCurrentName()
                    jp.nextToken()

                    when (fieldname) {
                        "data" -> {
                            data = mutableMapOf()
                            if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
                                // Inside the map, each key token is HTML-unescaped, so "&amp;" in
                                // a key becomes "&". An entry whose key or value is JSON null is
                                // dropped.
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    // create our keys
                                    val key = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null
                                    jp.nextToken()
                                    // and our value
                                    val value = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) BnetDestinyKiosksComponent.parseFromJson(jp) else null
                                    if (key != null && value != null) {
                                        data[key] = value
                                    }
                                }
                            }
                        }
                        "privacy" -> {
                            // A numeric token goes through fromInt and any other token through
                            // fromString on its text.
                            privacy = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) (if (jp.getCurrentToken().isNumeric()) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)) else null
                        }
                        "disabled" -> {
                            // getBooleanValue throws a parse exception on a non-boolean token, and
                            // that exception propagates out of parseFromJson.
                            disabled = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getBooleanValue() else null
                        }
                        else -> {
                        }
                    }

                    // After a scalar value, or after the parsed "data" object (already on its
                    // END_OBJECT), this does nothing. After an unknown or non-object array or
                    // object value, it jumps to the matching end token so the loop resumes at the
                    // next field.
                    jp.skipChildren()
                }

            } else {
                // wrong type!!!
                jp.skipChildren()
                return null
            }

            return BnetDictionaryComponentResponseInt64DestinyKiosksComponent(data = data, privacy = privacy, disabled = disabled)
        }
    }


}
