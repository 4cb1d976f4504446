/*
 * Maps fireteam platform values to display string resources and to membership types, and defines
 * which platforms are valid choices. Both mappings have a fallback for any value they don't name:
 * an unknown label, or Unknown. isValid and validValues accept the same five platforms and both
 * leave out Blizzard and Stadia, so a change to one should be made to the other as well.
 */
package com.valdelor.bungiemobile.utilities.bnetdata

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform

/**
 * Any value not named here, including a platform added later, gets the unknown label.
 */
val BnetFireteamPlatform.displayNameResId: Int
    get() {
        return when (this) {
            BnetFireteamPlatform.Any -> R.string.PLATFORM_any
            BnetFireteamPlatform.Playstation4 -> R.string.GROUP_clan_platform_playstation
            BnetFireteamPlatform.XboxOne -> R.string.GROUP_clan_platform_xbox
            BnetFireteamPlatform.Steam -> R.string.BnetFireteamPlatform_steam
            BnetFireteamPlatform.Blizzard -> R.string.BnetFireteamPlatform_blizzard
            BnetFireteamPlatform.Stadia -> R.string.PLATFORM_stadia_abreviated
            BnetFireteamPlatform.Egs -> R.string.PLATFORM_epic_abbreviated
            else -> R.string.BnetFireteamPlatform_unknown
        }
    }

/**
 * Any maps to All rather than to a single membership type; any other unnamed value maps to
 * Unknown.
 */
val BnetFireteamPlatform.membershipType: BnetTorrinoMembershipType
    get() {
        return when (this) {
            BnetFireteamPlatform.Playstation4 -> BnetTorrinoMembershipType.TigerPsn
            BnetFireteamPlatform.XboxOne -> BnetTorrinoMembershipType.TigerXbox
            BnetFireteamPlatform.Steam -> BnetTorrinoMembershipType.TigerSteam
            BnetFireteamPlatform.Blizzard -> BnetTorrinoMembershipType.TigerBlizzard
            BnetFireteamPlatform.Stadia -> BnetTorrinoMembershipType.TigerStadia
            BnetFireteamPlatform.Egs -> BnetTorrinoMembershipType.TigerEgs
            BnetFireteamPlatform.Any -> BnetTorrinoMembershipType.All
            else -> BnetTorrinoMembershipType.Unknown
        }
    }

/**
 * The fireteam platform of a membership type (the inverse of membershipType); null for a type with none.
 */
fun BnetFireteamPlatform.Companion.fromMembershipType(membershipType: BnetTorrinoMembershipType?): BnetFireteamPlatform? = membershipType?.fireteamPlatform

/**
 * Blizzard and Stadia have labels and membership types above, but they are not valid here.
 */
val BnetFireteamPlatform.isValid: Boolean get() = this == BnetFireteamPlatform.Playstation4
                                                || this == BnetFireteamPlatform.XboxOne
                                                || this == BnetFireteamPlatform.Steam
                                                || this == BnetFireteamPlatform.Egs
                                                || this == BnetFireteamPlatform.Any

/**
 * Because this is a getter, each read builds a new list, with Any first; a caller may change the
 * returned list without affecting later reads.
 */
val BnetFireteamPlatform.Companion.validValues: MutableList<BnetFireteamPlatform> get() = arrayListOf(
    BnetFireteamPlatform.Any,
    BnetFireteamPlatform.Playstation4,
    BnetFireteamPlatform.XboxOne,
    BnetFireteamPlatform.Steam,
    BnetFireteamPlatform.Egs
)
