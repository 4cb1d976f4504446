/*
 * Holds an optional display name and numeric code and converts them to and from JSON using
 * Jackson's streaming API. serializeToJson writes only the non-null properties, and parseFromJson
 * rebuilds an instance from the parser's current object. The private DESERIALIZER wraps parsing so
 * that any exception yields null. toString reuses the serializer, while equals and hashCode
 * compare the same two properties, with the hash computed once and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

@Suppress("PrivatePropertyName", "WeakerAccess")
open class BnetExactSearchRequest(
    val displayName: String?,
    val displayNameCode: Int?
) : BnetDataModel() {
    companion object {
        /**
         * Any exception during parsing discards the whole object and returns null, for example
         * jp.intValue meeting a string under displayNameCode.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetExactSearchRequest): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        /**
         * When writeStartAndEndObject is false, only the field pairs are written, so a caller can
         * add them to an object it has already opened. A null property is left out rather than
         * written as JSON null, and parseFromJson treats a missing key as null.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetExactSearchRequest, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jg.writeStartObject()
            }

            obj.displayName?.let { v ->
                jg.writeFieldName("displayName")
                jg.writeString(v)
            }

            obj.displayNameCode?.let { v ->
                jg.writeFieldName("displayNameCode")
                jg.writeNumber(v)
            }

            if (writeStartAndEndObject) {
                jg.writeEndObject()
            }
        }

        /**
         * The parser must be on START_OBJECT, and it is left on the matching END_OBJECT. For
         * {"displayNameCode":42,"extra":[1]}, this returns displayNameCode 42 with a null
         * displayName and ignores "extra". A repeated key keeps its last value.
         */
        fun parseFromJson(jp: JsonParser): BnetExactSearchRequest? {
            if (jp.currentToken == JsonToken.START_OBJECT) {
                var displayName: String? = null
                var displayNameCode: Int? = null

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldname = jp.currentName
                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                    when (fieldname) {
                        "displayName" -> {
                            // Text is HTML-unescaped on read but written back as-is, so "&amp;"
                            // parses to "&" and serializes as "&".
                            displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "displayNameCode" -> {
                            displayNameCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                    }

                    // Skips a nested object or array value, including one under an unrecognised
                    // key, so the next nextToken lands on the following field name.
                    jp.skipChildren()
                }

                return BnetExactSearchRequest(
                    displayName,
                    displayNameCode
                )
            }

            // Any other starting token has its subtree skipped and yields null.
            jp.skipChildren()
            return null
        }
    }

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetExactSearchRequest", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(61, 63)
            builder.append(displayName)
            builder.append(displayNameCode)
            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, an instance of a subclass of this open class never
        // equals a plain instance, even when the properties match.
        if (other == null || javaClass != other.javaClass) return false

        other as BnetExactSearchRequest

        if (displayName != other.displayName) return false
        if (displayNameCode != other.displayNameCode) return false

        return true
    }

}
