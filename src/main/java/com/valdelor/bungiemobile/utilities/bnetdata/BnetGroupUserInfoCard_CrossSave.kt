package com.valdelor.bungiemobile.utilities.bnetdata

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard

/**
 * The membership type to display for this card: the last seen display name type if it is a concrete
 * platform, otherwise the membership type if that is one, otherwise [BnetTorrinoMembershipType.None].
 */
val BnetGroupUserInfoCard.safeDisplayType: BnetTorrinoMembershipType?
    get() {
        // All, Unknown and null are treated like None, so only a concrete platform counts as a
        // display type.
        val none = BnetTorrinoMembershipType.None
        val lastSeenNameType = when (lastSeenDisplayNameType) {
            null,
            BnetTorrinoMembershipType.None,
            BnetTorrinoMembershipType.All,
            BnetTorrinoMembershipType.Unknown -> none
            else -> lastSeenDisplayNameType
        }

        // In scenarios where the LastSeenDisplayNameType has nothing to offer, or provides an invalid result,
        // membershipType may actually have a valid value
        if (lastSeenNameType == none) {
            // For example, if lastSeenDisplayNameType is All and membershipType is TigerSteam, the
            // result is TigerSteam.
            when (membershipType) {
                null,
                none,
                BnetTorrinoMembershipType.All,
                BnetTorrinoMembershipType.Unknown -> Unit
                else -> return membershipType
            }
        }

        // This is either a concrete lastSeenDisplayNameType or None, so the result is never null
        // despite the nullable type.
        return lastSeenNameType
    }
