/*
 * Holds a request to open a conversation and converts it to and from JSON with Jackson's streaming
 * API. serializeToJson writes only the non-null fields, and toString renders the object through
 * it. parseFromJson rebuilds an instance token by token and HTML-unescapes each string. equals
 * compares the three properties, and hashCode stores its first result in m_hashCode.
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

class BnetCreateConversationRequest(
    membersToId: List<String>? = null,
    val subject: String? = null,
    var body: String? = null
)
    : BnetDataModel() {
    constructor(mutable: BnetCreateConversationRequestMutable) : this(
        mutable.membersToId,
        mutable.subject,
        mutable.body
    )


    /**
    * A list of the membership ids of users to include in the conversation.
    */


    var membersToId: List<String>? = membersToId
        
    /**
     * Gives the JSON from serializeToJson; if that throws, a warning is logged and an empty string
     * is returned rather than the exception.
     */
    override fun toString(): String {
        val result = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetCreateConversationR", "Failed to serialize ")
            null
        }
        return result ?: ""
    }

    /**
     * After the first call, the stored m_hashCode is returned without recomputing. List items are
     * appended one by one, so a null list and an empty list hash alike. With every field null the
     * total goes 83, then 83*83 = 6889 after subject, then 6889*83 = 571787 after body.
     */
    override fun hashCode(): Int {
        val mHashCode = m_hashCode
        if (mHashCode != null)
            return mHashCode

        val hashCodeBuilder = HashCodeBuilder(83, 83)
        this.membersToId?.let {
            for (item: String? in it) {
                hashCodeBuilder.append(item)
            }
        }
        hashCodeBuilder.append(subject)
        hashCodeBuilder.append(body)

        val hashCode = hashCodeBuilder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // The runtime classes must match exactly, so an instance of a subclass never equals this
        // one even when the fields match.
        if (javaClass != other?.javaClass)
            return false

        val rhs = (other as BnetCreateConversationRequest)

        if (this.membersToId != rhs.membersToId) return false
        if (this.subject != rhs.subject) return false
        if (this.body != rhs.body) return false
        return true
    }

    companion object {
        /**
         * Turns any exception from parseFromJson, including one from malformed input, into a null
         * result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetCreateConversationRequest> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * These are the JSON field names that serializeToJson writes and parseFromJson matches.
         */
        const val VALIDATED_MEMBERSTOID: String = "membersToId"
        const val VALIDATED_SUBJECT: String = "subject"
        const val VALIDATED_BODY: String = "body"

        /**
         * Closing the generator flushes its buffer into the writer before the text is read;
         * subject "hi" with the other fields null gives {"subject":"hi"}.
         */
        fun serializeToJson(obj: BnetCreateConversationRequest): String {
            val writer = StringWriter()

            val generator: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the field entries are written, so the caller must open
         * and close the enclosing object itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetCreateConversationRequest, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd)
                generator.writeStartObject()

            if (obj.membersToId != null) {
                generator.writeFieldName("membersToId")

                generator.writeStartArray()

                // Strings are written without HTML escaping, but parseFromJson unescapes them, so
                // a stored "&amp;" comes back as "&".
                for (item: String? in obj.membersToId!!)
                    generator.writeString(item)

                generator.writeEndArray()
            }

            if (obj.subject != null) {
                generator.writeFieldName("subject")

                generator.writeString(obj.subject)
            }

            if (obj.body != null) {
                generator.writeFieldName("body")

                generator.writeString(obj.body)
            }

            if (writeStartAndEnd)
                generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetCreateConversationRequest? {
            // The parser must already be on START_OBJECT; for any other token its subtree is
            // skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var instance_membersToId: MutableList<String>? = null
            var instance_subject: String? = null
            var instance_body: String? = null

            // Each pass reads a field name and then moves to its value. Unknown names match no
            // branch, and their values are passed over by skipChildren.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname =  jp.currentName
                jp.nextToken()

                if (fieldname != null) {
                    when (fieldname) {
                        "membersToId" -> {
                            // The list is reset each time the key appears, so a duplicate key
                            // keeps only its last value; a value that is not an array leaves an
                            // empty list.
                            instance_membersToId = mutableListOf()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val item: String? = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        HtmlEscape.unescapeHtml (
                                            jp.text)

                                    // Null items are dropped, so ["1",null,"2"] parses to
                                    // ["1","2"].
                                    if (item != null)
                                        instance_membersToId.add(item)
                                }
                            }
                        }
                        "subject" -> instance_subject = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            HtmlEscape.unescapeHtml (
                                jp.text)
                        "body" -> instance_body = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            HtmlEscape.unescapeHtml (
                                jp.text)
                    }
                }

                // After an array is read the current token is END_ARRAY, so this does nothing; it
                // moves only past an object or array value that no branch consumed.
                jp.skipChildren()
            }

            return BnetCreateConversationRequest(
                membersToId=instance_membersToId,
                subject=instance_subject,
                body=instance_body
            )
        }
    }
}
