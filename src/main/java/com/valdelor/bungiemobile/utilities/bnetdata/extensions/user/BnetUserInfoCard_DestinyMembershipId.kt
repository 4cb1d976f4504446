/*
 * Derived properties on a user info card. The membership id exists only when both type and id are
 * set, and the name prefers the global display name unless it is null or empty.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.user

import com.valdelor.bungiemobile.utilities.nullIfEmpty
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.core.DestinyMembershipId

val BnetUserInfoCard.destinyMembershipId: DestinyMembershipId?
    get() {
        // Copying the properties into locals lets the null check below smart-cast them.
        val membershipType = membershipType
        val membershipId = membershipId

        if (membershipType != null && membershipId != null) {
            return DestinyMembershipId(membershipType, membershipId)
        }

        return null
    }

val BnetUserInfoCard.torrinoNameOrDisplayName: String?
    get() {
        return torrinoGlobalDisplayName?.nullIfEmpty() ?: displayName
    }
