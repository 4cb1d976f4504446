/*
 * Carries a string-keyed map of loadout components, along with the privacy and disabled values
 * held by BnetComponentResponse, and reads and writes it as JSON through Jackson's streaming
 * parser and generator. parseFromJson expects the parser positioned on START_OBJECT and fills data
 * by calling BnetDestinyLoadoutsComponent.parseFromJson for each map value. serializeToJson writes
 * the same shape back, leaving out null fields. toString renders that JSON text, and equals and
 * hashCode are built on data, privacy and disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * A missing "data" field leaves data null, while a "data" field that is present but not an object
 * yields an empty map.
 */
open class BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent (
    var data: MutableMap<String, BnetDestinyLoadoutsComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {
    override public fun toString(): String {
        try {
            // If serialization throws, a warning is logged and an empty string is returned.
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            return ""
        }
    }

    override public fun hashCode(): Int {
        // The result is stored in the inherited m_hashCode, so later calls skip the builder.
        if (m_hashCode == null) {
            // Both HashCodeBuilder constants must be odd, otherwise its constructor throws
            // IllegalArgumentException.
            val hasher = HashCodeBuilder(65, 89)

            with(hasher) {
                // Appending the map hashes it by content, so two maps with the same entries hash
                // alike.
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
        // Requiring the exact same runtime class means an instance of a subclass of this open
        // class never compares equal to a plain one.
        if (javaClass != other?.javaClass) { return false }

        other as BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent

        // Maps are equal when their entries match, regardless of iteration order.
        if (this.data != other.data) { return false }

        if (this.privacy != other.privacy) { return false }

        if (this.disabled != other.disabled) { return false }

        return true
    }
    companion object {
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }
        public fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // close flushes buffered output into sw, which must happen before sw is read.
            jg.close()
            return sw.toString()
        }
        /**
         * Passing includeStartEnd as false lets a caller embed these fields in an object it has
         * already started.
         */
        public fun serializeToJson(jg: JsonGenerator, obj: BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent, includeStartEnd: Boolean) {
            if (includeStartEnd) {
                jg.writeStartObject()
            }
            with (obj.data) {
                this?.let {
                    jg.writeFieldName("data")
                    jg.writeStartObject()
                    // Each key is written as a field name followed by the loadout component as its
                    // own complete object, for example {"data":{"3":{...}},"privacy":1}.
                    for (entry in it) {
                        val key = entry.key
                        val value = entry.value
                        jg.writeFieldName(key)
                        BnetDestinyLoadoutsComponent.serializeToJson(jg, value, true)
                    }
                    jg.writeEndObject()
                }
            }
            with (obj.privacy) {
                this?.let {
                    jg.writeFieldName("privacy")
                    // Privacy goes out as its numeric value, and parsing takes it back from a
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
        public fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent? {
            var data: MutableMap<String, BnetDestinyLoadoutsComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null


            // Any other starting token causes the whole value to be skipped and null to be
            // returned.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {

                // Each iteration begins on a FIELD_NAME, and the nextToken call below advances to
                // its value.
                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val fieldname: String? = jp.getCurrentName()
                    jp.nextToken()

                    when (fieldname) {
                        "data" -> {
                            data = mutableMapOf()
                            if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
                                // Keys are HTML-unescaped from the field-name text, so "&lt;"
                                // becomes "<". Entries where either the key or the value is JSON
                                // null are not stored.
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    // create our keys
                                    val key = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null
                                    jp.nextToken()
                                    // and our value
                                    val value = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) BnetDestinyLoadoutsComponent.parseFromJson(jp) else null
                                    if (key != null && value != null) {
                                        data[key] = value
                                    }
                                }
                            }
                        }
                        "privacy" -> {
                            // Numeric tokens are mapped with fromInt and all others with
                            // fromString applied to the token text.
                            privacy = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) (if (jp.getCurrentToken().isNumeric()) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)) else null
                        }
                        "disabled" -> {
                            // A token that is neither boolean nor null makes getBooleanValue
                            // throw, ending the parse with that exception.
                            disabled = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getBooleanValue() else null
                        }
                        else -> {
                        }
                    }

                    // This is a no-op after scalars and after the parsed "data" object, whose
                    // END_OBJECT is the current token. For an unrecognised or non-object container
                    // it skips to the matching close, keeping the loop aligned on field names.
                    jp.skipChildren()
                }

            } else {
                // wrong type!!!
                jp.skipChildren()
                return null
            }

            return BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent(data = data, privacy = privacy, disabled = disabled)
        }
    }


}
