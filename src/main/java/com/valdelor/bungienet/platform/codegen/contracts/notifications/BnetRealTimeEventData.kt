/*
 * Holds one real-time event payload of twenty-one nullable fields and converts it to and from JSON
 * using Jackson's streaming API. serializeToJson writes only the fields that are non-null. It
 * writes enum fields and needsReauth entries as their numeric value, and the two maps as nested
 * objects. parseFromJson walks a parser that sits on an object and rebuilds an instance; it
 * HTML-unescapes every string field and accepts enum fields as either numbers or strings. toString
 * reuses the serializer, equals compares field by field, and hashCode is computed once and cached
 * in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetAckState
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGlobalAcknowledgementItem
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is a nullable val, so a field missing from the JSON and one sent as JSON null
 * both end up as null here and are left out again when written back.
 */
class BnetRealTimeEventData(
    val eventType: BnetRealTimeEventType?,
    val conversationId: String?,
    val messageId: String?,
    val whoIsTyping: String?,
    val senderMembershipId: String?,
    val conversationType: BnetEventConversationType?,
    val preview: String?,
    val notificationCount: Int?,
    val privateMessageCount: Int?,
    val externalMessageCount: Int?,
    val friendCounts: Map<BnetTorrinoCredentialType, Int>?,
    val needsReauth: List<BnetTorrinoCredentialType>?,
    val announcements: Map<BnetGlobalAcknowledgementItem, BnetAckState>?,
    val targetMembershipId: String?,
    val isRemoved: Boolean?,
    val topicId: String?,
    val groupId: String?,
    val name: String?,
    val fireteamId: String?,
    val fireteamFinderLobbyId: String?,
    val fireteamFinderListingId: String?
) : BnetDataModel() {
    /**
     * Serialization errors are logged and swallowed. The catch yields null, and the elvis turns
     * that into an empty string, so toString never throws and never returns null.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetRealTimeEventData", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is built only on the first call and stored in m_hashCode, so later calls return the
     * cached value without re-reading the fields.
     */
    override fun hashCode(): Int {
        var hash = this.m_hashCode
        if (hash == null) {
            // Commons Lang requires both seeds to be odd and non-zero; it throws
            // IllegalArgumentException otherwise. The fields are appended in a fixed order, and
            // changing that order changes every hash value.
            val builder = HashCodeBuilder(57, 39)
            // The inner lambda is only created, never invoked, so the enum value is not hashed.
            eventType?.let { { builder.append(it.value) } }
            builder.append(conversationId)
            builder.append(messageId)
            builder.append(whoIsTyping)
            builder.append(senderMembershipId)
            // The inner lambda is only created, never invoked, so the enum value is not hashed.
            conversationType?.let { { builder.append(it.value) } }
            builder.append(preview)
            builder.append(notificationCount)
            builder.append(privateMessageCount)
            builder.append(externalMessageCount)
            builder.append(friendCounts)
            // The items are appended one by one. A null list and an empty list therefore add
            // nothing and hash the same, while equals still tells them apart; the hash contract
            // allows this.
            needsReauth?.forEach { builder.append(it) }
            builder.append(announcements)
            builder.append(targetMembershipId)
            builder.append(isRemoved)
            builder.append(topicId)
            builder.append(groupId)
            builder.append(name)
            builder.append(fireteamId)
            builder.append(fireteamFinderLobbyId)
            builder.append(fireteamFinderListingId)
            // The result is written back to the cache before returning, so the !! below can only
            // see a value set on this call or an earlier one.
            hash = builder.build()
            this.m_hashCode = hash
        }
        return hash!!
    }

    /**
     * All twenty-one fields take part, compared in declaration order, and the method returns on
     * the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // This uses exact runtime class equality, so an instance of a subclass never equals a
        // BnetRealTimeEventData, even with identical fields.
        if (this.javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetRealTimeEventData

        if (this.eventType != that.eventType) return false
        if (this.conversationId != that.conversationId) return false
        if (this.messageId != that.messageId) return false
        if (this.whoIsTyping != that.whoIsTyping) return false
        if (this.senderMembershipId != that.senderMembershipId) return false
        if (this.conversationType != that.conversationType) return false
        if (this.preview != that.preview) return false
        if (this.notificationCount != that.notificationCount) return false
        if (this.privateMessageCount != that.privateMessageCount) return false
        if (this.externalMessageCount != that.externalMessageCount) return false
        // The maps and the list are compared with their own equals, which is structural: same
        // entries, or same elements in the same order.
        if (this.friendCounts != that.friendCounts) return false
        if (this.needsReauth != that.needsReauth) return false
        if (this.announcements != that.announcements) return false
        if (this.targetMembershipId != that.targetMembershipId) return false
        if (this.isRemoved != that.isRemoved) return false
        if (this.topicId != that.topicId) return false
        if (this.groupId != that.groupId) return false
        if (this.name != that.name) return false
        if (this.fireteamId != that.fireteamId) return false
        if (this.fireteamFinderLobbyId != that.fireteamFinderLobbyId) return false
        if (this.fireteamFinderListingId != that.fireteamFinderListingId) return false

        return true
    }

    companion object {
        /**
         * This creates a one-off generator over a StringWriter and writes a complete object. The
         * generator is closed before the writer is read so that buffered output is flushed;
         * reading the writer first could give truncated JSON.
         */
        fun serializeToJson(obj: BnetRealTimeEventData): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen!!, obj, true)
            jgen.close()
            return writer.toString()
        }

        /**
         * With fWriteStartEndTag set to false, only the field name/value pairs are written. This
         * lets a caller embed these fields inside an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetRealTimeEventData, fWriteStartEndTag: Boolean) {
            if (fWriteStartEndTag) {
                generator.writeStartObject()
            }

            // Each scalar is written only when it is non-null, so absent values produce no key at
            // all rather than a JSON null.
            obj.eventType?.let { generator.writeFieldName("eventType") ; generator.writeNumber(it.value) }
            obj.conversationId?.let { generator.writeFieldName("conversationId") ; generator.writeString(it) }
            obj.messageId?.let { generator.writeFieldName("messageId") ; generator.writeString(it) }
            obj.whoIsTyping?.let { generator.writeFieldName("whoIsTyping") ; generator.writeString(it) }
            obj.senderMembershipId?.let { generator.writeFieldName("senderMembershipId") ; generator.writeString(it) }
            obj.conversationType?.let { generator.writeFieldName("conversationType") ; generator.writeNumber(it.value) }
            obj.preview?.let { generator.writeFieldName("preview") ; generator.writeString(it) }
            obj.notificationCount?.let { generator.writeFieldName("notificationCount") ; generator.writeNumber(it) }
            obj.privateMessageCount?.let { generator.writeFieldName("privateMessageCount") ; generator.writeNumber(it) }
            obj.externalMessageCount?.let { generator.writeFieldName("externalMessageCount") ; generator.writeNumber(it) }

            // The map is written as a nested object whose field names come from key.toString().
            // The parser reads those names back with fromString.
            obj.friendCounts?.let { map ->
                generator.writeFieldName("friendCounts")
                generator.writeStartObject()
                map.forEach { (key, value) ->
                    val field = key.toString()
                    generator.writeFieldName(field)
                    value.let { generator.writeNumber(it) }
                }
                generator.writeEndObject()
            }

            // The list is written as an array of the numeric value of each entry, in list order.
            obj.needsReauth?.let { list ->
                generator.writeFieldName("needsReauth")
                generator.writeStartArray()
                list.forEach { item ->
                    generator.writeNumber(item.value)
                }
                generator.writeEndArray()
            }

            // Each map value is written as a full object by BnetAckState.serializeToJson, with
            // start and end tags, under a field name taken from the key's toString().
            obj.announcements?.let { map ->
                generator.writeFieldName("announcements")
                generator.writeStartObject()
                map.forEach { (key, value) ->
                    val field = key.toString()
                    generator.writeFieldName(field)
                    BnetAckState.serializeToJson(generator, value, true)
                }
                generator.writeEndObject()
            }

            obj.targetMembershipId?.let { generator.writeFieldName("targetMembershipId") ; generator.writeString(it) }
            obj.isRemoved?.let { generator.writeFieldName("isRemoved") ; generator.writeBoolean(it) }
            obj.topicId?.let { generator.writeFieldName("topicId") ; generator.writeString(it) }
            obj.groupId?.let { generator.writeFieldName("groupId") ; generator.writeString(it) }
            obj.name?.let { generator.writeFieldName("name") ; generator.writeString(it) }
            obj.fireteamId?.let { generator.writeFieldName("fireteamId") ; generator.writeString(it) }
            obj.fireteamFinderLobbyId?.let { generator.writeFieldName("fireteamFinderLobbyId") ; generator.writeString(it) }
            obj.fireteamFinderListingId?.let { generator.writeFieldName("fireteamFinderListingId") ; generator.writeString(it) }

            // This must match the start check above; otherwise the generator would be left with an
            // unclosed object or asked to close one it never opened.
            if (fWriteStartEndTag) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetRealTimeEventData? {
            // Precondition: the parser must be on START_OBJECT. For any other token, that value
            // and its children are skipped and null is returned, so the caller's stream stays
            // aligned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var eventType: BnetRealTimeEventType? = null
            var conversationId: String? = null
            var messageId: String? = null
            var whoIsTyping: String? = null
            var senderMembershipId: String? = null
            var conversationType: BnetEventConversationType? = null
            var preview: String? = null
            var notificationCount: Int? = null
            var privateMessageCount: Int? = null
            var externalMessageCount: Int? = null
            var friendCounts: MutableMap<BnetTorrinoCredentialType, Int>? = null
            var needsReauth: MutableList<BnetTorrinoCredentialType>? = null
            var announcements: MutableMap<BnetGlobalAcknowledgementItem, BnetAckState>? = null
            var targetMembershipId: String? = null
            var isRemoved: Boolean? = null
            var topicId: String? = null
            var groupId: String? = null
            var name: String? = null
            var fireteamId: String? = null
            var fireteamFinderLobbyId: String? = null
            var fireteamFinderListingId: String? = null

            // Each pass reads one FIELD_NAME token, moves to its value, and dispatches on the
            // name. If a name appears more than once, the last value wins.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                if (fieldname != null) {
                    // String fields are HTML-unescaped. Enum fields take a numeric token through
                    // fromInt and anything else through fromString. A JSON null sets the field to
                    // null, and unknown names fall to the empty else branch.
                    when (fieldname) {
                        "eventType" -> eventType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetRealTimeEventType.fromInt(jp.intValue) else BnetRealTimeEventType.fromString(jp.text)
                        "conversationId" -> conversationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "messageId" -> messageId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "whoIsTyping" -> whoIsTyping = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "senderMembershipId" -> senderMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "conversationType" -> conversationType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetEventConversationType.fromInt(jp.intValue) else BnetEventConversationType.fromString(jp.text)
                        "preview" -> preview = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "notificationCount" -> notificationCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "privateMessageCount" -> privateMessageCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "externalMessageCount" -> externalMessageCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue

                        "friendCounts" -> {
                            // The value's first token is captured first because the loop below
                            // advances the parser.
                            val temp_token = jp.currentToken
                            // The map is created before the type check. A friendCounts value that
                            // is not an object, such as a scalar or an array, yields an empty map
                            // rather than null.
                            friendCounts = LinkedHashMap()
                            if (temp_token == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // Here the current token is the key's FIELD_NAME. That token
                                    // is never null or numeric, so the key is always resolved
                                    // through fromString on the field name text.
                                    val temp_key: BnetTorrinoCredentialType? = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoCredentialType.fromInt(jp.intValue) else BnetTorrinoCredentialType.fromString(jp.text)
                                    jp.nextToken()
                                    val temp_value: Int? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                    // Entries whose key or value comes out null are dropped. A
                                    // repeated key keeps the last value, in the map's insertion
                                    // position.
                                    if (temp_key != null && temp_value != null) {
                                        friendCounts[temp_key] = temp_value
                                    }
                                }
                            }
                        }

                        "needsReauth" -> {
                            val temp_token = jp.currentToken
                            // As with the maps, any non-array value still yields an empty,
                            // non-null list.
                            needsReauth = ArrayList()
                            if (temp_token == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null elements and elements that resolve to null are skipped,
                                    // so the list holds no nulls.
                                    val val_val: BnetTorrinoCredentialType? = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoCredentialType.fromInt(jp.intValue) else BnetTorrinoCredentialType.fromString(jp.text)
                                    if (val_val != null) {
                                        needsReauth.add(val_val)
                                    }
                                }
                            }
                        }

                        "announcements" -> {
                            val temp_token = jp.currentToken
                            // Any value that is not an object still yields an empty, non-null map.
                            announcements = LinkedHashMap()
                            if (temp_token == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    val temp_key: BnetGlobalAcknowledgementItem? = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGlobalAcknowledgementItem.fromInt(jp.intValue) else BnetGlobalAcknowledgementItem.fromString(jp.text)
                                    jp.nextToken()
                                    // For a non-null value, parsing is handed to
                                    // BnetAckState.parseFromJson at the value's first token.
                                    val temp_value: BnetAckState? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetAckState.parseFromJson(jp)
                                    if (temp_key != null && temp_value != null) {
                                        announcements[temp_key] = temp_value
                                    }
                                }
                            }
                        }

                        "targetMembershipId" -> targetMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "isRemoved" -> isRemoved = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "topicId" -> topicId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "groupId" -> groupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "name" -> name = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "fireteamId" -> fireteamId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "fireteamFinderLobbyId" -> fireteamFinderLobbyId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "fireteamFinderListingId" -> fireteamFinderListingId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        else -> { }
                    }
                }
                // For an unknown field whose value is an object or array, this skips the whole
                // subtree. For scalars and fully consumed containers, the parser is no longer on a
                // start token, so the call does nothing.
                jp.skipChildren()
            }

            // Collections built above are passed as read-only Map and List types. Fields never
            // seen in the JSON stay null.
            return BnetRealTimeEventData(eventType, conversationId, messageId, whoIsTyping, senderMembershipId, conversationType, preview, notificationCount, privateMessageCount, externalMessageCount, friendCounts, needsReauth, announcements, targetMembershipId, isRemoved, topicId, groupId, name, fireteamId, fireteamFinderLobbyId, fireteamFinderListingId)
        }

        /**
         * This adapts parseFromJson to the ClassDeserializer interface. Any exception, including a
         * null parser hitting the !! or a type mismatch such as reading intValue from a string
         * token, becomes a null result instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetRealTimeEventData> = ClassDeserializer {
            jp ->
            try {
                parseFromJson(jp!!)
            } catch (ex: Exception) {
                null
            }
        }
    }
}
