/*
 * Holds one forum post as a set of nullable fields and converts it to and from JSON with Jackson's
 * streaming API. serializeToJson walks the properties in constructor order and writes only the
 * non-null ones. parseFromJson collects each field into a local variable and then calls the
 * constructor once. Strings are HTML-unescaped on the way in, dates travel as Joda DateTime text,
 * and the two enum sets travel as single numbers. toString reuses the serializer, and equals and
 * hashCode cover every property, with hashCode kept in m_hashCode after its first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumFlagsEnum
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable. Null means the key was missing or held JSON null when parsed, and a
 * null property is left out when serialized. The class is open, but equals accepts only the exact
 * same runtime class, so a subclass instance never equals a plain BnetPost.
 */
open class BnetPost(
    val downvotes: Int?,
    val ratingScore: Int?,
    val isAnnouncement: Boolean?,
    val locale: String?,
    val popularity: String?,
    val postId: String?,
    val parentPostId: String?,
    val topicId: String?,
    val lastReplyId: String?,
    val threadDepth: Int?,
    val category: EnumSet<BnetForumPostCategoryEnums>?,
    val authorMembershipId: String?,
    val editorMembershipId: String?,
    val subject: String?,
    val body: String?,
    val urlLinkOrImage: String?,
    val metadata: Any?,
    val flags: EnumSet<BnetForumFlagsEnum>?,
    val creationDate: DateTime?,
    val lastModified: DateTime?,
    val lastReplyDate: DateTime?,
    val editCount: Int?,
    val replyCount: Int?,
    val topicReplyCount: Int?,
    val ratingCount: Int?,
    val rating: Int?,
    val upvotes: Int?,
    val pinned: Int?,
    val forumId: Int?,
    val groupOwnerId: String?,
    val isGroupPrivate: Boolean?,
    val parentGroupId: String?,
    val parentTopicId: String?,
    val lockedForReplies: Boolean?,
    val tags: List<String>?,
    val isTopicBanned: Boolean?,
    val actualParentPostId: String?,
    val playerSupportFlags: Int?,
    val playerSupportMetadata: String?,
    val awaitingApproval: Boolean?,
    val archivedLastReplyDate: DateTime?
) : BnetDataModel() {

    companion object {
        /**
         * Builds a standalone JSON object string. The generator has to be closed before the writer
         * is read, because Jackson buffers its output and close flushes it. Reading the
         * StringWriter first could give a truncated or empty string.
         */
        fun serializeToJson(obj: BnetPost): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator!!, obj, true)
            generator.close()
            return stringWriter.toString()
        }

        /**
         * With wrapInObject false, this writes bare fields into an object that the caller has
         * already opened and must close itself. That lets these fields sit among others in a
         * larger object. With true, it writes a complete object on its own.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetPost, wrapInObject: Boolean) {
            if (wrapInObject) generator.writeStartObject()
            // A null property writes no key at all rather than a JSON null. parseFromJson treats a
            // missing key and a null value alike, so either way the property reads back as null.
            obj.downvotes?.let { generator.writeNumberField("downvotes", it) }
            obj.ratingScore?.let { generator.writeNumberField("ratingScore", it) }
            obj.isAnnouncement?.let { generator.writeBooleanField("isAnnouncement", it) }
            // Strings are written exactly as held. parseFromJson HTML-unescapes them, so
            // serializing and reparsing is not an identity for text containing entities:
            // "&amp;amp;" reads back as "&amp;" and then as "&".
            obj.locale?.let { generator.writeStringField("locale", it) }
            obj.popularity?.let { generator.writeStringField("popularity", it) }
            obj.postId?.let { generator.writeStringField("postId", it) }
            obj.parentPostId?.let { generator.writeStringField("parentPostId", it) }
            obj.topicId?.let { generator.writeStringField("topicId", it) }
            obj.lastReplyId?.let { generator.writeStringField("lastReplyId", it) }
            obj.threadDepth?.let { generator.writeNumberField("threadDepth", it) }
            // Each enum set is written as the one number that enumSetValue returns. parseFromJson
            // turns that int back into a set through fromInt.
            obj.category?.let { generator.writeNumberField("category", BnetForumPostCategoryEnums.enumSetValue(it)) }
            obj.authorMembershipId?.let { generator.writeStringField("authorMembershipId", it) }
            obj.editorMembershipId?.let { generator.writeStringField("editorMembershipId", it) }
            obj.subject?.let { generator.writeStringField("subject", it) }
            obj.body?.let { generator.writeStringField("body", it) }
            obj.urlLinkOrImage?.let { generator.writeStringField("urlLinkOrImage", it) }
            // parseFromJson stores metadata as the current token's text, so it always comes back
            // as a String. A JSON number 5 is held as "5" and is written out again as the JSON
            // string "5".
            obj.metadata?.let { generator.writeObjectField("metadata", it) }
            obj.flags?.let { generator.writeNumberField("flags", BnetForumFlagsEnum.enumSetValue(it)) }
            // DateTime.toString gives ISO-8601 text, which the DateTime(String) constructor in
            // parseFromJson reads back.
            obj.creationDate?.let { generator.writeStringField("creationDate", it.toString()) }
            obj.lastModified?.let { generator.writeStringField("lastModified", it.toString()) }
            obj.lastReplyDate?.let { generator.writeStringField("lastReplyDate", it.toString()) }
            obj.editCount?.let { generator.writeNumberField("editCount", it) }
            obj.replyCount?.let { generator.writeNumberField("replyCount", it) }
            obj.topicReplyCount?.let { generator.writeNumberField("topicReplyCount", it) }
            obj.ratingCount?.let { generator.writeNumberField("ratingCount", it) }
            obj.rating?.let { generator.writeNumberField("rating", it) }
            obj.upvotes?.let { generator.writeNumberField("upvotes", it) }
            obj.pinned?.let { generator.writeNumberField("pinned", it) }
            obj.forumId?.let { generator.writeNumberField("forumId", it) }
            obj.groupOwnerId?.let { generator.writeStringField("groupOwnerId", it) }
            obj.isGroupPrivate?.let { generator.writeBooleanField("isGroupPrivate", it) }
            obj.parentGroupId?.let { generator.writeStringField("parentGroupId", it) }
            obj.parentTopicId?.let { generator.writeStringField("parentTopicId", it) }
            obj.lockedForReplies?.let { generator.writeBooleanField("lockedForReplies", it) }
            // An empty list still writes "tags": []. On reparse that becomes an empty list, while
            // an absent key stays null, so the two cases remain distinct.
            obj.tags?.let { list -> generator.writeArrayFieldStart("tags");list.forEach { generator.writeString(it) };generator.writeEndArray() }
            obj.isTopicBanned?.let { generator.writeBooleanField("isTopicBanned", it) }
            obj.actualParentPostId?.let { generator.writeStringField("actualParentPostId", it) }
            obj.playerSupportFlags?.let { generator.writeNumberField("playerSupportFlags", it) }
            obj.playerSupportMetadata?.let { generator.writeStringField("playerSupportMetadata", it) }
            obj.awaitingApproval?.let { generator.writeBooleanField("awaitingApproval", it) }
            obj.archivedLastReplyDate?.let { generator.writeStringField("archivedLastReplyDate", it.toString()) }
            if (wrapInObject) generator.writeEndObject()
        }

        /**
         * Wraps parseFromJson so that any exception, including a parse or date-format failure,
         * becomes a null result instead of propagating to the caller.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Precondition: the parser's current token must already be the object's START_OBJECT, so
         * the caller must have advanced onto it. On a normal return the parser sits on that
         * object's END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetPost? {
            // For any other token, the method returns null. skipChildren passes over a whole array
            // or object value, so a caller looping over an enclosing array can carry on with the
            // next element. On a scalar token it does nothing.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            var downvotesVar: Int? = null
            var ratingScoreVar: Int? = null
            var isAnnouncementVar: Boolean? = null
            var localeVar: String? = null
            var popularityVar: String? = null
            var postIdVar: String? = null
            var parentPostIdVar: String? = null
            var topicIdVar: String? = null
            var lastReplyIdVar: String? = null
            var threadDepthVar: Int? = null
            var categoryVar: EnumSet<BnetForumPostCategoryEnums>? = null
            var authorMembershipIdVar: String? = null
            var editorMembershipIdVar: String? = null
            var subjectVar: String? = null
            var bodyVar: String? = null
            var urlLinkOrImageVar: String? = null
            var metadataVar: Any? = null
            var flagsVar: EnumSet<BnetForumFlagsEnum>? = null
            var creationDateVar: DateTime? = null
            var lastModifiedVar: DateTime? = null
            var lastReplyDateVar: DateTime? = null
            var editCountVar: Int? = null
            var replyCountVar: Int? = null
            var topicReplyCountVar: Int? = null
            var ratingCountVar: Int? = null
            var ratingVar: Int? = null
            var upvotesVar: Int? = null
            var pinnedVar: Int? = null
            var forumIdVar: Int? = null
            var groupOwnerIdVar: String? = null
            var isGroupPrivateVar: Boolean? = null
            var parentGroupIdVar: String? = null
            var parentTopicIdVar: String? = null
            var lockedForRepliesVar: Boolean? = null
            var tagsVar: MutableList<String>? = null
            var isTopicBannedVar: Boolean? = null
            var actualParentPostIdVar: String? = null
            var playerSupportFlagsVar: Int? = null
            var playerSupportMetadataVar: String? = null
            var awaitingApprovalVar: Boolean? = null
            var archivedLastReplyDateVar: DateTime? = null
            // Each pass starts on a FIELD_NAME token. If a key appears twice, the later value
            // overwrites the earlier one, and keys that are never seen leave their variable null.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves onto the value, so every branch below tests and reads the value token
                // rather than the name.
                jp.nextToken()
                // Every branch maps JSON null to null. Numbers are read with intValue, booleans
                // with booleanValue, and strings pass through HtmlEscape.unescapeHtml, so
                // "&lt;b&gt;" becomes "<b>". Unknown keys fall into the empty else branch.
                if (fieldName != null) when (fieldName) {
                    "downvotes" -> downvotesVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "ratingScore" -> ratingScoreVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "isAnnouncement" -> isAnnouncementVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "locale" -> localeVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "popularity" -> popularityVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "postId" -> postIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "parentPostId" -> parentPostIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "topicId" -> topicIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "lastReplyId" -> lastReplyIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "threadDepth" -> threadDepthVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "category" -> categoryVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetForumPostCategoryEnums.fromInt(jp.intValue)
                    "authorMembershipId" -> authorMembershipIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "editorMembershipId" -> editorMembershipIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "subject" -> subjectVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "body" -> bodyVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "urlLinkOrImage" -> urlLinkOrImageVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "metadata" -> metadataVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text
                    "flags" -> flagsVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetForumFlagsEnum.fromInt(jp.intValue)
                    "creationDate" -> creationDateVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "lastModified" -> lastModifiedVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "lastReplyDate" -> lastReplyDateVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "editCount" -> editCountVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "replyCount" -> replyCountVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "topicReplyCount" -> topicReplyCountVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "ratingCount" -> ratingCountVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "rating" -> ratingVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "upvotes" -> upvotesVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "pinned" -> pinnedVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "forumId" -> forumIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "groupOwnerId" -> groupOwnerIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "isGroupPrivate" -> isGroupPrivateVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "parentGroupId" -> parentGroupIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "parentTopicId" -> parentTopicIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "lockedForReplies" -> lockedForRepliesVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "tags" -> run { val tagsList = ArrayList<String>(); tagsVar = tagsList
                                    // null entries are skipped
                                    if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() !== JsonToken.END_ARRAY) { val tmp = (if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)) ?: continue;tagsList.add(tmp) } } }
                    "isTopicBanned" -> isTopicBannedVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "actualParentPostId" -> actualParentPostIdVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "playerSupportFlags" -> playerSupportFlagsVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "playerSupportMetadata" -> playerSupportMetadataVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "awaitingApproval" -> awaitingApprovalVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "archivedLastReplyDate" -> archivedLastReplyDateVar = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    else -> { }
                }
                // For a known scalar field this call does nothing. For an unknown key whose value
                // is an object or array, it skips to the matching end token, so the next nextToken
                // lands on the following field name. Without it, nested keys would be read as this
                // post's fields. After tags the parser is already on END_ARRAY, so nothing is
                // skipped. A tags value that is an object is skipped here and leaves an empty
                // list.
                jp.skipChildren()
            }
            // Arguments are positional and must follow the constructor's order. Many neighbouring
            // parameters share a type, such as the String ids, so swapping two of them would still
            // compile but would silently move data into the wrong property.
            return BnetPost(downvotesVar, ratingScoreVar, isAnnouncementVar, localeVar, popularityVar, postIdVar, parentPostIdVar, topicIdVar, lastReplyIdVar, threadDepthVar, categoryVar, authorMembershipIdVar, editorMembershipIdVar, subjectVar, bodyVar, urlLinkOrImageVar, metadataVar, flagsVar, creationDateVar, lastModifiedVar, lastReplyDateVar, editCountVar, replyCountVar, topicReplyCountVar, ratingCountVar, ratingVar, upvotesVar, pinnedVar, forumIdVar, groupOwnerIdVar, isGroupPrivateVar, parentGroupIdVar, parentTopicIdVar, lockedForRepliesVar, tagsVar, isTopicBannedVar, actualParentPostIdVar, playerSupportFlagsVar, playerSupportMetadataVar, awaitingApprovalVar, archivedLastReplyDateVar)
        }
    }

    /**
     * Returns the same JSON text as serializeToJson. If serialization throws, it logs a warning
     * and returns an empty string, so toString itself does not throw on serialization failure.
     */
    override fun toString(): String {
        var string: String? = null
        try {
            string = BnetPost.serializeToJson(this@BnetPost)
        } catch (exc: Exception) {
            Logger.w("BnetPost",
                    "Failed to serialize ")
        }

        return string ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and cached in m_hashCode
        if (m_hashCode == null) {
            // HashCodeBuilder requires both constructor numbers to be odd, which 91 and 23 are.
            // Properties are appended in a fixed order, so the same values always give the same
            // hash.
            val builder = HashCodeBuilder(91, 23)
            builder.append(downvotes)
            builder.append(ratingScore)
            builder.append(isAnnouncement)
            builder.append(locale)
            builder.append(popularity)
            builder.append(postId)
            builder.append(parentPostId)
            builder.append(topicId)
            builder.append(lastReplyId)
            builder.append(threadDepth)
            // Each enum set adds its members' values in EnumSet iteration order, which is ordinal
            // order, so equal sets hash alike. A null set and an empty set both add nothing and so
            // hash the same; equals still tells them apart.
            category?.forEach { builder.append(it.value) }
            builder.append(authorMembershipId)
            builder.append(editorMembershipId)
            builder.append(subject)
            builder.append(body)
            builder.append(urlLinkOrImage)
            builder.append(metadata)
            flags?.forEach { builder.append(it.value) }
            builder.append(creationDate)
            builder.append(lastModified)
            builder.append(lastReplyDate)
            builder.append(editCount)
            builder.append(replyCount)
            builder.append(topicReplyCount)
            builder.append(ratingCount)
            builder.append(rating)
            builder.append(upvotes)
            builder.append(pinned)
            builder.append(forumId)
            builder.append(groupOwnerId)
            builder.append(isGroupPrivate)
            builder.append(parentGroupId)
            builder.append(parentTopicId)
            builder.append(lockedForReplies)
            builder.append(tags)
            builder.append(isTopicBanned)
            builder.append(actualParentPostId)
            builder.append(playerSupportFlags)
            builder.append(playerSupportMetadata)
            builder.append(awaitingApproval)
            builder.append(archivedLastReplyDate)
            m_hashCode = builder.build()
        }

        // The branch above assigns m_hashCode whenever it was null, so it holds a value when read
        // here.
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also returns false for a null argument, since other?.javaClass is then null. The cast on
        // the next line can only run when both classes match.
        if (javaClass != other?.javaClass) return false
        val that = other as BnetPost
        // Kotlin's != calls equals and treats two nulls as equal, so a property that is null on
        // both sides does not fail the comparison.
        if (downvotes != that.downvotes) return false
        if (ratingScore != that.ratingScore) return false
        if (isAnnouncement != that.isAnnouncement) return false
        if (locale != that.locale) return false
        if (popularity != that.popularity) return false
        if (postId != that.postId) return false
        if (parentPostId != that.parentPostId) return false
        if (topicId != that.topicId) return false
        if (lastReplyId != that.lastReplyId) return false
        if (threadDepth != that.threadDepth) return false
        // EnumSet equality is set equality: the same members in any insertion order compare equal.
        if (category != that.category) return false
        if (authorMembershipId != that.authorMembershipId) return false
        if (editorMembershipId != that.editorMembershipId) return false
        if (subject != that.subject) return false
        if (body != that.body) return false
        if (urlLinkOrImage != that.urlLinkOrImage) return false
        if (metadata != that.metadata) return false
        if (flags != that.flags) return false
        // Joda DateTime equality compares both the instant and the chronology, including the time
        // zone. 12:00Z and 13:00+01:00 are the same instant, but they are unequal if their zones
        // differ.
        if (creationDate != that.creationDate) return false
        if (lastModified != that.lastModified) return false
        if (lastReplyDate != that.lastReplyDate) return false
        if (editCount != that.editCount) return false
        if (replyCount != that.replyCount) return false
        if (topicReplyCount != that.topicReplyCount) return false
        if (ratingCount != that.ratingCount) return false
        if (rating != that.rating) return false
        if (upvotes != that.upvotes) return false
        if (pinned != that.pinned) return false
        if (forumId != that.forumId) return false
        if (groupOwnerId != that.groupOwnerId) return false
        if (isGroupPrivate != that.isGroupPrivate) return false
        if (parentGroupId != that.parentGroupId) return false
        if (parentTopicId != that.parentTopicId) return false
        if (lockedForReplies != that.lockedForReplies) return false
        // List equality is element by element and depends on order, so ["a","b"] and ["b","a"] are
        // unequal.
        if (tags != that.tags) return false
        if (isTopicBanned != that.isTopicBanned) return false
        if (actualParentPostId != that.actualParentPostId) return false
        if (playerSupportFlags != that.playerSupportFlags) return false
        if (playerSupportMetadata != that.playerSupportMetadata) return false
        if (awaitingApproval != that.awaitingApproval) return false
        if (archivedLastReplyDate != that.archivedLastReplyDate) return false
        return true
    }
}
