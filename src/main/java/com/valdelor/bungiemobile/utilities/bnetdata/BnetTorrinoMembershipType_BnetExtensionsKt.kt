/*
 * Converts a membership type into the platform used by fireteam contracts, and separately decides
 * whether that type may join a fireteam. Both are exhaustive whens with no else branch, so adding
 * a membership type breaks compilation until it is mapped here. The JvmName annotation sets the
 * Java class through which Java callers reach these top-level extensions.
 */
@file:JvmName("BnetTorrinoMembershipType_BnetExtensionsKt")

package com.valdelor.bungiemobile.utilities.bnetdata

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform

/**
 * Returns null for TorrinoNext, TigerDemon, GoliathGame, None and Unknown, so callers must handle
 * null. All is the only type mapped to Any.
 */
val BnetTorrinoMembershipType.fireteamPlatform: BnetFireteamPlatform? get() = when (this) {
    BnetTorrinoMembershipType.TigerXbox -> BnetFireteamPlatform.XboxOne
    BnetTorrinoMembershipType.TigerPsn -> BnetFireteamPlatform.Playstation4
    BnetTorrinoMembershipType.TigerBlizzard -> BnetFireteamPlatform.Blizzard
    BnetTorrinoMembershipType.TigerSteam -> BnetFireteamPlatform.Steam
    BnetTorrinoMembershipType.TigerStadia -> BnetFireteamPlatform.Stadia
    BnetTorrinoMembershipType.TorrinoNext -> null
    BnetTorrinoMembershipType.TigerDemon -> null
    BnetTorrinoMembershipType.TigerEgs -> BnetFireteamPlatform.Egs
    BnetTorrinoMembershipType.GoliathGame -> null
    BnetTorrinoMembershipType.None,
    BnetTorrinoMembershipType.Unknown -> null
    BnetTorrinoMembershipType.All -> BnetFireteamPlatform.Any
}

/**
 * This is not derived from getFireteamPlatform. TorrinoNext and TigerDemon are valid here yet map
 * to no fireteam platform, while Blizzard and Stadia map to a platform but are not valid.
 */
fun BnetTorrinoMembershipType.isValidForJoiningFireteam(): Boolean = when (this) {
    // Six types return true: Xbox, Psn, Steam, TorrinoNext, TigerDemon and Egs.
    BnetTorrinoMembershipType.TigerXbox -> true
    BnetTorrinoMembershipType.TigerPsn -> true
    BnetTorrinoMembershipType.TigerBlizzard -> false
    BnetTorrinoMembershipType.TigerSteam -> true
    BnetTorrinoMembershipType.TigerStadia -> false
    BnetTorrinoMembershipType.TorrinoNext -> true
    BnetTorrinoMembershipType.TigerDemon -> true
    BnetTorrinoMembershipType.TigerEgs -> true
    BnetTorrinoMembershipType.GoliathGame -> false
    // All also returns false here, even though fireteamPlatform maps it to Any.
    BnetTorrinoMembershipType.None,
    BnetTorrinoMembershipType.Unknown,
    BnetTorrinoMembershipType.All -> false
}
