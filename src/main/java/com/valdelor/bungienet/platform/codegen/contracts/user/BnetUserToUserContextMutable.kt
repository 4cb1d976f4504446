/*
 * Holds an editable view of how one user relates to another. The secondary constructor copies the
 * following flag and the end date as they are, and wraps the ignore status in its mutable type.
 * equals and hashCode use those three fields in the same order.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoreResponseMutable
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

open class BnetUserToUserContextMutable (
    private var isFollowing: Boolean? = null,

    private var ignoreStatus: BnetIgnoreResponseMutable? = null,

    private var globalIgnoreEndDate: DateTime? = null
    ) : BnetDataModel() {

    constructor(context: BnetUserToUserContext?) : this(
        isFollowing = context?.isFollowing,
        ignoreStatus = context?.ignoreStatus?.let { BnetIgnoreResponseMutable(it) },
        globalIgnoreEndDate = context?.globalIgnoreEndDate
    )

    override fun hashCode(): Int {
        // Each null field multiplies the running total by 75 and adds nothing, so an all-null
        // context hashes to 61 × 75³ = 25734375.
        val b = HashCodeBuilder(61, 75)
        b.append(isFollowing)
        b.append(ignoreStatus)
        b.append(globalIgnoreEndDate)

        return b.build()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            BnetUserToUserContextMutable::class.java != other?.javaClass -> return false
        }

        other as BnetUserToUserContextMutable

        return when {
            isFollowing != other.isFollowing -> false
            ignoreStatus != other.ignoreStatus -> false
            globalIgnoreEndDate != other.globalIgnoreEndDate -> false
            else -> true
        }
    }

}
