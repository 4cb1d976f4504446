/*
 * Models one forum post as an immutable set of nullable fields and converts it to and from JSON
 * with Jackson's streaming API. parseFromJson reads one object key by key into local variables and
 * builds the instance at the end. serializeToJson writes each non-null field back under the same
 * key, so a field that is absent on input is also absent on output. DESERIALIZER wraps parsing so
 * that failures become null. toString, hashCode and equals all read the same field list, and
 * hashCode caches its result in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumMediaType
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumPostPopularity
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumFlagsEnum
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoreResponse
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape.unescapeHtml

/**
 * Every property is nullable, and null means the key was missing or held JSON null. userRating,
 * userHasRated, category, metadata and replyCount are var and can be reassigned after
 * construction, while the rest are fixed. metadata is typed Any, but parseFromJson only ever
 * stores a String or null in it.
 */
open class BnetPostResponse(
        val lastReplyTimestamp: DateTime?,
        val IsPinned: Boolean?,
        val urlMediaType: BnetForumMediaType?,
        val popularity: BnetForumPostPopularity?,
        val isActive: Boolean?,
        val isAnnouncement: Boolean?,
        var userRating: Int?,
        var userHasRated: Boolean?,
        val userHasMutedPost: Boolean?,
        val latestReplyPostId: String?,
        val latestReplyAuthorId: String?,
        val ignoreStatus: BnetIgnoreResponse?,
        val locale: String?,
        val postId: String?,
        val parentPostId: String?,
        val topicId: String?,
        val lastReplyId: String?,
        val threadDepth: Int?,
        var category: EnumSet<BnetForumPostCategoryEnums>?,
        val authorMembershipId: String?,
        val editorMembershipId: String?,
        val subject: String?,
        val body: String?,
        val urlLinkOrImage: String?,
        var metadata: Any?,
        val creationDate: DateTime?,
        val lastModified: DateTime?,
        val lastReplyDate: DateTime?,
        val editCount: Int?,
        var replyCount: Int?,
        val topicReplyCount: Int?,
        val ratingCount: Int?,
        val rating: Int?,
        val upvotes: Int?,
        val downvotes: Int?,
        val ratingScore: Int?,
        val groupOwnerId: String?,
        val isGroupPrivate: Boolean?,
        val parentGroupId: String?,
        val parentTopicId: String?,
        val flags: EnumSet<BnetForumFlagsEnum>?,
        val lockedForReplies: Boolean?,
        val parentAuthorId: String?,
        val topicAuthorId: String?,
        val tags: List<String>?,
        val isTopicBanned: Boolean?,
        val actualParentPostId: String?,
        val playerSupportFlags: Int?,
        val playerSupportMetadata: String?,
        val pinned: Int?,
        val awaitingApproval: Boolean?,
        val forumId: Int?,
        val archivedLastReplyDate: DateTime?)
    : BnetDataModel() {
    // Builds an instance from a BnetPostResponseMutable, reading its fields in the same order as
    // the primary constructor. ignoreStatus is the one field that is rebuilt: a new
    // BnetIgnoreResponse is made from the mutable's isIgnored and ignoreFlags, and a null
    // ignoreStatus stays null through the safe call.
    constructor(mutable: BnetPostResponseMutable) : this(
        mutable.lastReplyTimestamp,
        mutable.IsPinned,
        mutable.urlMediaType,
        mutable.popularity,
        mutable.isActive,
        mutable.isAnnouncement,
        mutable.userRating,
        mutable.userHasRated,
        mutable.userHasMutedPost,
        mutable.latestReplyPostId,
        mutable.latestReplyAuthorId,
        mutable.ignoreStatus?.let { BnetIgnoreResponse(it.isIgnored, it.ignoreFlags) },
        mutable.locale,
        mutable.postId,
        mutable.parentPostId,
        mutable.topicId,
        mutable.lastReplyId,
        mutable.threadDepth,
        mutable.category,
        mutable.authorMembershipId,
        mutable.editorMembershipId,
        mutable.subject,
        mutable.body,
        mutable.urlLinkOrImage,
        mutable.metadata,
        mutable.creationDate,
        mutable.lastModified,
        mutable.lastReplyDate,
        mutable.editCount,
        mutable.replyCount,
        mutable.topicReplyCount,
        mutable.ratingCount,
        mutable.rating,
        mutable.upvotes,
        mutable.downvotes,
        mutable.ratingScore,
        mutable.groupOwnerId,
        mutable.isGroupPrivate,
        mutable.parentGroupId,
        mutable.parentTopicId,
        mutable.flags,
        mutable.lockedForReplies,
        mutable.parentAuthorId,
        mutable.topicAuthorId,
        mutable.tags,
        mutable.isTopicBanned,
        mutable.actualParentPostId,
        mutable.playerSupportFlags,
        mutable.playerSupportMetadata,
        mutable.pinned,
        mutable.awaitingApproval,
        mutable.forumId,
        mutable.archivedLastReplyDate
    )

    // Returns the JSON text from serializeToJson, so printing a post shows its non-null fields as
    // a JSON object.
    override fun toString(): String {
        var jsonObj: String? = null
        try {
            // Any exception during serialization is caught here and logged as a warning without
            // the exception itself, so toString never throws.
            jsonObj = BnetPostResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetPostResponse", "Failed to serialize ")
        }

        // If serialization failed, jsonObj is still null and the result is the empty string.
        return jsonObj ?: ""
    }

    // Hashes the fields in declaration order with HashCodeBuilder. Enum sets are hashed through
    // their elements' value numbers, and the tags list is hashed element by element.
    override fun hashCode(): Int {
        // The computed hash is stored in m_hashCode, so the field walk below runs only on the
        // first call and later calls return the stored number.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(75, 47)

            builder.append(lastReplyTimestamp)
            builder.append(IsPinned)
            // The lambda is created but never invoked, so these values do not contribute to the hash
            urlMediaType?.let { { builder.append(it.value) } }
            popularity?.let { { builder.append(it.value) } }
            builder.append(isActive)
            builder.append(isAnnouncement)
            builder.append(userRating)
            builder.append(userHasRated)
            builder.append(userHasMutedPost)
            builder.append(latestReplyPostId)
            builder.append(latestReplyAuthorId)
            // Delegates to BnetIgnoreResponse's own hashCode, or adds the builder's null
            // contribution when ignoreStatus is null.
            builder.append(ignoreStatus)
            builder.append(locale)
            builder.append(postId)
            builder.append(parentPostId)
            builder.append(topicId)
            builder.append(lastReplyId)
            builder.append(threadDepth)
            // An EnumSet iterates in its enum's declaration order, so two sets holding the same
            // members always feed their values in the same sequence. A null set and an empty set
            // both add nothing here.
            if (category != null) {
                for (a in category!!) {
                    builder.append(a.value)
                }
            }
            builder.append(authorMembershipId)
            builder.append(editorMembershipId)
            builder.append(subject)
            builder.append(body)
            builder.append(urlLinkOrImage)
            // metadata is Any, so its contribution comes from whatever hashCode the runtime object
            // has. For the String that parseFromJson stores, that is the string's content hash.
            builder.append(metadata)
            builder.append(creationDate)
            builder.append(lastModified)
            builder.append(lastReplyDate)
            builder.append(editCount)
            builder.append(replyCount)
            builder.append(topicReplyCount)
            builder.append(ratingCount)
            builder.append(rating)
            builder.append(upvotes)
            builder.append(downvotes)
            builder.append(ratingScore)
            builder.append(groupOwnerId)
            builder.append(isGroupPrivate)
            builder.append(parentGroupId)
            builder.append(parentTopicId)
            // Same per-element approach as category. flags is a val, so the smart cast lets the
            // loop iterate without a non-null assertion.
            if (flags != null) {
                for (a in flags) {
                    builder.append(a.value)
                }
            }
            builder.append(lockedForReplies)
            builder.append(parentAuthorId)
            builder.append(topicAuthorId)
            // Tags are appended in list order, so ["a","b"] and ["b","a"] give different hashes.
            // Those two lists are also unequal under equals, so the two methods stay consistent on
            // ordering.
            if (tags != null) {
                for (a in tags) {
                    builder.append(a)
                }
            }
            builder.append(isTopicBanned)
            builder.append(actualParentPostId)
            builder.append(playerSupportFlags)
            builder.append(playerSupportMetadata)
            builder.append(pinned)
            builder.append(awaitingApproval)
            builder.append(forumId)
            builder.append(archivedLastReplyDate)

            // build() returns the accumulated hash, which is boxed into m_hashCode so the null
            // check above can tell a cached value from an uncomputed one.
            m_hashCode = builder.build()
        }
        // Non-null here, because the branch above has just assigned it whenever it was null.
        return m_hashCode!!
    }

    // Compares every field pairwise with Kotlin's ==, so two nulls count as equal and a null never
    // equals a non-null. The method returns false at the first field that differs.
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Compares runtime classes rather than using an instanceof check. Because the class is
        // open, an instance of a subclass is never equal to a plain BnetPostResponse, even with
        // identical fields. A null obj also returns false here, since its javaClass is null.
        if (obj?.javaClass != javaClass) {
            return false
        }
        // The class check above guarantees obj is a non-null BnetPostResponse, which is why the !!
        // on the next comparison cannot fail.
        val other = obj as BnetPostResponse?

        if (lastReplyTimestamp != other!!.lastReplyTimestamp) {
            return false
        }
        if (IsPinned != other.IsPinned) {
            return false
        }
        if (urlMediaType != other.urlMediaType) {
            return false
        }
        if (popularity != other.popularity) {
            return false
        }
        if (isActive != other.isActive) {
            return false
        }
        if (isAnnouncement != other.isAnnouncement) {
            return false
        }
        if (userRating != other.userRating) {
            return false
        }
        if (userHasRated != other.userHasRated) {
            return false
        }
        if (userHasMutedPost != other.userHasMutedPost) {
            return false
        }
        if (latestReplyPostId != other.latestReplyPostId) {
            return false
        }
        if (latestReplyAuthorId != other.latestReplyAuthorId) {
            return false
        }
        if (ignoreStatus != other.ignoreStatus) {
            return false
        }
        if (locale != other.locale) {
            return false
        }
        if (postId != other.postId) {
            return false
        }
        if (parentPostId != other.parentPostId) {
            return false
        }
        if (topicId != other.topicId) {
            return false
        }
        if (lastReplyId != other.lastReplyId) {
            return false
        }
        if (threadDepth != other.threadDepth) {
            return false
        }
        // EnumSet equality is set equality: membership decides the result, not insertion order.
        if (category != other.category) {
            return false
        }
        if (authorMembershipId != other.authorMembershipId) {
            return false
        }
        if (editorMembershipId != other.editorMembershipId) {
            return false
        }
        if (subject != other.subject) {
            return false
        }
        if (body != other.body) {
            return false
        }
        if (urlLinkOrImage != other.urlLinkOrImage) {
            return false
        }
        // metadata is compared with the runtime object's equals. A String parsed from JSON
        // therefore matches only another equal String.
        if (metadata != other.metadata) {
            return false
        }
        if (creationDate != other.creationDate) {
            return false
        }
        if (lastModified != other.lastModified) {
            return false
        }
        if (lastReplyDate != other.lastReplyDate) {
            return false
        }
        if (editCount != other.editCount) {
            return false
        }
        if (replyCount != other.replyCount) {
            return false
        }
        if (topicReplyCount != other.topicReplyCount) {
            return false
        }
        if (ratingCount != other.ratingCount) {
            return false
        }
        if (rating != other.rating) {
            return false
        }
        if (upvotes != other.upvotes) {
            return false
        }
        if (downvotes != other.downvotes) {
            return false
        }
        if (ratingScore != other.ratingScore) {
            return false
        }
        if (groupOwnerId != other.groupOwnerId) {
            return false
        }
        if (isGroupPrivate != other.isGroupPrivate) {
            return false
        }
        if (parentGroupId != other.parentGroupId) {
            return false
        }
        if (parentTopicId != other.parentTopicId) {
            return false
        }
        if (flags != other.flags) {
            return false
        }
        if (lockedForReplies != other.lockedForReplies) {
            return false
        }
        if (parentAuthorId != other.parentAuthorId) {
            return false
        }
        if (topicAuthorId != other.topicAuthorId) {
            return false
        }
        // List equality is order-sensitive and element-wise, so the same tags in a different order
        // make the posts unequal.
        if (tags != other.tags) {
            return false
        }
        if (isTopicBanned != other.isTopicBanned) {
            return false
        }
        if (actualParentPostId != other.actualParentPostId) {
            return false
        }
        if (playerSupportFlags != other.playerSupportFlags) {
            return false
        }
        if (playerSupportMetadata != other.playerSupportMetadata) {
            return false
        }
        if (pinned != other.pinned) {
            return false
        }
        if (awaitingApproval != other.awaitingApproval) {
            return false
        }
        if (forumId != other.forumId) {
            return false
        }
        if (archivedLastReplyDate != other.archivedLastReplyDate) {
            return false
        }

        // Reached only when all fields compared equal.
        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer interface. Any exception is swallowed and
         * yields null, including malformed dates, wrongly typed numbers or booleans, and I/O
         * errors. A null result can therefore mean either a bad payload or a value that was not an
         * object.
         */
        val DESERIALIZER: ClassDeserializer<BnetPostResponse> = ClassDeserializer { p -> try { BnetPostResponse.parseFromJson(p) } catch (e: Exception) { null } }

        /**
         * Convenience form that renders a whole post as a standalone JSON object string, using the
         * shared APP_FACTORY generator settings.
         */
        fun serializeToJson(obj: BnetPostResponse): String {
            val writer = StringWriter()
            // The generator writes into the in-memory StringWriter, so the finished JSON can be
            // read back with toString once the generator is closed.
            val jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetPostResponse.serializeToJson(jGen, obj, true)
            // Closing flushes the generator's buffered output into the writer. Reading the writer
            // before this line could give empty or truncated text.
            jGen.close()
            return writer.toString()
        }

        /**
         * Streams the post's fields into a generator the caller owns. With writeStartEnd set to
         * false, only the key/value pairs are written, so a caller can merge them into an object
         * it has already opened and will close itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetPostResponse, writeStartEnd:Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            // Each field follows the same rule: a null value writes neither the key nor a JSON
            // null, so absent and null collapse into one state. Reading the output back with
            // parseFromJson reproduces the null.
            if (obj.lastReplyTimestamp != null) {
                generator.writeFieldName("lastReplyTimestamp")
                // DateTime.toString gives ISO 8601 text with offset, which is the form
                // DateTime(String) in parseFromJson accepts. This keeps dates round-trippable.
                generator.writeString(obj.lastReplyTimestamp.toString())
            }
            if (obj.IsPinned != null) {
                generator.writeFieldName("IsPinned")
                generator.writeBoolean(obj.IsPinned)
            }
            if (obj.urlMediaType != null) {
                generator.writeFieldName("urlMediaType")
                // The enum is written as its numeric value. parseFromJson accepts that number
                // through fromInt, and also accepts a string through fromString.
                generator.writeNumber(obj.urlMediaType.value)
            }
            if (obj.popularity != null) {
                generator.writeFieldName("popularity")
                generator.writeNumber(obj.popularity.value)
            }
            if (obj.isActive != null) {
                generator.writeFieldName("isActive")
                generator.writeBoolean(obj.isActive)
            }
            if (obj.isAnnouncement != null) {
                generator.writeFieldName("isAnnouncement")
                generator.writeBoolean(obj.isAnnouncement)
            }
            if (obj.userRating != null) {
                generator.writeFieldName("userRating")
                // userRating is a var on an open class, so Kotlin cannot smart-cast it after the
                // null check. The !! is what turns Int? into Int for writeNumber.
                generator.writeNumber(obj.userRating!!)
            }
            if (obj.userHasRated != null) {
                generator.writeFieldName("userHasRated")
                generator.writeBoolean(obj.userHasRated!!)
            }
            if (obj.userHasMutedPost != null) {
                generator.writeFieldName("userHasMutedPost")
                generator.writeBoolean(obj.userHasMutedPost)
            }
            if (obj.latestReplyPostId != null) {
                generator.writeFieldName("latestReplyPostId")
                generator.writeString(obj.latestReplyPostId)
            }
            if (obj.latestReplyAuthorId != null) {
                generator.writeFieldName("latestReplyAuthorId")
                generator.writeString(obj.latestReplyAuthorId)
            }
            if (obj.ignoreStatus != null) {
                generator.writeFieldName("ignoreStatus")
                // The nested ignoreStatus object is written with its own braces (writeStartEnd
                // true), because only the field name has been written for it at this level.
                BnetIgnoreResponse.serializeToJson(generator, obj.ignoreStatus, true)
            }
            if (obj.locale != null) {
                generator.writeFieldName("locale")
                generator.writeString(obj.locale)
            }
            if (obj.postId != null) {
                generator.writeFieldName("postId")
                generator.writeString(obj.postId)
            }
            if (obj.parentPostId != null) {
                generator.writeFieldName("parentPostId")
                generator.writeString(obj.parentPostId)
            }
            if (obj.topicId != null) {
                generator.writeFieldName("topicId")
                generator.writeString(obj.topicId)
            }
            if (obj.lastReplyId != null) {
                generator.writeFieldName("lastReplyId")
                generator.writeString(obj.lastReplyId)
            }
            if (obj.threadDepth != null) {
                generator.writeFieldName("threadDepth")
                generator.writeNumber(obj.threadDepth!!)
            }
            if (obj.category != null) {
                generator.writeFieldName("category")
                // The whole category set is collapsed into one integer by enumSetValue. That is
                // the same single-number shape parseFromJson expands back into a set with fromInt.
                generator.writeNumber(BnetForumPostCategoryEnums.enumSetValue(obj.category!!))
            }
            if (obj.authorMembershipId != null) {
                generator.writeFieldName("authorMembershipId")
                generator.writeString(obj.authorMembershipId)
            }
            if (obj.editorMembershipId != null) {
                generator.writeFieldName("editorMembershipId")
                generator.writeString(obj.editorMembershipId)
            }
            if (obj.subject != null) {
                generator.writeFieldName("subject")
                generator.writeString(obj.subject)
            }
            if (obj.body != null) {
                generator.writeFieldName("body")
                generator.writeString(obj.body)
            }
            if (obj.urlLinkOrImage != null) {
                generator.writeFieldName("urlLinkOrImage")
                generator.writeString(obj.urlLinkOrImage)
            }
            if (obj.metadata != null) {
                generator.writeFieldName("metadata")
                // metadata is Any, so it goes through the generator's general object writer
                // instead of a typed write. A String, which is all parseFromJson produces, comes
                // out as a JSON string.
                generator.writeObject(obj.metadata)
            }
            if (obj.creationDate != null) {
                generator.writeFieldName("creationDate")
                generator.writeString(obj.creationDate.toString())
            }
            if (obj.lastModified != null) {
                generator.writeFieldName("lastModified")
                generator.writeString(obj.lastModified.toString())
            }
            if (obj.lastReplyDate != null) {
                generator.writeFieldName("lastReplyDate")
                generator.writeString(obj.lastReplyDate.toString())
            }
            if (obj.editCount != null) {
                generator.writeFieldName("editCount")
                generator.writeNumber(obj.editCount!!)
            }
            if (obj.replyCount != null) {
                generator.writeFieldName("replyCount")
                generator.writeNumber(obj.replyCount!!)
            }
            if (obj.topicReplyCount != null) {
                generator.writeFieldName("topicReplyCount")
                generator.writeNumber(obj.topicReplyCount!!)
            }
            if (obj.ratingCount != null) {
                generator.writeFieldName("ratingCount")
                generator.writeNumber(obj.ratingCount!!)
            }
            if (obj.rating != null) {
                generator.writeFieldName("rating")
                generator.writeNumber(obj.rating!!)
            }
            if (obj.upvotes != null) {
                generator.writeFieldName("upvotes")
                generator.writeNumber(obj.upvotes!!)
            }
            if (obj.downvotes != null) {
                generator.writeFieldName("downvotes")
                generator.writeNumber(obj.downvotes!!)
            }
            if (obj.ratingScore != null) {
                generator.writeFieldName("ratingScore")
                generator.writeNumber(obj.ratingScore!!)
            }
            if (obj.groupOwnerId != null) {
                generator.writeFieldName("groupOwnerId")
                generator.writeString(obj.groupOwnerId)
            }
            if (obj.isGroupPrivate != null) {
                generator.writeFieldName("isGroupPrivate")
                generator.writeBoolean(obj.isGroupPrivate)
            }
            if (obj.parentGroupId != null) {
                generator.writeFieldName("parentGroupId")
                generator.writeString(obj.parentGroupId)
            }
            if (obj.parentTopicId != null) {
                generator.writeFieldName("parentTopicId")
                generator.writeString(obj.parentTopicId)
            }
            if (obj.flags != null) {
                generator.writeFieldName("flags")
                // flags uses the same single-integer encoding as category, through
                // BnetForumFlagsEnum's paired enumSetValue and fromInt.
                generator.writeNumber(BnetForumFlagsEnum.enumSetValue(obj.flags))
            }
            if (obj.lockedForReplies != null) {
                generator.writeFieldName("lockedForReplies")
                generator.writeBoolean(obj.lockedForReplies)
            }
            if (obj.parentAuthorId != null) {
                generator.writeFieldName("parentAuthorId")
                generator.writeString(obj.parentAuthorId)
            }
            if (obj.topicAuthorId != null) {
                generator.writeFieldName("topicAuthorId")
                generator.writeString(obj.topicAuthorId)
            }
            if (obj.tags != null) {
                generator.writeFieldName("tags")
                // Tags become a JSON array in list order. An empty list still writes the key with
                // [], unlike a null list, which omits the key.
                generator.writeStartArray()
                for (a in obj.tags) {
                    generator.writeString(a)
                }
                generator.writeEndArray()
            }
            if (obj.isTopicBanned != null) {
                generator.writeFieldName("isTopicBanned")
                generator.writeBoolean(obj.isTopicBanned)
            }
            if (obj.actualParentPostId != null) {
                generator.writeFieldName("actualParentPostId")
                generator.writeString(obj.actualParentPostId)
            }
            if (obj.playerSupportFlags != null) {
                generator.writeFieldName("playerSupportFlags")
                generator.writeNumber(obj.playerSupportFlags!!)
            }
            if (obj.playerSupportMetadata != null) {
                generator.writeFieldName("playerSupportMetadata")
                generator.writeString(obj.playerSupportMetadata)
            }
            if (obj.pinned != null) {
                generator.writeFieldName("pinned")
                generator.writeNumber(obj.pinned!!)
            }
            if (obj.awaitingApproval != null) {
                generator.writeFieldName("awaitingApproval")
                generator.writeBoolean(obj.awaitingApproval)
            }
            if (obj.forumId != null) {
                generator.writeFieldName("forumId")
                generator.writeNumber(obj.forumId!!)
            }
            if (obj.archivedLastReplyDate != null) {
                generator.writeFieldName("archivedLastReplyDate")
                generator.writeString(obj.archivedLastReplyDate.toString())
            }
            // Closes the object only if this call opened it, so the start and end writes always
            // come in pairs.
            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Reads one post object from a parser positioned on its START_OBJECT token. On return, the
         * parser sits on the matching END_OBJECT, which lets this method be called from inside a
         * larger parse, as it does itself for ignoreStatus.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetPostResponse? {
          // Any other token means the value is not an object. skipChildren moves past it if it is
          // an array and does nothing for a scalar, then the method returns null without building
          // a post.
          if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each field starts as null and stays null unless its key appears, so missing keys
            // produce null properties.
            var lastReplyTimestamp: DateTime? = null
            var IsPinned: Boolean? = null
            var urlMediaType: BnetForumMediaType? = null
            var popularity: BnetForumPostPopularity? = null
            var isActive: Boolean? = null
            var isAnnouncement: Boolean? = null
            var userRating: Int? = null
            var userHasRated: Boolean? = null
            var userHasMutedPost: Boolean? = null
            var latestReplyPostId: String? = null
            var latestReplyAuthorId: String? = null
            var ignoreStatus: BnetIgnoreResponse? = null
            var locale: String? = null
            var postId: String? = null
            var parentPostId: String? = null
            var topicId: String? = null
            var lastReplyId: String? = null
            var threadDepth: Int? = null
            var category: EnumSet<BnetForumPostCategoryEnums>? = null
            var authorMembershipId: String? = null
            var editorMembershipId: String? = null
            var subject: String? = null
            var body: String? = null
            var urlLinkOrImage: String? = null
            // Held as a String here even though the property is Any. The value is taken as the
            // token's raw text without HTML unescaping, unlike the other string fields.
            var metadata: String? = null
            var creationDate: DateTime? = null
            var lastModified: DateTime? = null
            var lastReplyDate: DateTime? = null
            var editCount: Int? = null
            var replyCount: Int? = null
            var topicReplyCount: Int? = null
            var ratingCount: Int? = null
            var rating: Int? = null
            var upvotes: Int? = null
            var downvotes: Int? = null
            var ratingScore: Int? = null
            var groupOwnerId: String? = null
            var isGroupPrivate: Boolean? = null
            var parentGroupId: String? = null
            var parentTopicId: String? = null
            var flags: EnumSet<BnetForumFlagsEnum>? = null
            var lockedForReplies: Boolean? = null
            var parentAuthorId: String? = null
            var topicAuthorId: String? = null
            // Declared as ArrayList so the tags branch can add items; it is passed to the
            // constructor as a List.
            var tags: ArrayList<String>? = null
            var isTopicBanned: Boolean? = null
            var actualParentPostId: String? = null
            var playerSupportFlags: Int? = null
            var playerSupportMetadata: String? = null
            var pinned: Int? = null
            var awaitingApproval: Boolean? = null
            var forumId: Int? = null
            var archivedLastReplyDate: DateTime? = null

            // Each pass starts on a FIELD_NAME token. The loop ends at the END_OBJECT that closes
            // this post, because nested objects and arrays are fully consumed before the next
            // pass.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Read while the parser is still on the FIELD_NAME token, before it moves to the
                // value.
                val propName = jp.currentName

                // Moves onto the value token that the when branches below inspect.
                jp.nextToken()

                // A JSON null gives null for every key. String fields other than metadata are
                // HTML-unescaped, so "Tom &amp; Jerry" becomes "Tom & Jerry", and serializeToJson
                // writes the decoded text back as is. Dates go through DateTime(String), which
                // reads the ISO 8601 form that DateTime.toString writes and throws
                // IllegalArgumentException on other text. intValue and booleanValue throw on a
                // token of the wrong type. Any such throw ends the whole parse. The category and
                // flags keys each arrive as one integer, which fromInt expands into a set.
                when (propName) {
                  "lastReplyTimestamp" -> lastReplyTimestamp = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                  "IsPinned" -> IsPinned = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                  "urlMediaType" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                    // The enum branches differ from the others: a numeric token goes through
                    // fromInt, and any other non-null token, such as a quoted string, goes through
                    // fromString.
                    urlMediaType = null
                  } else if (jp.currentToken.isNumeric) {
                    urlMediaType = BnetForumMediaType.fromInt(jp.intValue)
                  } else {
                    urlMediaType = BnetForumMediaType.fromString(jp.text)
                  }
                  "popularity" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                    popularity = null
                  } else if (jp.currentToken.isNumeric) {
                    // For example, a value of 2 is looked up with fromInt(2), while "2" in quotes
                    // is passed to fromString as text.
                    popularity = BnetForumPostPopularity.fromInt(jp.intValue)
                  } else {
                    popularity = BnetForumPostPopularity.fromString(jp.text)
                  }
                  "isActive" -> isActive = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                  "isAnnouncement" -> isAnnouncement = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                  "userRating" -> userRating = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "userHasRated" -> userHasRated = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                  "userHasMutedPost" -> userHasMutedPost = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                  "latestReplyPostId" -> latestReplyPostId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "latestReplyAuthorId" -> latestReplyAuthorId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "ignoreStatus" -> ignoreStatus = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetIgnoreResponse.parseFromJson(jp)
                  "locale" -> locale = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "postId" -> postId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "parentPostId" -> parentPostId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "topicId" -> topicId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "lastReplyId" -> lastReplyId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "threadDepth" -> threadDepth = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "category" -> category = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetForumPostCategoryEnums.fromInt(jp.intValue)
                  "authorMembershipId" -> authorMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "editorMembershipId" -> editorMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "subject" -> subject = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "body" -> body = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "urlLinkOrImage" -> urlLinkOrImage = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "metadata" -> metadata = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text
                  "creationDate" -> creationDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                  "lastModified" -> lastModified = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                  "lastReplyDate" -> lastReplyDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                  "editCount" -> editCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "replyCount" -> replyCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "topicReplyCount" -> topicReplyCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "ratingCount" -> ratingCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "rating" -> rating = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "upvotes" -> upvotes = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "downvotes" -> downvotes = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "ratingScore" -> ratingScore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "groupOwnerId" -> groupOwnerId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "isGroupPrivate" -> isGroupPrivate = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                  "parentGroupId" -> parentGroupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "parentTopicId" -> parentTopicId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "flags" -> flags = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetForumFlagsEnum.fromInt(jp.intValue)
                  "lockedForReplies" -> lockedForReplies = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                  "parentAuthorId" -> parentAuthorId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "topicAuthorId" -> topicAuthorId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "tags" -> {
                      // A fresh list is created whenever the key appears, so a JSON null or a
                      // non-array value gives an empty list rather than null. A repeated tags key
                      // replaces the earlier list.
                      tags = ArrayList()
                      if (jp.currentToken == JsonToken.START_ARRAY) {
                        // Consumes the array up to its END_ARRAY, leaving the parser on that token
                        // for the skipChildren call below.
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val arrayItem: String? = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                        // Null entries are dropped, so ["a", null, "b"] becomes ["a", "b"]. Each
                        // kept entry has already been HTML-unescaped.
                        if (arrayItem != null) {
                          tags.add(arrayItem)
                        }
                        }
                      }
                    }
                  "isTopicBanned" -> isTopicBanned = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                  "actualParentPostId" -> actualParentPostId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "playerSupportFlags" -> playerSupportFlags = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "playerSupportMetadata" -> playerSupportMetadata = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                  "pinned" -> pinned = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "awaitingApproval" -> awaitingApproval = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                  "forumId" -> forumId = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                  "archivedLastReplyDate" -> archivedLastReplyDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                  else -> {
                    // Unknown property, skipping
                  }
                }

                // If the value just read was an object or array that no branch consumed, such as
                // one under an unknown key, this skips to its end so the next nextToken lands on a
                // field name. On scalars and on already-consumed structures it does nothing.
                jp.skipChildren()
            }

            // Built only after the whole object has been read. For a key that appears twice, the
            // last value seen is the one passed in.
            val ret = BnetPostResponse(
                    lastReplyTimestamp,
                    IsPinned,
                    urlMediaType,
                    popularity,
                    isActive,
                    isAnnouncement,
                    userRating,
                    userHasRated,
                    userHasMutedPost,
                    latestReplyPostId,
                    latestReplyAuthorId,
                    ignoreStatus,
                    locale,
                    postId,
                    parentPostId,
                    topicId,
                    lastReplyId,
                    threadDepth,
                    category,
                    authorMembershipId,
                    editorMembershipId,
                    subject,
                    body,
                    urlLinkOrImage,
                    metadata,
                    creationDate,
                    lastModified,
                    lastReplyDate,
                    editCount,
                    replyCount,
                    topicReplyCount,
                    ratingCount,
                    rating,
                    upvotes,
                    downvotes,
                    ratingScore,
                    groupOwnerId,
                    isGroupPrivate,
                    parentGroupId,
                    parentTopicId,
                    flags,
                    lockedForReplies,
                    parentAuthorId,
                    topicAuthorId,
                    tags,
                    isTopicBanned,
                    actualParentPostId,
                    playerSupportFlags,
                    playerSupportMetadata,
                    pinned,
                    awaitingApproval,
                    forumId,
                    archivedLastReplyDate)

            // Always a new instance here; null is returned only by the non-object check at the
            // top.
            return ret
        }
    }
}
