package com.valdelor.bungiemobile.utilities.bnetdata

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.coresettings.CoreSettings

/**
 * Class for dealing with random platform details.
 */
object BnetTorrinoMembershipTypeUtilities {

    /**
     * Gets a description for a platform, always including the 'Torrino' word in some manner.
     */
    @JvmStatic
    @StringRes
    fun getLongNameResId(membershipType: BnetTorrinoMembershipType) =
        when (membershipType) {
            // The when has no else, so adding a constant to BnetTorrinoMembershipType stops this
            // from compiling until it is mapped here and in the other lookups below.
            BnetTorrinoMembershipType.TigerXbox -> R.string.MAINMENU_select_account_platform_microsoft
            BnetTorrinoMembershipType.TigerPsn -> R.string.MAINMENU_select_account_platform_psn
            BnetTorrinoMembershipType.TigerBlizzard -> R.string.MAINMENU_select_account_platform_blizzard
            BnetTorrinoMembershipType.TigerSteam -> R.string.PLATFORM_steam_abreviated // TODO localize this - do we need to?
            BnetTorrinoMembershipType.TigerStadia -> R.string.PLATFORM_stadia_abreviated // TODO localize 'Stadia' this - do we need to?
            BnetTorrinoMembershipType.TorrinoNext -> R.string.MAINMENU_select_account_platform_demon
            BnetTorrinoMembershipType.TigerDemon -> R.string.MAINMENU_select_account_platform_demon
            BnetTorrinoMembershipType.TigerEgs -> R.string.PLATFORM_epic
            BnetTorrinoMembershipType.GoliathGame -> R.string.PLATFORM_goliath
            // None, All and Unknown share the demon long name, so this string cannot tell them
            // apart from TorrinoNext or TigerDemon.
            BnetTorrinoMembershipType.None,
                BnetTorrinoMembershipType.All,
                BnetTorrinoMembershipType.Unknown -> R.string.MAINMENU_select_account_platform_demon
        }

    /**
     * Gets a short description for a platform, always including the 'Torrino' word in some manner.
     */
    @JvmStatic
    @StringRes
    fun getNameResId(membershipType: BnetTorrinoMembershipType) =
        when (membershipType) {
            BnetTorrinoMembershipType.TigerXbox -> R.string.PLATFORM_xbox
            BnetTorrinoMembershipType.TigerPsn -> R.string.PLATFORM_psn
            BnetTorrinoMembershipType.TigerBlizzard -> R.string.PLATFORM_blizzard
            BnetTorrinoMembershipType.TigerSteam -> R.string.PLATFORM_steam_abreviated // TODO localize this - do we need to?
            BnetTorrinoMembershipType.TigerStadia -> R.string.PLATFORM_stadia_abreviated // TODO localize 'Stadia' this - do we need to?
            BnetTorrinoMembershipType.TorrinoNext -> R.string.Torrino_dot_net
            BnetTorrinoMembershipType.TigerDemon -> R.string.PLATFORM_tiger
            BnetTorrinoMembershipType.TigerEgs -> R.string.PLATFORM_epic
            BnetTorrinoMembershipType.GoliathGame -> R.string.PLATFORM_goliath
            // None and Unknown reuse the TigerDemon name. All gets its own "any" string, unlike
            // the long-name lookup, where All also falls back to the demon name.
            BnetTorrinoMembershipType.None,
            BnetTorrinoMembershipType.Unknown -> R.string.PLATFORM_tiger
            BnetTorrinoMembershipType.All -> R.string.PLATFORM_any
        }

    /**
     * Gets the header for the platform user name of the given membership type
     */
    @JvmStatic
    @StringRes
    fun getPlatformUserNameHeaderResId(membershipType: BnetTorrinoMembershipType) =
        when (membershipType) {
            BnetTorrinoMembershipType.TigerXbox -> R.string.PROFILE_ACCOUNT_NAME_TITLE_xbox_gamertag
            BnetTorrinoMembershipType.TigerPsn -> R.string.PROFILE_ACCOUNT_NAME_TITLE_playstation_id
            // These account types have no name header of their own. They get the empty string
            // resource, the same as None, All and Unknown.
            BnetTorrinoMembershipType.TigerBlizzard, BnetTorrinoMembershipType.GoliathGame, BnetTorrinoMembershipType.TorrinoNext, BnetTorrinoMembershipType.TigerDemon -> R.string.empty_string
            BnetTorrinoMembershipType.TigerSteam -> R.string.PROFILE_ACCOUNT_NAME_TITLE_steam_name
            BnetTorrinoMembershipType.TigerStadia -> R.string.PROFILE_ACCOUNT_NAME_TITLE_stadia_name
            BnetTorrinoMembershipType.None,
            BnetTorrinoMembershipType.All,
            BnetTorrinoMembershipType.Unknown -> R.string.empty_string
            BnetTorrinoMembershipType.TigerEgs -> R.string.PROFILE_ACCOUNT_NAME_TITLE_epic_name
        }

    /**
     *  The icon we normally show for a given platform, which can be a color image or have
     *  colored background shapes.
     */
    @JvmStatic
    @DrawableRes
    fun getIconResId(membershipType: BnetTorrinoMembershipType) =
        when (membershipType) {
            BnetTorrinoMembershipType.TigerXbox -> R.drawable.icon_provider_xuid
            BnetTorrinoMembershipType.TigerPsn -> R.drawable.icon_provider_psn
            BnetTorrinoMembershipType.TigerBlizzard -> R.drawable.icon_provider_blizzard
            BnetTorrinoMembershipType.TigerSteam -> R.drawable.logo_steam_white
            BnetTorrinoMembershipType.TigerStadia -> R.drawable.logo_stadia_100dp
            BnetTorrinoMembershipType.TigerEgs -> R.drawable.ic_platform_egs
            // The demonware icon is shared by these types and is also the fallback for None, All
            // and Unknown.
            BnetTorrinoMembershipType.GoliathGame, BnetTorrinoMembershipType.TorrinoNext, BnetTorrinoMembershipType.TigerDemon -> R.drawable.icon_provider_demonware
            BnetTorrinoMembershipType.None,
            BnetTorrinoMembershipType.All,
            BnetTorrinoMembershipType.Unknown -> R.drawable.icon_provider_demonware
        }

    /**
     *  The icon we normally show for a given platform, which could be its corresponding icon in monochrome.
     *  Some platforms, namely Steam, don't necessarily have official monochrome icons.
     */
    @JvmStatic
    @DrawableRes
    fun getMonochromeIconResId(membershipType: BnetTorrinoMembershipType) =
        when (membershipType) {
            BnetTorrinoMembershipType.TigerXbox -> R.drawable.ic_platform_xuid
            BnetTorrinoMembershipType.TigerPsn -> R.drawable.ic_platform_psn
            // Blizzard reuses the provider icon from getIconResId rather than a separate
            // monochrome drawable.
            BnetTorrinoMembershipType.TigerBlizzard -> R.drawable.icon_provider_blizzard
            BnetTorrinoMembershipType.TigerSteam -> R.drawable.ic_platform_steam
            BnetTorrinoMembershipType.TigerStadia -> R.drawable.ic_platform_stadia
            BnetTorrinoMembershipType.TigerEgs -> R.drawable.ic_platform_egs
            BnetTorrinoMembershipType.GoliathGame, BnetTorrinoMembershipType.TorrinoNext, BnetTorrinoMembershipType.TigerDemon -> R.drawable.icon_provider_demonware
            BnetTorrinoMembershipType.None,
            BnetTorrinoMembershipType.All,
            BnetTorrinoMembershipType.Unknown -> R.drawable.icon_provider_demonware
        }

    /**
     * A credential that maps to a membership type gets that type's monochrome icon. Of the rest,
     * only Twitch has its own icon, and every other credential gets the demonware icon.
     */
    @JvmStatic
    fun getMonochromeIconResIdFromCredential(credentialType: BnetTorrinoCredentialType): Int {
        // A credential with no entry in the map gives null here, which sends it to the Twitch or
        // fallback branch below.
        val membershipType: BnetTorrinoMembershipType? = CoreSettings.credentialTypeToMembershipType[credentialType]

        if (membershipType != null) {
            return getMonochromeIconResId(membershipType)
        }

        return if (BnetTorrinoCredentialType.TwitchId == credentialType) {
            R.drawable.ic_platform_twitch
        } else {
            // This is ic_platform_demonware, a different drawable from the icon_provider_demonware
            // used for mapped demon-style types.
            R.drawable.ic_platform_demonware
        }
    }

    /**
     * Gets a short description for a platform, leaving out the 'Torrino' word.
     * @return non-null description corresponding to the given platform.
     */
    @JvmStatic
    @StringRes
    fun getAbbreviatedNameResId(membershipType: BnetTorrinoMembershipType) =
        when (membershipType) {
            BnetTorrinoMembershipType.TigerXbox -> R.string.PLATFORM_xbox_abreviated
            BnetTorrinoMembershipType.TigerPsn -> R.string.PLATFORM_psn_abreviated
            BnetTorrinoMembershipType.TigerBlizzard -> R.string.PLATFORM_blizzard_abreviated
            BnetTorrinoMembershipType.TigerSteam -> R.string.PLATFORM_steam_abreviated
            BnetTorrinoMembershipType.TigerStadia -> R.string.PLATFORM_stadia_abreviated
            BnetTorrinoMembershipType.TorrinoNext -> R.string.Torrino_dot_net
            BnetTorrinoMembershipType.TigerDemon -> R.string.PLATFORM_tiger_abreviated
            BnetTorrinoMembershipType.TigerEgs -> R.string.PLATFORM_epic_abbreviated
            BnetTorrinoMembershipType.None,
            BnetTorrinoMembershipType.Unknown -> R.string.PLATFORM_tiger_abreviated
            BnetTorrinoMembershipType.GoliathGame -> R.string.PLATFORM_goliath
            BnetTorrinoMembershipType.All -> R.string.PLATFORM_any
        }

    /**
     * The color associated with a particular platform.
     * @return color that should be used with the given platform, or transparent if no suitable color can be found.
     */
    @JvmStatic
    @ColorInt
    fun getColor(context: Context, membershipType: BnetTorrinoMembershipType) =
        when (membershipType) {
            BnetTorrinoMembershipType.TigerXbox -> ContextCompat.getColor(context, R.color.PLATFORM_xbox)
            BnetTorrinoMembershipType.TigerPsn -> ContextCompat.getColor(context, R.color.PLATFORM_psn)
            BnetTorrinoMembershipType.TigerBlizzard -> ContextCompat.getColor(context, R.color.PLATFORM_blizzard)
            BnetTorrinoMembershipType.TigerSteam -> ContextCompat.getColor(context, R.color.PLATFORM_steam)
            BnetTorrinoMembershipType.TigerStadia -> ContextCompat.getColor(context, R.color.PLATFORM_stadia)
            // Color.TRANSPARENT is 0, so callers drawing with the result for TorrinoNext, None, All
            // or Unknown draw nothing visible.
            BnetTorrinoMembershipType.TorrinoNext -> Color.TRANSPARENT
            // This is a literal color int rather than a resource, so unlike the other branches it
            // does not depend on the context.
            BnetTorrinoMembershipType.TigerDemon -> -0xdad5d0
            BnetTorrinoMembershipType.TigerEgs, BnetTorrinoMembershipType.GoliathGame -> ContextCompat.getColor(context, R.color.black)
            BnetTorrinoMembershipType.None,
            BnetTorrinoMembershipType.All,
            BnetTorrinoMembershipType.Unknown -> Color.TRANSPARENT
        }

    /**
     * This list puts TwitchId before EgsId, but getPlatformOrder ranks EgsId first. Sort with
     * getPlatformOrder rather than relying on this list's order.
     */
    @JvmStatic
    fun validCredentialsForLinkedAccounts(): List<BnetTorrinoCredentialType> = listOf(
        BnetTorrinoCredentialType.Psnid,
        BnetTorrinoCredentialType.Xuid,
        BnetTorrinoCredentialType.SteamId,
        BnetTorrinoCredentialType.TwitchId,
        BnetTorrinoCredentialType.EgsId
    )

    @JvmStatic
    fun getPlatformOrder(credentialType: BnetTorrinoCredentialType): Int {
        return when (credentialType) {
            // Lower values sort first. Every credential not listed shares 5, so it sorts after all
            // of these.
            BnetTorrinoCredentialType.Psnid -> 0
            BnetTorrinoCredentialType.Xuid -> 1
            BnetTorrinoCredentialType.SteamId -> 2
            BnetTorrinoCredentialType.EgsId -> 3
            BnetTorrinoCredentialType.TwitchId -> 4
            else -> 5
        }
    }
}
