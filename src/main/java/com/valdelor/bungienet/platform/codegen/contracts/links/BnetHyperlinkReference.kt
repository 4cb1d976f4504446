/*
 * Holds a link's title and URL and converts them to and from JSON with Jackson's streaming API.
 * parseFromJson reads one object token by token, and serializeToJson writes the non-null fields
 * back and also backs toString. hashCode is computed once into m_hashCode and then reused, and
 * equals compares the same two fields, so equal objects hash alike.
 */
package com.valdelor.bungienet.platform.codegen.contracts.links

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

open class BnetHyperlinkReference(
    val title: String?,
    val url: String?
) : BnetDataModel() {

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Starts at 47 and multiplies by 43 before each field's hash is added, with a null
            // adding nothing: two null fields give 47 * 43 * 43 = 86903.
            val builder = HashCodeBuilder(47, 43)
            builder.append(this.title)
            builder.append(this.url)

            m_hashCode = builder.build()
        }

        return m_hashCode as Int
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact runtime class is required, so a subclass instance never equals a plain one
        // that has the same fields.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val otherObject = other as BnetHyperlinkReference

        if (this.title != otherObject.title) {
            return false
        }

        if (this.url != otherObject.url) {
            return false
        }

        return true
    }

    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetHyperlinkReference", "Failed to serialize ")
        }

        return ""
    }

    companion object {
        /**
         * Any exception becomes a null result, including a null parser failing the !! check.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetHyperlinkReference? {
            // Expects the parser on the object's opening token; any other value is skipped whole
            // and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var title: String? = null
            var url: String? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName
                jp.nextToken()

                // Text is HTML-unescaped, so "A &amp; B" is kept as "A & B"; JSON null stays null
                // and unknown names are ignored.
                when (propName) {
                    "title" -> title = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        HtmlEscape.unescapeHtml(jp.text)
                    "url" -> url = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        HtmlEscape.unescapeHtml(jp.text)
                }

                // Steps over a nested object or array, such as an unknown field holding one, so
                // the next nextToken reaches a field name or the closing brace.
                jp.skipChildren()
            }

            return BnetHyperlinkReference(title, url)
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetHyperlinkReference, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val title = obj.title
            // Null fields are omitted rather than written as null, so a link with neither field
            // serializes as {}.
            if (title != null) {
                generator.writeFieldName("title")
                generator.writeString(title)
            }

            val url = obj.url
            if (url != null) {
                generator.writeFieldName("url")
                generator.writeString(url)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetHyperlinkReference): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            // Closing flushes the generator's buffer into the writer; without it the returned text
            // could be incomplete.
            generator.close()

            return writer.toString()
        }
    }
}
