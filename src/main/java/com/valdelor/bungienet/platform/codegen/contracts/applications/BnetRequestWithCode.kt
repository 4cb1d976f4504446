/*
 * Wraps a single optional code string and converts it to and from a JSON object with Jackson's
 * streaming API. Null is left out on write and the value is HTML-unescaped on read. Equality and
 * the cached hash depend only on code.
 */
package com.valdelor.bungienet.platform.codegen.contracts.applications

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

class BnetRequestWithCode(
    val code: String?
): BnetDataModel() {
    override fun toString(): String {
        // Returns "" instead of throwing when serialization fails, after logging a warning.
        return try { BnetRequestWithCode.serializeToJson(this) } catch (e: Exception) { Logger.w("BnetRequestWithCode", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int {
        // Uses the hash cached in the inherited m_hashCode when present. Otherwise it builds the
        // hash from code and caches it.
        var hashCode = m_hashCode
        if (hashCode == null) {
            hashCode = HashCodeBuilder(9, 31).apply {
                append(code)
            }.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so subclasses and null never compare equal.
        if (this::class.java != other?.let{ it::class.java }) return false
        other as BnetRequestWithCode
        if (code != other.code) return false

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { tryDeserialize(it) }

        private fun tryDeserialize(jp: JsonParser): BnetRequestWithCode? {
            return try { BnetRequestWithCode.parseFromJson(jp) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetRequestWithCode): String {
            StringWriter().use {
                val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(it)
                this.serializeToJson(jsonGenerator, obj, true)
                jsonGenerator.close()
                return it.toString()
            }
        }

        /**
         * Passing false writes only the code field, leaving the caller to open and close the
         * surrounding object.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetRequestWithCode, fIsStartOfObj: Boolean) {
            if (fIsStartOfObj) {
                jsonGenerator.writeStartObject()
            }

            // A null code writes nothing, so the string form is then {}.
            obj.code?.let { jsonGenerator.writeFieldName("code"); jsonGenerator.writeString(it) }

            if (fIsStartOfObj) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)  fun parseFromJson(jp: JsonParser): BnetRequestWithCode? {
            // Requires the current token to start an object. Other values are skipped and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Properties for BnetRequestWithCode
            var nResult_code: String?
            nResult_code = null
            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                jp.nextToken() // Skip to value

                // Only the field named code is captured. For example,
                // {"code":"x&lt;y","extra":[1]} gives code x<y, and the array is skipped.
                when (currentName) {
                    "code" -> nResult_code =  if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                jp.skipChildren() // Skip any nested value and continue parsing
            }
            return BnetRequestWithCode(
                nResult_code
            )
        }
    }
}
