package com.valdelor.bungiemobile.utilities.bnetdata

import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard

/**
 * Utilities for [BnetUserInfoCard].
 */
open class BnetUserInfoCardUtilities {
    /**
     * These static wrappers let Java code use the Kotlin extension properties.
     */
    companion object {

        /** An alias for [isActiveMembership]. */
        @JvmStatic fun getIsActiveMembership(membership: BnetUserInfoCard): Boolean {
            // This is false whenever isCrossSaved is false, or for TorrinoNext memberships.
            return membership.isActiveMembership
        }

        /** An alias for [isInactiveMembership]. */
        @JvmStatic fun getIsInactiveMembership(membership: BnetUserInfoCard): Boolean {
            // This never returns true at the same time as getIsActiveMembership for the same card.
            return membership.isInactiveMembership
        }

        /** An alias for [isCrossSaved]. */
        @JvmStatic fun getIsCrossSaved(membership: BnetUserInfoCard): Boolean {
            // This is false when crossSaveOverride is null, All, None or Unknown.
            return membership.isCrossSaved
        }
    }
}
