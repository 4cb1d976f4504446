/*
 * Builds typed Destiny identifiers from a fireteam member's user info, returning null whenever any
 * part they need is missing.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteam

import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamMember
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId

/**
 * Membership id, membership type and character id must all be non-null; if any is absent, the
 * result is null rather than a partial id.
 */
val BnetFireteamMember.destinyCharacterId: DestinyCharacterId? get() {
    val membershipId = destinyUserInfo?.membershipId
    val membershipType = destinyUserInfo?.membershipType
    val characterId = this.characterId

    return if (membershipId != null && membershipType != null && characterId != null) DestinyCharacterId.newInstance(
        membershipType,
        membershipId,
        characterId
    ) else null
}

val BnetFireteamMember.destinyMembershipId: DestinyMembershipId? get() {
    val userInfo = destinyUserInfo
    val id = userInfo?.membershipId
    val type = userInfo?.membershipType
    return if (id != null && type != null) DestinyMembershipId(type, id) else null
}
