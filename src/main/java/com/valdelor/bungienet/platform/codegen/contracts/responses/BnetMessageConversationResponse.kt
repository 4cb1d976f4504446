/*
 * Holds a message conversation response: a map of users keyed by string, an invitation detail and
 * a group, on top of the conversation detail and participant list kept by
 * BnetMessageConversationDetail. The companion converts it to and from JSON with Jackson.
 * serializeToJson writes each non-null field through the nested types' own serializers, and
 * parseFromJson walks the tokens of one JSON object to build a new instance. toString reuses the
 * serializer, hashCode is cached in m_hashCode, and equals compares all five fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversation
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationDetail
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationMember
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetMessageConversationResponse(
        val users: MutableMap<String, BnetGeneralUser>?,
        val invitationDetail: BnetInvitationResponseCodeDetail?,
        val group: BnetGroupV2?,
        detail: BnetMessageConversation?,
        participants: MutableList<BnetMessageConversationMember>?
) : BnetMessageConversationDetail(detail, participants) {

    /**
     * Returns the JSON text of this response. Any serialization exception is logged and turned
     * into an empty string, so toString does not throw.
     */
    override fun toString(): String {
        var result: String
        try {
            result = BnetMessageConversationResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetMessageConversation", "Failed to serialize ")
            result = ""
        }

        return result
    }

    /**
     * The hash is computed on the first call and then reused, so later changes to the mutable
     * users map or participants list do not change the returned value.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(23, 71)

            builder.append(users)
            builder.append(invitationDetail)
            builder.append(group)
            builder.append(detail)

            // Participants are appended one by one in list order. A null list and an empty list
            // add nothing, so both hash the same.
            participants?.forEach { builder.append(it) }

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass is never equal to an
        // instance of this class.
        if (javaClass != other?.javaClass)  return false

        other as BnetMessageConversationResponse

        if (users != other.users) return false
        if (invitationDetail != other.invitationDetail) return false
        if (group != other.group) return false
        if (detail != other.detail) return false
        if (participants != other.participants) return false
        return true
    }


    companion object {

        /**
         * Wraps parseFromJson for callers that expect a ClassDeserializer. Any exception,
         * including a null parser failing the non-null assertion, yields null instead of
         * propagating.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetMessageConversationResponse.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        public fun serializeToJson(obj: BnetMessageConversationResponse): String {
            val stringWriter = StringWriter()

            // The generator writes into the StringWriter. Closing it before reading the string
            // flushes any buffered output.
            val writer = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)!!
            BnetMessageConversationResponse.serializeToJson(writer, obj, true)

            writer.close()

            return stringWriter.toString()
        }

        /**
         * With writeStartAndEndObject set to false, only the fields are written, so a caller can
         * place them inside an object it has already opened. Null fields are left out entirely
         * rather than written as JSON null.
         */
        public fun serializeToJson(generator: JsonGenerator, obj: BnetMessageConversationResponse, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            if (obj.users != null) {
                generator.writeFieldName("users")
                generator.writeStartObject()
                // Each map key becomes a field name of a nested object, written in the map's
                // iteration order.
                for ((key, value) in obj.users) {
                    generator.writeFieldName(key)
                    BnetGeneralUser.serializeToJson(generator, value, true)
                }
                generator.writeEndObject()
            }
            if (obj.invitationDetail != null) {
                generator.writeFieldName("invitationDetail")
                BnetInvitationResponseCodeDetail.serializeToJson(generator, obj.invitationDetail, true)
            }
            if (obj.group != null) {
                generator.writeFieldName("group")
                BnetGroupV2.serializeToJson(generator, obj.group, true)
            }

            if (obj.detail != null) {
                generator.writeFieldName("detail")
                BnetMessageConversation.serializeToJson(generator, obj.detail, true)
            }
            if (obj.participants != null) {
                generator.writeFieldName("participants")
                generator.writeStartArray()

                for (member in obj.participants) {
                    BnetMessageConversationMember.serializeToJson(generator, member, true)
                }

                generator.writeEndArray()
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetMessageConversationResponse? {
            var users: MutableMap<String, BnetGeneralUser>? = null
            var invitationDetail: BnetInvitationResponseCodeDetail? = null
            var group: BnetGroupV2? = null
            var detail: BnetMessageConversation? = null
            var participants: MutableList<BnetMessageConversationMember>? = null

            // The parser must be positioned on the START_OBJECT of this value. Otherwise
            // skipChildren passes over an array or object value, or does nothing for a scalar, and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // The current token is the field name. nextToken then moves the parser onto that
                // field's value.
                val key = jp.currentName
                jp.nextToken()

                if (key != null) {
                    when (key) {
                        "users" -> {
                            // A new LinkedHashMap is created for every "users" key, so with a
                            // duplicate key only the last one survives. A value that is not an
                            // object leaves an empty map rather than null.
                            users = LinkedHashMap()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {

                                    // Inside the object the current token is the field name, and
                                    // it is HTML-unescaped, so "a&amp;b" becomes the key "a&b".
                                    var userKey = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                    jp.nextToken()
                                    var userValue: BnetGeneralUser? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGeneralUser.parseFromJson(jp)

                                    // An entry whose value is null, or whose value does not parse,
                                    // is dropped silently.
                                    if (userKey != null && userValue != null) {
                                        users[userKey] = userValue
                                    }
                                }
                            }
                        }
                        "invitationDetail" -> invitationDetail = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetInvitationResponseCodeDetail.parseFromJson(jp)
                        "group" -> group = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupV2.parseFromJson(jp)
                        "detail" -> detail = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetMessageConversation.parseFromJson(jp)
                        "participants" -> {
                            // As with users, a duplicate key keeps only the last array. Null
                            // elements and elements that parse to null are dropped, so the list
                            // may be shorter than the JSON array.
                            participants = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    var parsed: BnetMessageConversationMember? = null

                                    if (jp.currentToken != JsonToken.VALUE_NULL) {
                                        parsed = BnetMessageConversationMember.parseFromJson(jp);
                                    }

                                    if (parsed != null) {
                                        participants.add(parsed)
                                    }
                                }
                            }
                        }
                    }
                }

                // For an unknown key whose value is an object or array, this skips the whole value
                // so the loop resumes at the next field name. On a scalar or an END token it does
                // nothing.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null.
            return BnetMessageConversationResponse(users, invitationDetail, group, detail, participants)
        }
    }
}
