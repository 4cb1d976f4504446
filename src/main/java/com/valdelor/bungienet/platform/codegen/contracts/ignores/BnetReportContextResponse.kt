/*
 * Holds the context of a report (ids, item type, subject, body, link or image, tags and author)
 * and converts it to and from JSON with Jackson's streaming generator and parser. parseFromJson
 * reads one object token by token and HTML-unescapes its strings. The companion DESERIALIZER wraps
 * parseFromJson so that any exception becomes null. serializeToJson writes only the non-null
 * fields, hands the author to BnetGeneralUser, and toString returns that JSON. hashCode is
 * computed once and cached in m_hashCode, and equals compares every property of objects of the
 * same runtime class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.ignores

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonToken.START_ARRAY
import com.fasterxml.jackson.core.JsonToken.START_OBJECT
import com.fasterxml.jackson.core.JsonToken.VALUE_NULL

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape.unescapeHtml

/**
 * Every property is nullable, so a report context can be built from a partial JSON object; a
 * missing field and a JSON null both end up as null.
 */
public open class BnetReportContextResponse public constructor(
    public val reportId: String?,
    public val contextItemId: String?,
    public val contextItemType: BnetIgnoredItemType?,
    public val subject: String?,
    public val body: String?,
    public val urlLinkOrImage: String?,
    public val tags: List<String>?,
    public val author: BnetGeneralUser?
) : BnetDataModel() {

    /**
     * Goes through the companion serializer, so the text is the same compact JSON that
     * serializeToJson produces; on failure a warning is logged and an empty string is returned.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetReportContextRespon", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        // The first call builds the hash and stores it in m_hashCode, and later calls return the
        // stored value; the properties are val, so the cached value stays valid.
        val localHash = m_hashCode
        if (localHash == null) {
            val hashCodeBuilder = HashCodeBuilder(29, 55)
            hashCodeBuilder.append(reportId)
            hashCodeBuilder.append(contextItemId)
            // builds a lambda that is never invoked, so the item type is left out of the hash
            contextItemType?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(subject)
            hashCodeBuilder.append(body)
            hashCodeBuilder.append(urlLinkOrImage)
            // Tags are appended one by one, so a null list and an empty list add nothing to the
            // hash, while equals still tells them apart.
            tags?.forEach { hashCodeBuilder.append(it) }
            hashCodeBuilder.append(author)
            return hashCodeBuilder.build().also { m_hashCode = it }
        }

        return localHash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is-check means a subclass instance never
        // equals a plain BnetReportContextResponse, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        val rhs = other as BnetReportContextResponse

        if (reportId != rhs.reportId) return false
        if (contextItemId != rhs.contextItemId) return false
        if (contextItemType != rhs.contextItemType) return false
        if (subject != rhs.subject) return false
        if (body != rhs.body) return false
        if (urlLinkOrImage != rhs.urlLinkOrImage) return false
        // List equality goes element by element in order, so the same tags in a different order
        // make the objects unequal.
        if (tags != rhs.tags) return false
        if (author != rhs.author) return false

        return true
    }

    companion object {

        /**
         * Expects the parser to be on the object's START_OBJECT, and turns any exception thrown
         * while parsing into a null result instead of propagating it.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer parseFromJson(jp)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetReportContextResponse): String {
            val sw = StringWriter()
            // Closing the generator flushes its buffered output into the StringWriter, so sw must
            // only be read after close.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetReportContextResponse, includeStartEndObject: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened.
            if (includeStartEndObject) {
                generator.writeStartObject()
            }
            // Null properties are left out rather than written as JSON null, so an object with
            // only reportId = "r1" serializes as {"reportId":"r1"}.
            if (obj.reportId != null) {
                generator.writeFieldName("reportId")
                generator.writeString(obj.reportId)
            }
            if (obj.contextItemId != null) {
                generator.writeFieldName("contextItemId")
                generator.writeString(obj.contextItemId)
            }
            if (obj.contextItemType != null) {
                generator.writeFieldName("contextItemType")
                // The item type is written as its numeric value; parseFromJson accepts either that
                // number or a string.
                generator.writeNumber(obj.contextItemType.value)
            }
            if (obj.subject != null) {
                generator.writeFieldName("subject")
                generator.writeString(obj.subject)
            }
            if (obj.body != null) {
                generator.writeFieldName("body")
                generator.writeString(obj.body)
            }
            if (obj.urlLinkOrImage != null) {
                generator.writeFieldName("urlLinkOrImage")
                generator.writeString(obj.urlLinkOrImage)
            }
            if (obj.tags != null) {
                generator.writeFieldName("tags")
                generator.writeStartArray()
                obj.tags.forEach { generator.writeString(it) }
                generator.writeEndArray()
            }
            if (obj.author != null) {
                generator.writeFieldName("author")
                // The nested user is written as a complete object of its own, which is why true is
                // passed for includeStartEndObject.
                BnetGeneralUser.serializeToJson(generator, obj.author, true)
            }

            if (includeStartEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetReportContextResponse? {
            // Any other starting token, such as a JSON null or an array, is skipped together with
            // its children so the caller's parser stays in step, and null is returned.
            if (jp.currentToken != START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var reportId: String? = null
            var contextItemId: String? = null
            var contextItemType: BnetIgnoredItemType? = null
            var subject: String? = null
            var body: String? = null
            var urlLinkOrImage: String? = null
            var tags: MutableList<String>? = null
            var author: BnetGeneralUser? = null

            // Each pass reads one field: the loop token is the field name and the next token is
            // its value. Field names that match no branch are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                // Strings are HTML-unescaped on read, e.g. "&lt;b&gt;" becomes "<b>". Serializing
                // writes them back without re-escaping.
                when (fieldName) {
                    "reportId" -> reportId = if (jp.currentToken == VALUE_NULL) null else unescapeHtml(jp.text)
                    "contextItemId" -> contextItemId = if (jp.currentToken == VALUE_NULL) null else unescapeHtml(jp.text)
                    "contextItemType" -> contextItemType = when {
                        jp.currentToken == VALUE_NULL -> null
                        // A numeric token is mapped with fromInt, and anything else, such as a
                        // name string, is mapped with fromString.
                        jp.currentToken.isNumeric -> BnetIgnoredItemType.fromInt(jp.intValue)
                        else -> BnetIgnoredItemType.fromString(jp.text)
                    }
                    "subject" -> subject = if (jp.currentToken == VALUE_NULL) null else unescapeHtml(jp.text)
                    "body" -> body = if (jp.currentToken == VALUE_NULL) null else unescapeHtml(jp.text)
                    "urlLinkOrImage" -> urlLinkOrImage = if (jp.currentToken == VALUE_NULL) null else unescapeHtml(jp.text)
                    "tags" -> {
                        // tags becomes an empty list as soon as the field appears, so "tags": null
                        // or a non-array value gives an empty list, not null.
                        tags = mutableListOf()
                        if (jp.currentToken == START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listValue = if (jp.currentToken == VALUE_NULL) null else unescapeHtml(jp.text)
                                // JSON null entries are dropped, so ["a",null,"b"] yields
                                // ["a","b"].
                                listValue?.let { tags.add(it) }
                            }
                        }
                    }
                    "author" -> author = if (jp.currentToken == VALUE_NULL) null else BnetGeneralUser.parseFromJson(jp)
                }

                // After a scalar, or after the tags loop stops on END_ARRAY, this does nothing.
                // After an object or array value that no branch consumed, it moves past the
                // matching end token, so the next nextToken lands on a field name or on
                // END_OBJECT.
                jp.skipChildren()
            }
            // The parser is left on this object's END_OBJECT, ready for the caller to continue.
            return BnetReportContextResponse(reportId, contextItemId, contextItemType, subject, body, urlLinkOrImage, tags, author)
        }
    }
}
