/*
 * Carries the editable fields of a forum post edit request, including the category and disable
 * sets, as a mutable data model. immutableBnetEditPostRequest hands the object to the immutable
 * request's constructor. hashCode and equals both walk the same twelve fields in the same order,
 * so equal requests always hash alike.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums
import com.valdelor.bungienet.platform.validation.StringLength
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.util.EnumSet

open class BnetEditPostRequestMutable(
        @StringLength(min=0, max=250)
        var subject: String? = null,

        @StringLength(min=2, max=10000)
        var body: String? = null,

        var tagInput: String? = null,

        var tagCategory: String? = null,

        @StringLength(min=0, max=250)
        var urlLinkOrImage: String? = null,

        val metadata: Any? = null,

        var category: EnumSet<BnetForumPostCategoryEnums>? = null,

        var disableBits: EnumSet<BnetForumPostCategoryEnums>? = null,

        var isGroupPostPrivate: Boolean? = null,

        val playerSupportFlags: Int? = null,

        @StringLength(min=0, max=100)
        val playerSupportMetadata: String? = null,

        var locale: String? = null
        ) : BnetDataModel() {


    /**
     * Passes this object itself to the BnetEditPostRequest constructor, so the fields should be
     * set before this is called.
     */
    fun immutableBnetEditPostRequest(): BnetEditPostRequest {
        return BnetEditPostRequest(this)
    }

    override fun hashCode(): Int {
        // Starts at 43 and multiplies by the odd constant 15 before each appended value;
        // HashCodeBuilder rejects even seeds.
        val hcb = HashCodeBuilder(43, 15)
        hcb.append(subject)
        hcb.append(body)
        hcb.append(tagInput)
        hcb.append(tagCategory)
        hcb.append(urlLinkOrImage)
        hcb.append(metadata)
        // Both EnumSets are appended as whole objects, so their own hashCode, which depends only
        // on membership, feeds the total.
        hcb.append(category)
        hcb.append(disableBits)
        hcb.append(isGroupPostPrivate)
        hcb.append(playerSupportFlags)
        hcb.append(playerSupportMetadata)
        hcb.append(locale)
        return hcb.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetEditPostRequestMutable

        if (subject != other.subject) {
            return false
        }

        if (body != other.body) {
            return false
        }

        if (tagInput != other.tagInput) {
            return false
        }

        if (tagCategory != other.tagCategory) {
            return false
        }

        if (urlLinkOrImage != other.urlLinkOrImage) {
            return false
        }

        if (metadata != other.metadata) {
            return false
        }

        if (category != other.category) {
            return false
        }

        // disableBits holds the same enum type as category, yet the two sets are compared
        // separately, so swapping their contents makes two requests unequal.
        if (disableBits != other.disableBits) {
            return false
        }

        if (isGroupPostPrivate != other.isGroupPostPrivate) {
            return false
        }

        if (playerSupportFlags != other.playerSupportFlags) {
            return false
        }

        if (playerSupportMetadata != other.playerSupportMetadata) {
            return false
        }

        if (locale != other.locale) {
            return false
        }

        return true
    }
}
