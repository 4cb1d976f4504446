/*
 * Finds the first of a user's memberships whose type matches the given one, returning null when
 * none matches or the list is null.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.user

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData

fun BnetUserMembershipData.userInfoCard(membershipType: BnetTorrinoMembershipType): BnetUserInfoCard? {
    return destinyMemberships?.firstOrNull { it.membershipType == membershipType }
}
