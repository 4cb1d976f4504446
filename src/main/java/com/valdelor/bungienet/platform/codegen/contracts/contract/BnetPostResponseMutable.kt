/*
 * Holds one forum post's fields as nullable properties and converts between this form and
 * BnetPostResponse. The secondary constructor copies every field out of a BnetPostResponse, and
 * immutableBnetPostResponse goes the other way by handing this object to BnetPostResponse's
 * constructor. equals and hashCode both read the fields, so they define identity by content rather
 * than by reference. Five fields are var and can change after construction, which also changes the
 * result of equals and hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumMediaType
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumPostPopularity
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumFlagsEnum
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoreResponseMutable

import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

/**
 * Every property defaults to null, so a no-argument call yields an empty post. userRating,
 * userHasRated, category, metadata and replyCount are declared var. Because equals and hashCode
 * read those fields, reassigning one after the object is stored as a HashMap key or in a HashSet
 * leaves it under its old hash bucket, where lookups will no longer find it.
 */
open class BnetPostResponseMutable(

    val lastReplyTimestamp: DateTime? = null,

    val IsPinned: Boolean? = null,

    val urlMediaType: BnetForumMediaType? = null,

    val popularity: BnetForumPostPopularity? = null,

    val isActive: Boolean? = null,

    val isAnnouncement: Boolean? = null,

    var userRating: Int? = null,

    var userHasRated: Boolean? = null,

    val userHasMutedPost: Boolean? = null,

    val latestReplyPostId: String? = null,

    val latestReplyAuthorId: String? = null,

    val ignoreStatus: BnetIgnoreResponseMutable? = null,

    val locale: String? = null,

    val postId: String? = null,

    val parentPostId: String? = null,

    val topicId: String? = null,

    val lastReplyId: String? = null,

    val threadDepth: Int? = null,

    var category: EnumSet<BnetForumPostCategoryEnums>? = null,

    val authorMembershipId: String? = null,

    val editorMembershipId: String? = null,

    val subject: String? = null,

    val body: String? = null,

    val urlLinkOrImage: String? = null,

    var metadata: Any? = null,

    val creationDate: DateTime? = null,

    val lastModified: DateTime? = null,

    val lastReplyDate: DateTime? = null,

    val editCount: Int? = null,

    var replyCount: Int? = null,

    val topicReplyCount: Int? = null,

    val ratingCount: Int? = null,

    val rating: Int? = null,

    val upvotes: Int? = null,

    val downvotes: Int? = null,

    val ratingScore: Int? = null,

    val groupOwnerId: String? = null,

    val isGroupPrivate: Boolean? = null,

    val parentGroupId: String? = null,

    val parentTopicId: String? = null,

    val flags: EnumSet<BnetForumFlagsEnum>? = null,

    val lockedForReplies: Boolean? = null,

    val parentAuthorId: String? = null,

    val topicAuthorId: String? = null,

    val tags: MutableList<String>? = null,

    val isTopicBanned: Boolean? = null,

    val actualParentPostId: String? = null,

    val playerSupportFlags: Int? = null,

    val playerSupportMetadata: String? = null,

    val pinned: Int? = null,

    val awaitingApproval: Boolean? = null,

    val forumId: Int? = null,

    val archivedLastReplyDate: DateTime? = null
) : BnetDataModel() {

    // Each call builds a new BnetPostResponse from this object's current field values, so any
    // later change to a var field here does not appear in an object returned earlier.
    fun immutableBnetPostResponse(): BnetPostResponse {
        return BnetPostResponse(this)
    }

    // A null response gives every field null, the same result as the no-argument call.
    // ignoreStatus is converted into its own mutable type rather than passed through. tags is
    // copied with toMutableList, so adding to or removing from this object's list does not alter
    // the response's list. Unlike tags, category and flags are assigned as given, with no copy
    // made here.
    constructor(response: BnetPostResponse?) : this(
        lastReplyTimestamp = response?.lastReplyTimestamp,
        IsPinned = response?.IsPinned,
        urlMediaType = response?.urlMediaType,
        popularity = response?.popularity,
        isActive = response?.isActive,
        isAnnouncement = response?.isAnnouncement,
        userRating = response?.userRating,
        userHasRated = response?.userHasRated,
        userHasMutedPost = response?.userHasMutedPost,
        latestReplyPostId = response?.latestReplyPostId,
        latestReplyAuthorId = response?.latestReplyAuthorId,
        ignoreStatus = response?.ignoreStatus?.let { BnetIgnoreResponseMutable(it) },
        locale = response?.locale,
        postId = response?.postId,
        parentPostId = response?.parentPostId,
        topicId = response?.topicId,
        lastReplyId = response?.lastReplyId,
        threadDepth = response?.threadDepth,
        category = response?.category,
        authorMembershipId = response?.authorMembershipId,
        editorMembershipId = response?.editorMembershipId,
        subject = response?.subject,
        body = response?.body,
        urlLinkOrImage = response?.urlLinkOrImage,
        metadata = response?.metadata,
        creationDate = response?.creationDate,
        lastModified = response?.lastModified,
        lastReplyDate = response?.lastReplyDate,
        editCount = response?.editCount,
        replyCount = response?.replyCount,
        topicReplyCount = response?.topicReplyCount,
        ratingCount = response?.ratingCount,
        rating = response?.rating,
        upvotes = response?.upvotes,
        downvotes = response?.downvotes,
        ratingScore = response?.ratingScore,
        groupOwnerId = response?.groupOwnerId,
        isGroupPrivate = response?.isGroupPrivate,
        parentGroupId = response?.parentGroupId,
        parentTopicId = response?.parentTopicId,
        flags = response?.flags,
        lockedForReplies = response?.lockedForReplies,
        parentAuthorId = response?.parentAuthorId,
        topicAuthorId = response?.topicAuthorId,
        tags = response?.tags?.toMutableList(),
        isTopicBanned = response?.isTopicBanned,
        actualParentPostId = response?.actualParentPostId,
        playerSupportFlags = response?.playerSupportFlags,
        playerSupportMetadata = response?.playerSupportMetadata,
        pinned = response?.pinned,
        awaitingApproval = response?.awaitingApproval,
        forumId = response?.forumId,
        archivedLastReplyDate = response?.archivedLastReplyDate
    )

    override fun hashCode(): Int {
        // HashCodeBuilder requires both numbers to be odd and nonzero, or its constructor throws,
        // and changing either one changes every hash. Each append sets total = total * 47 +
        // hash(value), starting from 75, and a null value only multiplies. For example, a null
        // lastReplyTimestamp gives 75 * 47 = 3525, and IsPinned = true then gives 3525 * 47 + 1231
        // = 166906, since 1231 is Boolean.TRUE.hashCode().
        val builder = HashCodeBuilder(75, 47)
        builder.append(lastReplyTimestamp)
        builder.append(IsPinned)
        // The lambdas below are only created, never invoked, so these two values do not affect the hash
        urlMediaType?.let { { builder.append(it.value) } }
        popularity?.let { { builder.append(it.value) } }
        builder.append(isActive)
        builder.append(isAnnouncement)
        builder.append(userRating)
        builder.append(userHasRated)
        builder.append(userHasMutedPost)
        builder.append(latestReplyPostId)
        builder.append(latestReplyAuthorId)
        // This calls ignoreStatus's own hashCode, so the result depends on how
        // BnetIgnoreResponseMutable defines it.
        builder.append(ignoreStatus)
        builder.append(locale)
        builder.append(postId)
        builder.append(parentPostId)
        builder.append(topicId)
        builder.append(lastReplyId)
        builder.append(threadDepth)
        // This step appends each element's value in the set's iteration order, which for an
        // EnumSet is declaration order, so two sets equal by content append the same sequence. A
        // null set and an empty set both append nothing and therefore hash alike, although equals
        // still tells them apart.
        category?.let {
            for (value in it) {
                builder.append(value.value)
            }
        }
        builder.append(authorMembershipId)
        builder.append(editorMembershipId)
        builder.append(subject)
        builder.append(body)
        builder.append(urlLinkOrImage)
        // metadata is typed Any, so its contribution is whatever hashCode its runtime object
        // provides.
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
        // flags follows the same rules as category: the elements are appended in declaration
        // order, and null or empty adds nothing to the total.
        flags?.let {
            for (value in it) {
                builder.append(value.value)
            }
        }
        builder.append(lockedForReplies)
        builder.append(parentAuthorId)
        builder.append(topicAuthorId)
        // The strings are appended in list order, which matches the order-sensitive list
        // comparison in equals. A null list and an empty list produce the same hash here.
        tags?.let {
            for (value in it) {
                builder.append(value)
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
        // If two objects are equal under equals, this returns the same value for both, because
        // every field appended above is also compared there.
        return builder.build()
    }

    // Fields are checked in declaration order, and the method returns false at the first
    // difference, so the cost depends on how early the two objects diverge.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The classes must match exactly, so an instance of a subclass of this open class never
        // equals a plain instance. A BnetPostResponse with the same data is also never equal. A
        // null other yields a null javaClass, so the method returns false.
        if (BnetPostResponseMutable::class.java != other?.javaClass) {
            return false
        }
        // This cast cannot fail, because the class check above already passed, and it lets the
        // comparisons below read other's fields directly.
        other as BnetPostResponseMutable
        if (lastReplyTimestamp != other.lastReplyTimestamp) {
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
        // Two ignoreStatus objects match only under BnetIgnoreResponseMutable's own equals, which
        // is not defined in this code.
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
        // EnumSet equality compares content only, so two sets built in different insertion orders
        // still match, while null never matches an empty set.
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
        // Because metadata is typed Any, this comparison uses the runtime object's equals, for
        // example content equality for maps and lists but reference equality for types that do not
        // override it.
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
        // List equality is order-sensitive, so the same tags in a different order make the two
        // posts unequal.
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
        // The method reaches this point only when every field matched, including fields where both
        // sides are null.
        return true
    }
}
