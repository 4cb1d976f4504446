/*
 * Carries a topic id and a comment count and moves them to and from JSON through Jackson's
 * streaming API. Writes skip null fields, and reads tolerate missing or unknown ones. toString
 * returns the JSON text, or an empty string on failure, and hashCode caches its value in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.content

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

class BnetCommentSummary(
    val topicId: String?,
    val commentCount: Int?
) : BnetDataModel() {

    override fun toString(): String = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetCommentSummary", "Failed to serialize "); null } ?: ""

    /**
     * Example: with both fields null, HashCodeBuilder starts at 3 and multiplies by 57 for each
     * null, giving 171 and then 9747, which is stored in m_hashCode.
     */
    override fun hashCode(): Int =
        m_hashCode ?: HashCodeBuilder(3, 57)
            .append(topicId)
            .append(commentCount)
            .build().also { m_hashCode = it }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetCommentSummary
        if (topicId != other.topicId) return false
        if (commentCount != other.commentCount) return false
        return true
    }

    companion object {
        /**
         * Any parse failure, including a commentCount outside the Int range, becomes null here
         * instead of an exception.
         */
        private val DESERIALIZER: ClassDeserializer<BnetCommentSummary> = ClassDeserializer { jp ->
            try { parseFromJson(jp) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetCommentSummary): String {
            val buf = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(buf)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return buf.toString()
        }

        fun serializeToJson(jgen: JsonGenerator, obj: BnetCommentSummary, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            obj.topicId?.let {
                jgen.writeFieldName("topicId")
                jgen.writeString(it)
            }

            // Left out when null, so parsing this output restores null because the key is missing.
            obj.commentCount?.let {
                jgen.writeFieldName("commentCount")
                jgen.writeNumber(it)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetCommentSummary? {
            var topicId: String? = null
            var commentCount: Int? = null

            // Input that is not an object, such as a bare string or an array, is skipped and
            // produces no instance.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // topicId is HTML-unescaped on read, so &amp; becomes &, but it is written back
                // without re-escaping. A round trip therefore does not reproduce the original
                // text.
                when (fieldName) {
                    "topicId" -> topicId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "commentCount" -> commentCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                }
                // Keeps the loop aligned on field names when a value is a nested object or array.
                jp.skipChildren()
            }

            return BnetCommentSummary(
                topicId = topicId, commentCount = commentCount
            )
        }
    }
}
