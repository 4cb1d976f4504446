package com.valdelor.bungiemobile.data.login.data

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType

/**
 * Returns the group member type (permission) for the current user
 * for the given group/ clan ID.
 *
 * @param clanId The group/ clan id for which the user's type should be found.
 * @return the highest [BnetRuntimeGroupMemberType] among the user's memberships,
 *         or the type for 0 if none of them has a member type.
 */
fun DataLoginSessionClans.memberTypeForClanId(clanId: String): BnetRuntimeGroupMemberType {
    // Throws if there is no membership list for clanId, so callers must only pass clans the user
    // belongs to.
    val clanMembership = getClanMembershipForClanId(clanId)!!

    // Raw member type ints are compared, so the largest value wins: 2 and 5 give 5.
    return clanMembership
            .mapNotNull { it.member?.memberType?.value }
            .maxOrNull()
            // .maxOrNull() returns null if the list is empty; null maps to 0.
            .let { BnetRuntimeGroupMemberType.fromInt(it ?: 0) }
}
