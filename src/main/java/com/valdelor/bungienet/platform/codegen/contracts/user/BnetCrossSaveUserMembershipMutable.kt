/*
 * Extends the editable user membership with cross-save data (an override membership type, a list
 * of applicable types and a public flag) and passes the other five arguments on to the parent.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType

/**
 * No parameter has a default value, so every argument must be supplied, though each one may be
 * null.
 */
open class BnetCrossSaveUserMembershipMutable(
    var crossSaveOverride: BnetTorrinoMembershipType?,
    var applicableMembershipTypes: MutableList<BnetTorrinoMembershipType>?,
    var isPublic: Boolean?,
    membershipType: BnetTorrinoMembershipType?,
    membershipId: String?,
    displayName: String?,
    torrinoGlobalDisplayName: String?,
    torrinoGlobalDisplayNameCode: Int?,
) : BnetUserMembershipMutable(
    membershipType,
    membershipId,
    displayName,
    torrinoGlobalDisplayName,
    torrinoGlobalDisplayNameCode,
)
