/*
 * Holds a count tied to a group ID and a conversation ID, and converts it to and from JSON through
 * Jackson's streaming API. parseFromJson reads one object's fields into a new instance. The
 * serializeToJson overloads write back whichever fields are non-null, and toString reuses the
 * string overload. equals compares all three fields, and hashCode builds from the same three once,
 * then returns the stored value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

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

open class BnetGroupItemCount(
        val groupId: String?,
        val count: Int?,
        val conversationId: String?
) : BnetDataModel() {

    /**
     * A successful write always produces at least {}, so an empty string here means serialization
     * threw and was only logged.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = BnetGroupItemCount.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetGroupItemCount", "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        // Computed only on the first call and kept in m_hashCode afterwards. It uses the same
        // three fields as equals, so equal objects hash alike.
        return m_hashCode ?: HashCodeBuilder(23, 21).apply {
            append(groupId)
            append(count)
            append(conversationId)
        }.build().let { hash ->
            hash.also { m_hashCode = it }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Runtime class comparison means a subclass instance is never equal to a plain
        // BnetGroupItemCount.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetGroupItemCount

        if (groupId != rhs.groupId) {
            return false
        }

        if (count != rhs.count) {
            return false
        }

        if (conversationId != rhs.conversationId) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Private to this class; a null parser or any parse error comes back as null rather than
         * an exception.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        // Serialize a single object into a string
        fun serializeToJson(obj: BnetGroupItemCount): String {
            val stringWriter = StringWriter()
            // Closing the generator flushes its buffered output into the StringWriter, so the
            // writer is read only after close.
            JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter).let { jg ->
                BnetGroupItemCount.serializeToJson(jg, obj, true)
                jg.close()
            }
            return stringWriter.toString()
        }

        // Serialize a single object using the given generator
        fun serializeToJson(jg: JsonGenerator, obj: BnetGroupItemCount, includeStartAndEnd: Boolean) {
            // With false, only the field entries are written, for callers embedding them in an
            // object they opened themselves.
            if (includeStartAndEnd) {
                // Start of object.
                jg.writeStartObject()
            }
            // Null fields are omitted, and parsing this output gives them back as null because the
            // parser's defaults are null.
            obj.groupId?.let { groupId_val ->
                // Begin field: groupId
                jg.writeFieldName("groupId")
                jg.writeString(groupId_val)
            }
            obj.count?.let { count_val ->
                // Begin field: count
                jg.writeFieldName("count")
                jg.writeNumber(count_val)
            }
            obj.conversationId?.let { conversationId_val ->
                // Begin field: conversationId
                jg.writeFieldName("conversationId")
                jg.writeString(conversationId_val)
            }
            if (includeStartAndEnd) {
                // End. Don't forget to close the object!
                jg.writeEndObject()
            }
        }

        // Parse a single object with the given parser
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupItemCount? {
            // A non-object value is stepped over and gives null, so a JSON null or an array in
            // place of this object yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var _groupId: String? = null
            var _count: Int? = null
            var _conversationId: String? = null

            // Continue until we get to the end object
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val key = jp.currentName
                // Moves from the field name onto its value, which the branches below read.
                jp.nextToken()
                // count is read with intValue; the two ID strings are HTML-unescaped; any other
                // key matches no branch and is dropped.
                when (key) {
                    "count" -> _count = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue // Primitive parse
                    "groupId" -> _groupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text) // String parse
                    "conversationId" -> _conversationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text) // String parse
                }
                // Steps over a nested object or array under an unknown key so the loop resumes at
                // the next field name; for scalars it does nothing.
                jp.skipChildren()
            }

            // Keys missing from the JSON reach the constructor as null.
            return BnetGroupItemCount(
                    _groupId,
                    _count,
                    _conversationId)
        }
    }
}
