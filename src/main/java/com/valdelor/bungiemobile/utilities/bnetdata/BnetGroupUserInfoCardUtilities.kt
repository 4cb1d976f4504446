/*
 * @JvmStatic lets Java call getSafeDisplayType as a static method of this class; it only returns
 * the card's safeDisplayType.
 */
package com.valdelor.bungiemobile.utilities.bnetdata

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard

/**
 * Utilities for [BnetGroupUserInfoCard].
 */
open class BnetGroupUserInfoCardUtilities {

    companion object {

        /** An alias for [safeDisplayType]. */
        @JvmStatic fun getSafeDisplayType(membership: BnetGroupUserInfoCard): BnetTorrinoMembershipType? {
            return membership.safeDisplayType
        }
    }
}
