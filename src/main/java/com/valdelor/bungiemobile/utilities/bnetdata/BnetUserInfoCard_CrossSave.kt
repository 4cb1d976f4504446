package com.valdelor.bungiemobile.utilities.bnetdata

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard

/**
 * Whether this membership is cross saved and is the one [BnetUserInfoCard.crossSaveOverride] points to.
 */
val BnetUserInfoCard.isActiveMembership: Boolean get() =
        (membershipType != null) &&
        (crossSaveOverride != null) &&
        // TorrinoNext memberships are never treated as active or inactive.
        (membershipType != BnetTorrinoMembershipType.TorrinoNext) &&
        isCrossSaved &&
        (membershipType == crossSaveOverride)

/**
 * Whether this membership is cross saved but [BnetUserInfoCard.crossSaveOverride] points to another one.
 */
val BnetUserInfoCard.isInactiveMembership: Boolean get() =
        (membershipType != null) &&
        (crossSaveOverride != null) &&
        // TorrinoNext memberships are never treated as active or inactive.
        (membershipType != BnetTorrinoMembershipType.TorrinoNext) &&
        isCrossSaved &&
        (membershipType != crossSaveOverride)

/**
 * Whether [BnetUserInfoCard.crossSaveOverride] names a concrete membership type.
 */
val BnetUserInfoCard.isCrossSaved: Boolean get() =
        (crossSaveOverride != null) &&
        (crossSaveOverride != BnetTorrinoMembershipType.All) &&
        (crossSaveOverride != BnetTorrinoMembershipType.None) &&
        (crossSaveOverride != BnetTorrinoMembershipType.Unknown)
