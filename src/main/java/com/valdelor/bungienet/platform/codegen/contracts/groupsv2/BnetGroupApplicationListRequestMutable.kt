/*
 * Pairs an optional list of BnetUserMembership values with an optional message, and builds a
 * BnetGroupApplicationListRequest through immutableBnetGroupApplicationListRequest. equals
 * compares the list and then the message, only between exact instances of this class, and hashCode
 * is built from the list elements and the message.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership
import com.valdelor.bungienet.platform.validation.CommonValidation
import com.valdelor.bungienet.platform.validation.StringLength
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetGroupApplicationListRequestMutable(
    var memberships: List<BnetUserMembership>? = null,

    @CommonValidation(method = "ValidateTextZeroProfanity")
    @StringLength(max = 100, min = 0)
    val message: String? = null
) : BnetDataModel() {
    fun immutableBnetGroupApplicationListRequest(): BnetGroupApplicationListRequest {
        return BnetGroupApplicationListRequest(this)
    }

    override fun hashCode(): Int {
        val hash = HashCodeBuilder(11, 13)

        // The loop appends each membership in list order rather than the list itself. A null list
        // and an empty list both append nothing, so with a null message both give 11 * 13 = 143,
        // while equals still tells them apart.
        memberships?.let { for (membership in it) hash.append(membership) }
        hash.append(message)

        return hash.toHashCode()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        if (obj?.javaClass != BnetGroupApplicationListRequestMutable::class.java) {
            return false
        }

        val other = obj as BnetGroupApplicationListRequestMutable

        // List == compares elements pairwise in order with equals, so the same memberships in a
        // different order are unequal.
        if (memberships != other.memberships) {
            return false
        }

        return message == other.message
    }
}
