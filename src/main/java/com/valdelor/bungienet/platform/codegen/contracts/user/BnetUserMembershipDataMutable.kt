/*
 * Holds an editable copy of a user's membership data. The secondary constructor copies the
 * membership list into a new mutable list and wraps the general user in its mutable form. equals
 * and hashCode then compare the same three fields, so instances can serve as map keys or set
 * members.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetUserMembershipDataMutable (
    private var destinyMemberships: MutableList<BnetGroupUserInfoCard>? = null,

    private var primaryMembershipId: String? = null,

    val torrinoNetUser: BnetGeneralUserMutable? = null
    ) : BnetDataModel() {

    constructor(data: BnetUserMembershipData?): this(
        destinyMemberships = data?.destinyMemberships?.toMutableList(),
        primaryMembershipId = data?.primaryMembershipId,
        torrinoNetUser = data?.torrinoNetUser?.let { BnetGeneralUserMutable(it) }
    )

    override fun hashCode(): Int {
        // Fields are folded in in a fixed order. A null list adds nothing, and each null field
        // multiplies the total by 51, so an all-null instance hashes to 31 × 51 × 51 = 80631.
        val b = HashCodeBuilder(31, 51)
        destinyMemberships?.forEach {
            b.append(it)
        }
        b.append(primaryMembershipId)
        b.append(torrinoNetUser)

        return b.build()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // This requires the exact runtime class, so an instance of a subclass never equals an
            // instance of this class.
            BnetUserMembershipDataMutable::class.java != other?.javaClass -> return false
        }

        other as BnetUserMembershipDataMutable

        return when {
            destinyMemberships != other.destinyMemberships -> false
            primaryMembershipId != other.primaryMembershipId -> false
            torrinoNetUser != other.torrinoNetUser -> false
            else -> true
        }
    }

}
