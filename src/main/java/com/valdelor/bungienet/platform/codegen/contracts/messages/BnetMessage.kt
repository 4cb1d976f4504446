/*
 * Converts a message record to and from JSON text with Jackson, and gives it value equality,
 * hashing and a JSON `toString`. Writing goes through `serializeToJson(obj)`, which wraps the
 * generator-level overload in a complete object on a `StringWriter`. Reading goes through
 * `parseFromJson`, which builds a new instance field by field, and `DESERIALIZER` wraps it so that
 * errors become null. `equals` and `hashCode` cover the same eleven properties, and the hash is
 * cached in `m_hashCode` on first use.
 */
package com.valdelor.bungienet.platform.codegen.contracts.messages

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

open class BnetMessage(
    var messageId: String? = null,
    var conversationId: String? = null,
    var dateSent: DateTime? = null,
    var subject: String? = null,
    var body: String? = null,
    val folderId: Int? = null,
    val systemId: Int? = null,
    val isAutoResponse: Boolean? = null,
    var memberFromId: String? = null,
    val isDeleted: Boolean? = null,
    val invitationId: String? = null
) : BnetDataModel() {
    /**
     * Copies each property of the mutable form into the matching constructor slot, in declaration
     * order.
     */
    constructor(mutable: BnetMessageMutable) : this(
        mutable.messageId,
        mutable.conversationId,
        mutable.dateSent,
        mutable.subject,
        mutable.body,
        mutable.folderId,
        mutable.systemId,
        mutable.isAutoResponse,
        mutable.memberFromId,
        mutable.isDeleted,
        mutable.invitationId
    )

    companion object {
        // Parse failures yield null instead of propagating
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // A null parser fails this assertion, and the exception is turned into a null
                // result by the catch below, the same as a malformed field value.
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        // Builds a complete JSON object string, for example `{"subject":"Hi","folderId":3}` for a
        // message that has only those two properties set.
        fun serializeToJson(obj: BnetMessage) : String {
            val sw = StringWriter()

            val json = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(json, obj, true)
            // Closing the generator flushes its buffered output into `sw`; reading `sw` before
            // this could return incomplete text.
            json.close()

            return sw.toString()
        }

        // When `writeStartAndEnd` is false, the caller must already have opened an object and must
        // close it afterwards, so these fields can be merged into an enclosing object.
        fun serializeToJson(json: JsonGenerator, obj: BnetMessage, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                json.writeStartObject()
            }

            // Null properties are left out rather than written as JSON null, so on reparse an
            // omitted key and a null value both come back as null.
            if (obj.messageId != null) {
                json.writeFieldName("messageId")
                json.writeString(obj.messageId)
            }

            if (obj.conversationId != null) {
                json.writeFieldName("conversationId")
                json.writeString(obj.conversationId)
            }

            if (obj.dateSent != null) {
                json.writeFieldName("dateSent")
                // The date goes out as `DateTime.toString()` text, and `parseFromJson` reads it
                // back through the `DateTime` string constructor.
                json.writeString(obj.dateSent!!.toString())
            }

            if (obj.subject != null) {
                json.writeFieldName("subject")
                json.writeString(obj.subject)
            }

            if (obj.body != null) {
                json.writeFieldName("body")
                json.writeString(obj.body)
            }

            if (obj.folderId != null) {
                json.writeFieldName("folderId")
                json.writeNumber(obj.folderId!!)
            }

            if (obj.systemId != null) {
                json.writeFieldName("systemId")
                json.writeNumber(obj.systemId!!)
            }

            if (obj.isAutoResponse != null) {
                json.writeFieldName("isAutoResponse")
                json.writeBoolean(obj.isAutoResponse!!)
            }

            if (obj.memberFromId != null) {
                json.writeFieldName("memberFromId")
                json.writeString(obj.memberFromId)
            }

            if (obj.isDeleted != null) {
                json.writeFieldName("isDeleted")
                json.writeBoolean(obj.isDeleted!!)
            }

            if (obj.invitationId != null) {
                json.writeFieldName("invitationId")
                json.writeString(obj.invitationId)
            }

            if (writeStartAndEnd) {
                json.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetMessage? {

            // Precondition: the parser must already be on the object's opening brace. Otherwise
            // `skipChildren` skips past an array or object, does nothing for a scalar, and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var messageId: String? = null
            var conversationId: String? = null
            var dateSent: DateTime? = null
            var subject: String? = null
            var body: String? = null
            var folderId: Int? = null
            var systemId: Int? = null
            var isAutoResponse: Boolean? = null
            var memberFromId: String? = null
            var isDeleted: Boolean? = null
            var invitationId: String? = null

            // Each pass reads a field name, steps to its value, and handles that value. The loop
            // ends with the parser on this object's closing brace, so a caller can continue from
            // there.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()  //move to value, or START_OBJECT/START_ARRAY

                // Unknown names match no branch and are ignored. A repeated name overwrites the
                // earlier value, so the last occurrence wins.
                when (fieldname) {
                    "messageId" -> {
                        // Text fields are HTML-unescaped on read but written back unchanged by
                        // serializeToJson, so reparsing that output unescapes again: "&amp;lt;"
                        // reads as "&lt;", then as "<".
                        messageId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "conversationId" -> {
                        conversationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "dateSent" -> {
                        // A text that the `DateTime` constructor cannot parse throws here; under
                        // `DESERIALIZER` that makes the whole message null.
                        dateSent = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }
                    "subject" -> {
                        subject = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "body" -> {
                        body = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "folderId" -> {
                        // A non-numeric token throws from `intValue`, which aborts the whole parse
                        // rather than leaving just this field null.
                        folderId = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "systemId" -> {
                        systemId = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "isAutoResponse" -> {
                        isAutoResponse = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "memberFromId" -> {
                        memberFromId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "isDeleted" -> {
                        isDeleted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "invitationId" -> {
                        invitationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                // If the value was an object or array, whether under an unknown name or of an
                // unexpected shape, this skips to its end so the next `nextToken` lands on the
                // following field name. For scalars it does nothing.
                jp.skipChildren()
            }

            return BnetMessage(
                messageId,
                conversationId,
                dateSent,
                subject,
                body,
                folderId,
                systemId,
                isAutoResponse,
                memberFromId,
                isDeleted,
                invitationId
            )
        }
    }

    /**
     * Returns the JSON form, and falls back to an empty string after logging a warning if
     * serialization throws.
     */
    override fun toString(): String {
        try {
            val result = BnetMessage.serializeToJson(this)
            if(result != null)
                return result
        } catch (e: Exception) {
            Logger.w("BnetMessage", "Failed to serialize ")
        }
        return ""
    }

    /**
     * The hash is computed once from all eleven properties and then reused from `m_hashCode` on
     * later calls.
     */
    override fun hashCode(): Int {
        var localHashCode = m_hashCode
        if (localHashCode == null) {
            val builder = HashCodeBuilder(69, 25)

            builder.append(messageId)
            builder.append(conversationId)
            builder.append(dateSent)
            builder.append(subject)
            builder.append(body)
            builder.append(folderId)
            builder.append(systemId)
            builder.append(isAutoResponse)
            builder.append(memberFromId)
            builder.append(isDeleted)
            builder.append(invitationId)

            localHashCode = builder.build()
            m_hashCode = localHashCode
        }

        return localHashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // `BnetMessage`, even when every property matches.
        if (javaClass !== other?.javaClass) return false

        val rhs = other as BnetMessage

        // Properties are compared with Kotlin `!=`, that is null-aware `equals`, in the same order
        // and over the same set that `hashCode` uses.
        if (messageId != rhs.messageId) return false
        if (conversationId != rhs.conversationId) return false
        if (dateSent != rhs.dateSent) return false
        if (subject != rhs.subject) return false
        if (body != rhs.body) return false
        if (folderId != rhs.folderId) return false
        if (systemId != rhs.systemId) return false
        if (isAutoResponse != rhs.isAutoResponse) return false
        if (memberFromId != rhs.memberFromId) return false
        if (isDeleted != rhs.isDeleted) return false
        if (invitationId != rhs.invitationId) return false

        return true
    }
}
