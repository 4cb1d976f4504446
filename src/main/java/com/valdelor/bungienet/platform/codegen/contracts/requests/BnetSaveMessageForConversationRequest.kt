/*
 * Holds a conversation id, subject and body for saving a message, and converts them to and from
 * JSON with Jackson's streaming API. conversationId and body can be changed after construction,
 * and their setters clear the cached hash in m_hashCode so the next hashCode call recomputes it;
 * subject is fixed. toString renders the JSON from serializeToJson, and parseFromJson builds a new
 * instance from a parser positioned on an object's opening brace.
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

/**
 * Server model used to save a message.
 */

open class BnetSaveMessageForConversationRequest(
    conversationId: String? = null,
    val subject: String? = null,
    body: String? = null
) : BnetDataModel() {
    /**
     * Changing this after the object is placed in a hash-based set or map leaves it stored under
     * its old hash, so lookups can miss it.
     */
    var conversationId: String? = conversationId
        set(value) {
            field = value
            m_hashCode = null
        }

    var body: String? = body
        set(value) {
            field = value
            m_hashCode = null
        }

    /**
     * Copies the three values out of the mutable form, so later changes to that source do not
     * reach this instance.
     */
    constructor(mutable: BnetSaveMessageForConversationRequestMutable) : this(
        mutable.conversationId,
        mutable.subject,
        mutable.body
    )

    override fun toString(): String {
        return try {
            val buffer = serializeToJson(this)
            buffer ?: ""
        } catch (e: Exception) {
            Logger.w("BnetSaveMessageForConve", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        var hashCode = m_hashCode
        hashCode?.let {
            return it
        }

        // HashCodeBuilder accepts nulls, so an instance with all three fields null still gets a
        // fixed hash.
        val builder = HashCodeBuilder(9, 83)
        builder.append(conversationId)
        builder.append(subject)
        builder.append(body)
        hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance is never equal to a base
        // instance.
        if (other?.javaClass != javaClass) return false

        other as BnetSaveMessageForConversationRequest
        if (conversationId != other.conversationId) return false
        if (subject != other.subject) return false
        if (body != other.body) return false
        return true
    }

    companion object {
        /**
         * These constants hold the same JSON field names that serializeToJson writes.
         */
        @JvmField
        val VALIDATED_CONVERSATIONID: String = "conversationId"
        @JvmField
        val VALIDATED_SUBJECT: String = "subject"
        @JvmField
        val VALIDATED_BODY: String = "body"

        /**
         * Turns any exception from parseFromJson into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetSaveMessageForConversationRequest): String? {
            val sw = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jsonGenerator, obj, true)
            // close flushes the generator into sw; without it the returned string could be
            // incomplete.
            jsonGenerator.close()
            return sw.toString()
        }

        fun serializeToJson(
            jsonGenerator: JsonGenerator,
            obj: BnetSaveMessageForConversationRequest,
            writeStartAndEndObject: Boolean
        ) {
            // With false, the caller must have opened the enclosing object and must close it. Null
            // properties are omitted, so a request with all three null serializes to {}.
            if (writeStartAndEndObject) {
                jsonGenerator.writeStartObject()
            }
            obj.conversationId?.let {
                jsonGenerator.writeFieldName("conversationId")
                jsonGenerator.writeString(it)
            }
            obj.subject?.let {
                jsonGenerator.writeFieldName("subject")
                jsonGenerator.writeString(it)
            }
            obj.body?.let {
                jsonGenerator.writeFieldName("body")
                jsonGenerator.writeString(it)
            }
            if (writeStartAndEndObject) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jsonParser: JsonParser): BnetSaveMessageForConversationRequest? {
            // Precondition: the current token is START_OBJECT. Any other value is skipped and null
            // is returned.
            if (jsonParser.currentToken != JsonToken.START_OBJECT) {
                jsonParser.skipChildren()
                return null
            }

            var _nullableConversationId: String? = null
            var _nullableSubject: String? = null
            var _nullableBody: String? = null

            // Each pass reads a field name, then advances onto its value. Unknown or missing
            // fields leave the property null, and a repeated field keeps its last value.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val name: String? = jsonParser.currentName
                jsonParser.nextToken()
                // Strings are HTML-unescaped on read but written raw. So "&lt;b&gt;" is read back
                // as "<b>", and serializing again writes "<b>".
                when (name) {
                    "conversationId" -> _nullableConversationId =
                        (if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(
                            jsonParser.text
                        ))

                    "subject" -> _nullableSubject =
                        (if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(
                            jsonParser.text
                        ))

                    "body" -> _nullableBody =
                        (if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(
                            jsonParser.text
                        ))

                    else -> {}
                }
                // Skips the nested content of an unknown object or array value; after a string it
                // does nothing.
                jsonParser.skipChildren()
            }

            return BnetSaveMessageForConversationRequest(
                _nullableConversationId,
                _nullableSubject,
                _nullableBody
            )
        }
    }
}
