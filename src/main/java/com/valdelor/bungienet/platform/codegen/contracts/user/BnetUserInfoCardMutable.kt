/*
 * Extends a mutable cross-save membership record with a supplemental display name and an icon
 * path, the only two properties this class declares itself. The primary constructor forwards the
 * other eight values to BnetCrossSaveUserMembershipMutable by position, so their order must match
 * that constructor's parameters. The secondary constructor builds an instance from a
 * BnetUserInfoCard, and hashCode and equals cover both the two own fields and the inherited ones.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A Mutable BnetUserInfoCard
 */
open class BnetUserInfoCardMutable(val supplementalDisplayName: String? = null,
                                   val iconPath: String? = null,
                                   crossSaveOverride: BnetTorrinoMembershipType? = null,
                                   applicableMembershipTypes: MutableList<BnetTorrinoMembershipType>? = null,
                                   isPublic: Boolean? = null,
                                   membershipType: BnetTorrinoMembershipType? = null,
                                   membershipId: String? = null,
                                   displayName: String? = null,
                                   torrinoGlobalDisplayName: String? = null,
                                   torrinoGlobalDisplayNameCode: Int? = null
                                  ) : BnetCrossSaveUserMembershipMutable(
        crossSaveOverride,
        applicableMembershipTypes,
        isPublic,
        membershipType,
        membershipId,
        displayName,
        torrinoGlobalDisplayName,
        torrinoGlobalDisplayNameCode) {

    /**
     * toMutableList always creates a new list, so adding to or removing from this object's
     * membership types leaves the source card's list unchanged. A null source or a null list gives
     * null.
     */
    constructor(source: BnetUserInfoCard?) : this(supplementalDisplayName = source?.supplementalDisplayName,
                                                  iconPath = source?.iconPath,
                                                  crossSaveOverride = source?.crossSaveOverride,
                                                  applicableMembershipTypes = source?.applicableMembershipTypes?.toMutableList(),
                                                  isPublic = source?.isPublic,
                                                  membershipType = source?.membershipType,
                                                  membershipId = source?.membershipId,
                                                  displayName = source?.displayName,
                                                  torrinoGlobalDisplayName = source?.torrinoGlobalDisplayName,
                                                  torrinoGlobalDisplayNameCode = source?.torrinoGlobalDisplayNameCode)


    override fun hashCode(): Int {
        // Seed 33 and multiplier 43 are odd, as HashCodeBuilder requires. Each append multiplies
        // the total by 43 first, so with a null supplemental name the total becomes 33 times 43,
        // which is 1419.
        val hash = HashCodeBuilder(33, 43)
        hash.append(supplementalDisplayName)
        hash.append(iconPath)
        // The inner lambda is never invoked, so the cross save override is not hashed
        crossSaveOverride?.let {
            { hash.append(it.value) }
        }
        // Each element is appended in turn, so the same types in a different order give a
        // different hash, and a null or empty list appends nothing.
        applicableMembershipTypes?.forEach { hash.append(it) }
        hash.append(isPublic)
        // The inner lambda is never invoked, so the membership type is not hashed
        membershipType?.let {
            { hash.append(it.value) }
        }
        hash.append(membershipId)
        hash.append(displayName)
        hash.append(torrinoGlobalDisplayName)
        hash.append(torrinoGlobalDisplayNameCode)
        return hash.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Runtime class comparison means a subclass instance never equals a
        // BnetUserInfoCardMutable. The inherited fields are compared directly here instead of
        // through the superclass equals.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // other is already known to be non-null here, so the !! below cannot throw.
        val obj = other as BnetUserInfoCardMutable?

        if (supplementalDisplayName != obj!!.supplementalDisplayName) {
            return false
        }

        if (iconPath != obj.iconPath) {
            return false
        }

        if (crossSaveOverride != obj.crossSaveOverride) {
            return false
        }

        if (applicableMembershipTypes != obj.applicableMembershipTypes) {
            return false
        }

        if (isPublic != obj.isPublic) {
            return false
        }

        if (membershipType != obj.membershipType) {
            return false
        }


        if (membershipId != obj.membershipId) {
            return false
        }

        if (displayName != obj.displayName) {
            return false
        }

        if (torrinoGlobalDisplayName != obj.torrinoGlobalDisplayName) {
            return false
        }

        return if (torrinoGlobalDisplayNameCode != obj.torrinoGlobalDisplayNameCode) {
            false
        } else true

    }
}
