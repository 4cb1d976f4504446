/*
 * Holds one news article entry and converts it to and from JSON with Jackson's streaming API,
 * under names such as Title, Link and PubDate. serializeToJson writes each non-null property as a
 * JSON string. parseFromJson reads those properties back from an object, HTML-unescapes every text
 * field and builds a Joda DateTime from PubDate. toString reuses the serializer, and equals and
 * hashCode cover all eight properties, with the hash kept in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.content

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
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

class BnetNewsArticleRssItem(
        val title: String?,
        val link: String?,
        val pubDate: DateTime?,
        val uniqueIdentifier: String?,
        val description: String?,
        val htmlContent: String?,
        val imagePath: String?,
        val optionalMobileImagePath: String?
) : BnetDataModel() {
    /**
     * Returns the JSON form of the item; if serialization throws, it logs a warning and returns an
     * empty string instead of passing the exception on.
     */
    override fun toString(): String {
        val jsonSerialization: String
        try {
            jsonSerialization = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            return ""
        }

        return jsonSerialization
    }

    /**
     * The hash is computed on the first call, stored in m_hashCode and returned from there
     * afterwards, which holds because every property is a val. HashCodeBuilder needs an odd seed
     * and multiplier, as 3 and 39 are. It multiplies by 39 and adds each property's hash, with
     * null adding 0, so an all-null item hashes to 3 times 39 to the eighth power in wrapping Int
     * arithmetic.
     */
    override fun hashCode(): Int {
        val copyRef = m_hashCode
        if (copyRef != null) {
            return copyRef
        }
        return HashCodeBuilder(3, 39)
                .append(this.title)
                .append(this.link)
                .append(this.pubDate)
                .append(this.uniqueIdentifier)
                .append(this.description)
                .append(this.htmlContent)
                .append(this.imagePath)
                .append(this.optionalMobileImagePath)
                .build().also { m_hashCode = it }
    }

    /**
     * Requires the exact same runtime class, then matches all eight properties with ==, nulls
     * included, which agrees with the properties hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        val temp = other as BnetNewsArticleRssItem
        if (this.title != temp.title)
            return false
        if (this.link != temp.link)
            return false
        if (this.pubDate != temp.pubDate)
            return false
        if (this.uniqueIdentifier != temp.uniqueIdentifier)
            return false
        if (this.description != temp.description)
            return false
        if (this.htmlContent != temp.htmlContent)
            return false
        if (this.imagePath != temp.imagePath)
            return false
        if (this.optionalMobileImagePath != temp.optionalMobileImagePath)
            return false

        return true
    }

    companion object {
        private const val TAG = "BnetNewsArticleRssItem"

        /**
         * Adapts parseFromJson to ClassDeserializer, turning any exception, such as a malformed
         * PubDate, into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetNewsArticleRssItem> { parser ->
            try {
                BnetNewsArticleRssItem.parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes its buffered output into the StringWriter, so the writer
         * is read only after close.
         */
        fun serializeToJson(obj: BnetNewsArticleRssItem): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetNewsArticleRssItem.serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * With writeStartAndEnd false only the field entries are written, so a caller can place
         * them in an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetNewsArticleRssItem, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            // Title
            if (null != obj.title) {
                generator.writeFieldName("Title")
                generator.writeString(obj.title)
            }

            // Link
            if (null != obj.link) {
                generator.writeFieldName("Link")
                generator.writeString(obj.link)
            }

            // PubDate
            if (null != obj.pubDate) {
                generator.writeFieldName("PubDate")
                // DateTime.toString gives ISO 8601 text, which the DateTime(String) constructor in
                // parseFromJson reads back.
                generator.writeString(obj.pubDate.toString())
            }

            // UniqueIdentifier
            if (null != obj.uniqueIdentifier) {
                generator.writeFieldName("UniqueIdentifier")
                generator.writeString(obj.uniqueIdentifier)
            }

            // Description
            if (null != obj.description) {
                generator.writeFieldName("Description")
                generator.writeString(obj.description)
            }

            // HtmlContent
            if (null != obj.htmlContent) {
                generator.writeFieldName("HtmlContent")
                generator.writeString(obj.htmlContent)
            }

            // ImagePath
            if (null != obj.imagePath) {
                generator.writeFieldName("ImagePath")
                generator.writeString(obj.imagePath)
            }

            // OptionalMobileImagePath
            if (null != obj.optionalMobileImagePath) {
                generator.writeFieldName("OptionalMobileImagePath")
                generator.writeString(obj.optionalMobileImagePath)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT; any other
         * token is skipped with its children and yields null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetNewsArticleRssItem? {

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Iterate through the json object tokens
            var title: String? = null
            var link: String? = null
            var pubDate: DateTime? = null
            var uniqueIdentifier: String? = null
            var description: String? = null
            var htmlContent: String? = null
            var imagePath: String? = null
            var optionalMobileImagePath: String? = null

            // Each pass starts on a FIELD_NAME token and nextToken moves to its value;
            // skipChildren at the end jumps over an unconsumed object or array, such as one under
            // an unknown name, so the next pass lands on the following field or the closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken()
                if (null != fieldName) {
                    // Strings are HTML-unescaped on read but written back as they are, so repeated
                    // round trips can change text: "&amp;lt;" parses to "&lt;", which parses again
                    // to "<". A malformed PubDate makes DateTime throw, which aborts the whole
                    // item.
                    when (fieldName) {
                        "Title" -> title = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                        "Link" -> link = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                        "PubDate" -> pubDate = if (jp.currentToken === JsonToken.VALUE_NULL) null else DateTime(jp.text)

                        "UniqueIdentifier" -> uniqueIdentifier = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                        "Description" -> description = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                        "HtmlContent" -> htmlContent = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                        "ImagePath" -> imagePath = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                        "OptionalMobileImagePath" -> optionalMobileImagePath = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                jp.skipChildren()
            }


            // Names that never appeared leave their properties null, so {} yields an item with all
            // eight values null.
            return BnetNewsArticleRssItem(title, link, pubDate, uniqueIdentifier, description, htmlContent, imagePath, optionalMobileImagePath)
        }
    }
}
