/*
 * Carries the fields of a new forum post request in a mutable form, passing the five location
 * fields up to BnetPostLocationMutable and keeping the rest itself. Once filled in,
 * immutableBnetCreatePostRequest hands the whole object to the immutable request's constructor.
 * hashCode and equals both cover every own and inherited field, so two requests match only when
 * content, recruitment settings and location all agree.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentIntensityLabel
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentToneLabel
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums
import com.valdelor.bungienet.platform.validation.StringLength
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.util.EnumSet

open class BnetCreatePostRequestMutable(
        @StringLength(min=0, max=250)
        var subject: String? = null,

        @StringLength(min=2, max=10000)
        var body: String? = null,

        var tagInput: String? = null,

        var category: EnumSet<BnetForumPostCategoryEnums>? = null,

        @StringLength(min=0, max=250)
        var urlLinkOrImage: String? = null,

        var metadata: Any? = null,

        var playerSupportFlags: Int? = null,

        @StringLength(min=0, max=100)
        val playerSupportMetadata: String? = null,

        var recruitMicrophoneRequired: Boolean? = null,

        val recruitIntensity: BnetForumRecruitmentIntensityLabel? = null,

        val recruitTone: BnetForumRecruitmentToneLabel? = null,

        var recruitSlots: Int? = null,

        var locale: String? = null,

        parentPostId: String? = null,

        tagCategory: String? = null,

        groupId: String? = null,

        isGroupPrivate: Boolean? = null,

        subTopicOverride: Boolean? = null
        ) : BnetPostLocationMutable(parentPostId, tagCategory, groupId, isGroupPrivate, subTopicOverride) {


    /**
     * Passes this object itself to the BnetCreatePostRequest constructor, so the fields should be
     * set before this is called.
     */
    fun immutableBnetCreatePostRequest(): BnetCreatePostRequest {
        return BnetCreatePostRequest(this)
    }

    override fun hashCode(): Int {
        // HashCodeBuilder requires both seeds to be odd; 43 is the starting value and 81 the
        // multiplier applied before each appended field, so the order of the appends changes the
        // result.
        val hcb = HashCodeBuilder(43, 81)
        hcb.append(subject)
        hcb.append(body)
        hcb.append(tagInput)
        // Appends each category's value in EnumSet iteration order, which follows enum declaration
        // order, so two equal sets always add the same sequence; a null set and an empty set both
        // add nothing and hash alike.
        category?.forEach {
            hcb.append(it.value)
        }
        hcb.append(urlLinkOrImage)
        hcb.append(metadata)
        hcb.append(playerSupportFlags)
        hcb.append(playerSupportMetadata)
        hcb.append(recruitMicrophoneRequired)
        hcb.append(recruitIntensity)
        hcb.append(recruitTone)
        hcb.append(recruitSlots)
        hcb.append(locale)
        // The last five fields are read from the superclass, so requests at different locations
        // also get different hashes.
        hcb.append(parentPostId)
        hcb.append(tagCategory)
        hcb.append(groupId)
        hcb.append(isGroupPrivate)
        hcb.append(subTopicOverride)
        return hcb.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Only the exact same runtime class can be equal; an instance of a subclass or of the
        // superclass returns false here.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetCreatePostRequestMutable

        if (subject != other.subject) {
            return false
        }

        if (body != other.body) {
            return false
        }

        if (tagInput != other.tagInput) {
            return false
        }

        // EnumSet equality compares membership, which matches the element-by-element hash above;
        // null equals only null.
        if (category != other.category) {
            return false
        }

        if (urlLinkOrImage != other.urlLinkOrImage) {
            return false
        }

        if (metadata != other.metadata) {
            return false
        }

        if (playerSupportFlags != other.playerSupportFlags) {
            return false
        }

        if (playerSupportMetadata != other.playerSupportMetadata) {
            return false
        }

        if (recruitMicrophoneRequired != other.recruitMicrophoneRequired) {
            return false
        }

        if (recruitIntensity != other.recruitIntensity) {
            return false
        }

        if (recruitTone != other.recruitTone) {
            return false
        }

        if (recruitSlots != other.recruitSlots) {
            return false
        }

        if (locale != other.locale) {
            return false
        }

        if (parentPostId != other.parentPostId) {
            return false
        }

        if (tagCategory != other.tagCategory) {
            return false
        }

        if (groupId != other.groupId) {
            return false
        }

        if (isGroupPrivate != other.isGroupPrivate) {
            return false
        }

        if (subTopicOverride != other.subTopicOverride) {
            return false
        }

        return true
    }
}
