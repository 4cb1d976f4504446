/*
 * Models an optional enabled flag plus a string-to-string parameter map and converts it to and
 * from a JSON object with Jackson streaming. Serialization writes only non-null properties and
 * renders the map as a nested object. Parsing walks one object's tokens, HTML-unescapes map keys
 * and values, and returns null for input that is not an object. equals compares both properties,
 * and hashCode is computed once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.models

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetCoreSystem(
    val enabled: Boolean?,
    val parameters: Map<String, String>?
) : BnetDataModel() {

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetCoreSystem", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        return m_hashCode ?: run {
            val builder = HashCodeBuilder(55, 55)
            builder.append(enabled)
            // The map is hashed as a whole, so entry order does not change the hash, in line with
            // the order-independent map comparison in equals.
            builder.append(parameters)
            builder.build().also { m_hashCode = it }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as BnetCoreSystem

        if (enabled != that.enabled) return false
        if (parameters != that.parameters) return false

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetCoreSystem> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetCoreSystem): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            g.close()
            return writer.toString()
        }

        fun serializeToJson(g: JsonGenerator, obj: BnetCoreSystem, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                g.writeStartObject()
            }

            obj.enabled?.let {
                g.writeFieldName("enabled")
                g.writeBoolean(it)
            }
            obj.parameters?.let {
                g.writeFieldName("parameters")
                g.writeStartObject()
                // Entries are written in the map's iteration order, and each value is written as a
                // JSON string.
                for ((key, value) in it) {
                    g.writeFieldName(key)
                    g.writeString(value)
                }
                g.writeEndObject()
            }

            if (writeStartAndEnd) {
                g.writeEndObject()
            }
        }

        /**
         * Same positioning contract as the setting parser: it starts on START_OBJECT and ends on
         * the matching END_OBJECT; otherwise it skips the value and returns null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetCoreSystem? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var kEnabled: Boolean? = null
            var kParameters: MutableMap<String, String>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Unrecognised names, including a null name, match no branch and fall through to
                // skipChildren.
                when (fieldName) {
                    "enabled" -> kEnabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "parameters" -> {
                        // LinkedHashMap keeps the input order, and a value that is not an object
                        // still leaves an empty map rather than null.
                        kParameters = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // On a FIELD_NAME token the text is the key itself, so keys are
                                // unescaped like values, e.g. "a&amp;b" becomes "a&b".
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                // Entries whose value is JSON null are dropped, and a repeated key
                                // keeps its last value, so {"k":"1","k":"2"} gives k=2.
                                if (key != null && value != null) {
                                    kParameters[key] = value
                                }
                            }
                        }
                    }
                }
                jp.skipChildren()
            }

            return BnetCoreSystem(
                kEnabled,
                kParameters)
        }
    }
}
