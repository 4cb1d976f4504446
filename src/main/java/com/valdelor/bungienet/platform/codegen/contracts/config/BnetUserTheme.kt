/*
 * Models a user theme as an optional integer id plus a name and description, and converts it to
 * and from JSON with Jackson streaming. The public deserializer wraps the parser so that malformed
 * input yields null instead of an exception. Serialization omits null properties, and parsing
 * restores them as null and HTML-unescapes both strings, so a round trip can change the escaped
 * text. Equality, the cached hash and the JSON-based toString all cover the same three properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.config

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetUserTheme(userThemeId: Int?, userThemeName: String?, userThemeDescription: String?) : BnetDataModel() {
    val userThemeId: Int? = userThemeId

    val userThemeName: String? = userThemeName

    val userThemeDescription: String? = userThemeDescription

    override fun toString(): String {
        // Gives the JSON text, e.g. id 3 with name "Dark" gives
        // {"userThemeId":3,"userThemeName":"Dark"} because the null description is skipped; a
        // failure is logged and becomes an empty string.
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetUserTheme", "Failed to serialize ")
            return ""
        }
    }

    // Computed once and cached in m_hashCode
    override fun hashCode(): Int {
        var hash = m_hashCode
        if (hash == null) {
            // The cache stays valid because all three properties are read-only; they are appended
            // in declaration order, which determines the hash.
            val builder = HashCodeBuilder(37, 9)
            builder.append(this.userThemeId)
            builder.append(this.userThemeName)
            builder.append(this.userThemeDescription)
            hash = builder.build()
            m_hashCode = hash
        }
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares runtime classes exactly, so subclass and base instances with matching
        // properties are still unequal, and a null argument returns false.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetUserTheme
        if (this.userThemeId != that.userThemeId) {
            return false
        }
        if (this.userThemeName != that.userThemeName) {
            return false
        }
        if (this.userThemeDescription != that.userThemeDescription) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Any exception raised while parsing, for example a non-integer id, is swallowed here and
         * reported as a null theme.
         */
        val DESERIALIZER: ClassDeserializer<BnetUserTheme> = ClassDeserializer { jp: JsonParser ->
            try {
                return@ClassDeserializer parseFromJson(jp)
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetUserTheme): String {
            val writer = StringWriter()
            // The generator must be closed before reading the writer, because closing flushes
            // whatever output it still buffers.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetUserTheme, wrapStartEnd: Boolean) {
            // With wrapStartEnd false, only the field pairs are written, for use inside an object
            // the caller already started.
            if (wrapStartEnd) {
                generator.writeStartObject()
            }
            // Each property is written only when non-null, in the order id, name, description.
            if (obj.userThemeId != null) {
                generator.writeFieldName("userThemeId")
                generator.writeNumber(obj.userThemeId)
            }
            if (obj.userThemeName != null) {
                generator.writeFieldName("userThemeName")
                generator.writeString(obj.userThemeName)
            }
            if (obj.userThemeDescription != null) {
                generator.writeFieldName("userThemeDescription")
                generator.writeString(obj.userThemeDescription)
            }
            if (wrapStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserTheme? {
            // Callers must position the parser on the start token of the object; for any other
            // token its nested content is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each starts as null, so a field missing from the input stays null in the result.
            var UserThemeId: Int? = null
            var UserThemeName: String? = null
            var UserThemeDescription: String? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                // Steps from the field name to its value before the value is inspected.
                jp.nextToken()
                if (fieldname != null) {
                    // Unknown names fall through untouched; name and description are
                    // HTML-unescaped, so "&lt;b&gt;" reads as "<b>".
                    when (fieldname) {
                        "userThemeId" -> UserThemeId = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.intValue
                        "userThemeName" -> UserThemeName = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            HtmlEscape.unescapeHtml(jp.text)
                        "userThemeDescription" -> UserThemeDescription = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                // Skips over any nested object or array value so the loop resumes at the next
                // field name; scalar values are unaffected.
                jp.skipChildren()
            }

            // If a field appears more than once, the last value read is the one used.
            return BnetUserTheme(UserThemeId, UserThemeName, UserThemeDescription)
        }
    }
}
