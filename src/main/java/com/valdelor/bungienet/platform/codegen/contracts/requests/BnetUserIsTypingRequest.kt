/*
 * Wraps the single conversation id sent in a user-is-typing request and converts it to and from
 * JSON through serializeToJson and parseFromJson. The property is read-only, so once hashCode
 * stores its result in m_hashCode, nothing here clears it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.requests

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

open class BnetUserIsTypingRequest(
    val conversationId: String?
) : BnetDataModel() {
    /**
     * Serialization failures are logged and produce an empty string instead of an exception.
     */
    override fun toString(): String {
        return try {
            val buffer = serializeToJson(this)
            buffer ?: ""
        } catch (e: Exception) {
            Logger.w("BnetUserIsTypingRequest", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        var hashCode = m_hashCode
        hashCode?.let {
            return it
        }

        // With a null conversationId the builder still produces a fixed value, so all such
        // instances hash alike and also compare equal.
        val builder = HashCodeBuilder(61, 35)
        builder.append(conversationId)
        hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact runtime-class check, so a subclass instance is never equal to a base
        // instance.
        if (other?.javaClass != javaClass) return false

        other as BnetUserIsTypingRequest
        if (conversationId != other.conversationId) return false
        return true
    }

    companion object {
        @JvmField
        val VALIDATED_CONVERSATIONID: String = "conversationId"

        /**
         * Any exception from parseFromJson becomes null here.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetUserIsTypingRequest): String? {
            val sw = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jsonGenerator, obj, true)
            // Closing flushes the buffered JSON into sw before it is read.
            jsonGenerator.close()
            return sw.toString()
        }

        fun serializeToJson(
            jsonGenerator: JsonGenerator,
            obj: BnetUserIsTypingRequest,
            writeStartAndEndObject: Boolean
        ) {
            // A null conversationId writes nothing, giving {} when the braces are written.
            if (writeStartAndEndObject) {
                jsonGenerator.writeStartObject()
            }
            obj.conversationId?.let {
                jsonGenerator.writeFieldName("conversationId")
                jsonGenerator.writeString(it)
            }
            if (writeStartAndEndObject) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jsonParser: JsonParser): BnetUserIsTypingRequest? {
            // Anything other than START_OBJECT is skipped whole and yields null.
            if (jsonParser.currentToken != JsonToken.START_OBJECT) {
                jsonParser.skipChildren()
                return null
            }

            var _nullableConversationId: String? = null

            // Moves to a field name, then onto its value. A repeated conversationId keeps its last
            // value, and a missing one stays null.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val name: String? = jsonParser.currentName
                jsonParser.nextToken()
                // conversationId is HTML-unescaped on read but written raw, so "a&amp;b" is read
                // back as "a&b".
                when (name) {
                    "conversationId" -> _nullableConversationId =
                        (if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(
                            jsonParser.text
                        ))

                    else -> {}
                }
                // Steps past the body of an unknown object or array value; after a string it
                // leaves the parser where it is.
                jsonParser.skipChildren()
            }

            return BnetUserIsTypingRequest(_nullableConversationId)
        }
    }
}
