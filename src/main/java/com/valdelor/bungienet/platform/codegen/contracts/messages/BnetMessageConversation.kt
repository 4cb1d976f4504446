/*
 * Holds one message conversation as nullable fields and converts it to and from JSON with
 * Jackson's streaming API. The companion object does the work: serializeToJson writes only the
 * non-null fields into a generator, and parseFromJson reads them back token by token into a new
 * instance. toString returns the serialized JSON. equals compares every field, and hashCode
 * rebuilds a hash from the fields each time it is called and stores it in the inherited
 * m_hashCode. conversationId and isRead are the only mutable properties, so they are the only ones
 * whose changes can alter the JSON, the equality or the hash after construction.
 */
package com.valdelor.bungienet.platform.codegen.contracts.messages

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Every property defaults to null, so any subset can be given by name. Because conversationId and
 * isRead are var and both feed equals and hashCode, changing either while the object is a HashMap
 * key or HashSet element leaves it filed under its old hash.
 */
open class BnetMessageConversation(
    var conversationId: String? = null,
    val memberFromId: String? = null,

    val dateStarted: DateTime? = null,
    val totalMessageCount: Int? = null,
    val lastMessageSent: DateTime? = null,
    val lastMessageId: String? = null,
    val isGlobal: Boolean? = null,
    val isLocked: Boolean? = null,
    val invitationId: String? = null,
    val starter: String? = null,
    val lastRead: DateTime? = null,
    val status: Int? = null,
    val subject: String? = null,
    val body: String? = null,
    val isAutoResponse: Boolean? = null,
    var isRead: Boolean? = null,

    val ownerEntityId: String? = null,
    val ownerEntityType: BnetEntityType? = null,
    val targetMembershipId: String? = null,
    val ownerEntityGroupType: BnetGroupType? = null,
    val systemId: Int? = null
) : BnetDataModel() {
    // Json

    override fun toString(): String {
        // Serialization failures are swallowed here, so toString never throws; on any exception it
        // logs a warning and the elvis turns the null into an empty string.
        return try {
            BnetMessageConversation.serializeToJson(this)
        } catch (e: Exception) {
            // The message carries no exception detail, so the cause of a failed serialization is
            // not recorded here.
            Logger.w("BnetMessageConversation", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * Returns a hash code value for the object. This method is
     * supported for the benefit of hash tables such as those provided by
     * {@link HashMap}.
     *
     * @return a hash code value for this object.
     * @see Object.equals
     * @see System.identityHashCode
     */
    override fun hashCode(): Int {
        // The hash is rebuilt on every call and the latest value is stored in m_hashCode, so
        // changing conversationId or isRead is reflected in the hash.
        var result: Int? = null
        if (result == null) {
            // HashCodeBuilder needs two odd numbers, and 43 and 93 both are. Starting from 43,
            // each append multiplies the running total by 93 and adds the field's hash, with a
            // null field adding zero. So the field order below decides the result.
            val builder = HashCodeBuilder(43, 93)
                .append(conversationId)
                .append(memberFromId)
                .append(dateStarted)
                .append(totalMessageCount)
                .append(lastMessageSent)
                .append(lastMessageId)
                .append(isGlobal)
                .append(isLocked)
                .append(invitationId)
                .append(starter)
                .append(lastRead)
                .append(status)
                .append(subject)
                .append(body)
                .append(isAutoResponse)
                .append(isRead)
                .append(ownerEntityId)
            // The lambda is created but never invoked, so ownerEntityType adds nothing to the hash
            ownerEntityType?.let { { builder.append(it.value) } }
            // ownerEntityGroupType is appended as the enum object itself, so its contribution is
            // the enum's own hashCode rather than its numeric value.
            result = builder
                .append(targetMembershipId)
                .append(ownerEntityGroupType)
                .append(systemId)
                .build()
            // The computed value is written to the shared m_hashCode field of the base class on
            // every call, overwriting whatever was stored there before.
            m_hashCode = result
        }
        // result is non-null at this point because the block above always runs, which makes the
        // returned Int safe to unbox.
        return result
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    override fun equals(other: Any?): Boolean {
        // Identity is checked first so that comparing an object with itself skips all the field
        // comparisons.
        if (this === other) return true
        // The runtime classes must match exactly, so an instance of a subclass of this open class
        // is never equal to a plain BnetMessageConversation, even when every field matches.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail because the class check above already rejected null and every
        // other type.
        other as BnetMessageConversation

        // Each comparison uses Kotlin's ==, which calls equals and treats two nulls as equal.
        // DateTime fields compare by instant and chronology together, so the same moment in two
        // different zones counts as different.
        if (conversationId != other.conversationId) return false
        if (memberFromId != other.memberFromId) return false
        if (dateStarted != other.dateStarted) return false
        if (totalMessageCount != other.totalMessageCount) return false
        if (lastMessageSent != other.lastMessageSent) return false
        if (lastMessageId != other.lastMessageId) return false
        if (isGlobal != other.isGlobal) return false
        if (isLocked != other.isLocked) return false
        if (invitationId != other.invitationId) return false
        if (starter != other.starter) return false
        if (lastRead != other.lastRead) return false
        if (status != other.status) return false
        if (subject != other.subject) return false
        if (body != other.body) return false
        if (isAutoResponse != other.isAutoResponse) return false
        if (isRead != other.isRead) return false
        if (ownerEntityId != other.ownerEntityId) return false
        // Unlike the hash, equality does compare ownerEntityType.
        if (ownerEntityType != other.ownerEntityType) return false
        if (targetMembershipId != other.targetMembershipId) return false
        if (ownerEntityGroupType != other.ownerEntityGroupType) return false
        if (systemId != other.systemId) return false

        return true
    }

    companion object {
        // Json

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Any exception from parsing, whether from bad dates, non-numeric ints or a broken
                // stream, is caught below and becomes a null result.
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
        /**
         * Convenience entry point: serializes one object to a standalone JSON object string using
         * the shared application factory.
         */
        fun serializeToJson(obj: BnetMessageConversation): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jg, obj, true)
            // The generator buffers its output, so it must be closed (which flushes it) before the
            // writer's contents are read. Reading first could return a truncated string.
            jg.close()
            return stringWriter.toString()
        }
        /**
         * Writes the object's fields to a generator the caller owns and does not close it. When
         * wrapInObject is false, the caller must already have opened an object, which lets these
         * fields be merged into an enclosing one.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetMessageConversation, wrapInObject: Boolean) {
            if (wrapInObject) {
                jg.writeStartObject()
            }

            // A null field is left out entirely rather than written as a JSON null. Because
            // parseFromJson leaves absent fields null, the round trip gives the same result either
            // way.
            if (obj.conversationId != null) {
                jg.writeFieldName("conversationId")
                jg.writeString(obj.conversationId)
            }
            if (obj.memberFromId != null) {
                jg.writeFieldName("memberFromId")
                jg.writeString(obj.memberFromId)
            }
            obj.dateStarted?.let { value -> 
                jg.writeFieldName("dateStarted")
                // The date is written with DateTime.toString, which gives an ISO-8601 string that
                // the DateTime string constructor in parseFromJson accepts back.
                jg.writeString(value.toString())
            }
            obj.totalMessageCount?.let { value -> 
                jg.writeFieldName("totalMessageCount")
                jg.writeNumber(value)
            }
            obj.lastMessageSent?.let { value -> 
                jg.writeFieldName("lastMessageSent")
                jg.writeString(value.toString())
            }
            if (obj.lastMessageId != null) {
                jg.writeFieldName("lastMessageId")
                jg.writeString(obj.lastMessageId)
            }
            obj.isGlobal?.let { value -> 
                jg.writeFieldName("isGlobal")
                jg.writeBoolean(value)
            }
            obj.isLocked?.let { value -> 
                jg.writeFieldName("isLocked")
                jg.writeBoolean(value)
            }
            if (obj.invitationId != null) {
                jg.writeFieldName("invitationId")
                jg.writeString(obj.invitationId)
            }
            if (obj.starter != null) {
                jg.writeFieldName("starter")
                jg.writeString(obj.starter)
            }
            obj.lastRead?.let { value -> 
                jg.writeFieldName("lastRead")
                jg.writeString(value.toString())
            }
            obj.status?.let { value -> 
                jg.writeFieldName("status")
                jg.writeNumber(value)
            }
            if (obj.subject != null) {
                jg.writeFieldName("subject")
                jg.writeString(obj.subject)
            }
            if (obj.body != null) {
                jg.writeFieldName("body")
                jg.writeString(obj.body)
            }
            obj.isAutoResponse?.let { value -> 
                jg.writeFieldName("isAutoResponse")
                jg.writeBoolean(value)
            }
            obj.isRead?.let { value -> 
                jg.writeFieldName("isRead")
                jg.writeBoolean(value)
            }
            if (obj.ownerEntityId != null) {
                jg.writeFieldName("ownerEntityId")
                jg.writeString(obj.ownerEntityId)
            }
            if (obj.ownerEntityType != null) {
                jg.writeFieldName("ownerEntityType")
                // Enums are written as their numeric value. parseFromJson accepts either a number
                // or a string for them, so numeric output is always readable.
                jg.writeNumber(obj.ownerEntityType.value)
            }
            if (obj.targetMembershipId != null) {
                jg.writeFieldName("targetMembershipId")
                jg.writeString(obj.targetMembershipId)
            }
            if (obj.ownerEntityGroupType != null) {
                jg.writeFieldName("ownerEntityGroupType")
                jg.writeNumber(obj.ownerEntityGroupType.value)
            }
            obj.systemId?.let { value -> 
                jg.writeFieldName("systemId")
                jg.writeNumber(value)
            }

            // The end marker is written only when this call wrote the start marker, which keeps
            // the braces balanced for both values of wrapInObject.
            if (wrapInObject) {
                jg.writeEndObject()
            }
        }

        /**
         * Precondition: the parser's current token must be the object's START_OBJECT. On a normal
         * return the parser sits on that object's END_OBJECT, so the caller can go on from there.
         * Fields not present in the JSON stay null.
         */
        fun parseFromJson(jp: JsonParser): BnetMessageConversation? {
            var conversationId: String? = null
            var memberFromId: String? = null
            var dateStarted: DateTime? = null
            var totalMessageCount: Int? = null
            var lastMessageSent: DateTime? = null
            var lastMessageId: String? = null
            var isGlobal: Boolean? = null
            var isLocked: Boolean? = null
            var invitationId: String? = null
            var starter: String? = null
            var lastRead: DateTime? = null
            var status: Int? = null
            var subject: String? = null
            var body: String? = null
            var isAutoResponse: Boolean? = null
            var isRead: Boolean? = null
            var ownerEntityId: String? = null
            var ownerEntityType: BnetEntityType? = null
            var targetMembershipId: String? = null
            var ownerEntityGroupType: BnetGroupType? = null
            var systemId: Int? = null

            // Any value other than an object yields null. skipChildren first moves past the whole
            // value when it is an array, so the parser is left at the end of that value.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Inside an object, each step of the loop lands on a FIELD_NAME token, so
                // currentName is the key. The next call then moves onto its value.
                val fieldName = jp.currentName
                // Let's move to value
                jp.nextToken()
                // Names that match no branch are ignored, so unknown keys are tolerated. If a key
                // appears twice, the later value overwrites the earlier one.
                when (fieldName) {
                    "conversationId" -> {
                        conversationId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Strings are HTML-unescaped on read but written back unchanged. For
                            // example, "&lt;b&gt;" parses to "<b>" and then serializes as "<b>".
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "memberFromId" -> {
                        memberFromId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "dateStarted" -> {
                        dateStarted = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Joda's DateTime string constructor parses ISO-8601 text and throws
                            // IllegalArgumentException on anything else. That exception leaves
                            // parseFromJson.
                            DateTime(jp.text)
                        }
                    }
                    "totalMessageCount" -> {
                        totalMessageCount = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // intValue throws on non-numeric tokens and on numbers outside the Int
                            // range, and the exception is not caught in this method.
                            jp.intValue
                        }
                    }
                    "lastMessageSent" -> {
                        lastMessageSent = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            DateTime(jp.text)
                        }
                    }
                    "lastMessageId" -> {
                        lastMessageId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "isGlobal" -> {
                        isGlobal = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // booleanValue accepts only JSON true or false tokens. A quoted "true"
                            // makes it throw.
                            jp.booleanValue
                        }
                    }
                    "isLocked" -> {
                        isLocked = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "invitationId" -> {
                        invitationId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "starter" -> {
                        starter = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "lastRead" -> {
                        lastRead = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            DateTime(jp.text)
                        }
                    }
                    "status" -> {
                        status = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.intValue
                        }
                    }
                    "subject" -> {
                        subject = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "body" -> {
                        body = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "isAutoResponse" -> {
                        isAutoResponse = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "isRead" -> {
                        isRead = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "ownerEntityId" -> {
                        ownerEntityId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "ownerEntityType" -> {
                        ownerEntityType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            // Enums accept two encodings. A numeric token such as 5 goes through
                            // fromInt(5), and any other token, such as the string "5", goes
                            // through fromString with the raw text.
                            BnetEntityType.fromInt(jp.intValue)
                        } else {
                            BnetEntityType.fromString(jp.text)
                        }
                    }
                    "targetMembershipId" -> {
                        targetMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "ownerEntityGroupType" -> {
                        ownerEntityGroupType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            // The same two-way parsing applies here. Numeric input, as written by
                            // serializeToJson, takes the fromInt branch.
                            BnetGroupType.fromInt(jp.intValue)
                        } else {
                            BnetGroupType.fromString(jp.text)
                        }
                    }
                    "systemId" -> {
                        systemId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // systemId, like the other Int fields, keeps JSON null as a Kotlin
                            // null rather than turning it into zero.
                            jp.intValue
                        }
                    }
                }

                // In any case (match or not), end every field switch with 'skipChildren()', which
                // will skip all children of value (if any) -- if there were none,
                // this is effectively NOP; if there were something, will skip
                jp.skipChildren()
            }

            // All done; should now get matching END_OBJECT
            return BnetMessageConversation(
                conversationId = conversationId,
                memberFromId = memberFromId,

                dateStarted = dateStarted,
                totalMessageCount = totalMessageCount,
                lastMessageSent = lastMessageSent,
                lastMessageId = lastMessageId,
                isGlobal = isGlobal,
                isLocked = isLocked,
                invitationId = invitationId,
                starter = starter,
                lastRead = lastRead,
                status = status,
                subject = subject,
                body = body,
                isAutoResponse = isAutoResponse,
                isRead = isRead,

                ownerEntityId = ownerEntityId,
                ownerEntityType = ownerEntityType,
                targetMembershipId = targetMembershipId,
                ownerEntityGroupType = ownerEntityGroupType,
                systemId = systemId
            )
        }
    }
}
