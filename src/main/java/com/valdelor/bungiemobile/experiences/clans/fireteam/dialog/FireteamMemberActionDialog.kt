/*
 * Adds fireteam-specific options to the character action dialog: opening the member's platform
 * profile, copying their platform identifier, and, for a fireteam owner viewing another player,
 * Kick and Invite. newInstance sets the base membership and character arguments, then the fireteam
 * fields, which are held by Argument delegates. Kick and Invite return their result to the target
 * fragment through onActivityResult. The Intent carries the membership id and the chosen
 * FireteamAction, which the caller reads back with parseMembershipId and parseFireteamAction.
 * Every option handler here ends by calling dismissAllowingStateLoss.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.LinearLayout

import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.dialogs.playeraction.CharacterActionDialog
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClanInvites
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamMember
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.core.DestinyMembershipId

class FireteamMemberActionDialog: CharacterActionDialog() {
    /**
     * Travels in the result Intent as a Serializable extra, which is why parseFireteamAction can
     * read it back with getSerializableExtra.
     */
    enum class FireteamAction
    {
        Kick,
        Invite;

        // Each action maps to the string resource used as its button label.
        val resourceId: Int
            get() {
                return when(this) {
                    Kick -> R.string.FIRETEAM_kick_prompt_primary_action
                    Invite -> R.string.FIRETEAM_invite_prompt_primary_action
                }
            }

        // Returns null when no context is given, so a label requested while the dialog is detached
        // comes back null.
        fun toString(context: Context?): String? {
            return context?.getString(resourceId)
        }
    }

    companion object {
        fun newInstance(
                destinyMembershipId: DestinyMembershipId,
                characterId: String?,
                clanId: String,
                fireteamId: String,
                member: BnetFireteamMember?,
                isFireteamOwner: Boolean): FireteamMemberActionDialog {
            return FireteamMemberActionDialog().apply {
                decorateArguments(this, destinyMembershipId, characterId)
                this.m_clanId = clanId
                this.m_fireteamId = fireteamId
                this.m_fireteamMember = member
                this.m_isFireteamOwner = isFireteamOwner
            }
        }

        /**
         * Yields null when the intent is null, the extra is absent, or the extra is not a
         * FireteamAction. The key must match the one written in sendAction.
         */
        fun parseFireteamAction(intent: Intent?): FireteamAction? {
            val action = intent?.getSerializableExtra("INTENT_FIRETEAM_ACTION")
            return if (action is FireteamAction) action else null
        }

        fun parseMembershipId(intent: Intent?): String? {
            return intent?.getStringExtra("INTENT_MEMBERSHIP_ID")
        }
    }

    /**
     * These fields are set only through newInstance. A null m_fireteamMember suppresses both the
     * profile and the copy options below.
     */
    private var m_clanId: String by Argument()
    private var m_fireteamId: String by Argument()
    private var m_fireteamMember: BnetFireteamMember? by NullableArgument()
    private var m_isFireteamOwner: Boolean by Argument()

    override fun addAdditionalOptions(
        membershipData: BnetUserMembershipData?,
        clanInvites: DataLoginSessionClanInvites?,
        container: LinearLayout,
        isSignedInPlayer: Boolean
    ) {
        // The base options are added first, so the fireteam buttons follow them in this order:
        // profile, copy, kick, invite.
        super.addAdditionalOptions(membershipData, clanInvites, container, isSignedInPlayer)

        val platformUrl = this.m_fireteamMember?.destinyUserInfo?.fireteamPlatformProfileUrl
        if (platformUrl != null) {
            // TextUtils.isEmpty also rejects "", so a blank URL gets no button. A valid URL
            // without a membership type gets none either.
            if (!TextUtils.isEmpty(platformUrl)) {
                val membershipType = this.m_fireteamMember?.destinyUserInfo?.fireteamMembershipType
                if (membershipType != null) {
                    // TigerSteam, for example, gets the Steam profile label. Types not listed
                    // here, such as TigerStadia or TigerEgs, fall back to the generic platform
                    // label.
                    val rid = when (membershipType) {
                        BnetTorrinoMembershipType.TigerXbox -> R.string.CLAN_member_options_view_xbox_profile
                        BnetTorrinoMembershipType.TigerPsn -> R.string.CLAN_member_options_view_playstation_profile
                        BnetTorrinoMembershipType.TigerSteam -> R.string.CLAN_member_options_view_steam_profile
                        else -> R.string.CLAN_member_options_view_platform_profile
                    }
                    addMoreOptionsButton(rid) { showUrl(platformUrl) }
                }
            }
        }

        // The identifier is formatted into the label through getString's format argument, so an
        // Xbox member's button shows their gamertag in the Xbox copy text.
        this.m_fireteamMember?.destinyUserInfo?.fireteamPlatformUniqueIdentifier?.let { fireteamMemberUniqueId ->
            if (!TextUtils.isEmpty(fireteamMemberUniqueId)) {
                this.m_fireteamMember?.destinyUserInfo?.fireteamMembershipType?.let { membershipType ->
                    // Platforms without a copyable player id get no copy option
                    val rid = when (membershipType) {
                        BnetTorrinoMembershipType.TigerXbox -> R.string.CLAN_member_options_copy_xbox_gamertag_format
                        BnetTorrinoMembershipType.TigerPsn -> R.string.CLAN_member_options_copy_playstation_id_format
                        BnetTorrinoMembershipType.TigerSteam -> R.string.CLAN_member_options_copy_steam_id_format
                        BnetTorrinoMembershipType.TigerStadia -> R.string.CLAN_member_options_copy_stadia_name_format
                        BnetTorrinoMembershipType.TigerEgs -> R.string.CLAN_member_options_copy_epic_name_format
                        else -> null
                    }
                    rid?.let {
                        addMoreOptionsButton(
                                context?.getString(it, fireteamMemberUniqueId)
                        ) { copySteamId(fireteamMemberUniqueId) }
                    }
                }
            }
        }

        // Kick and Invite appear only when the viewer owns the fireteam and the selected character
        // is not the signed-in player's own.
        if (m_isFireteamOwner && !isSignedInPlayer) {
            addMoreOptionsButton(FireteamAction.Kick.toString(context)) { sendAction(FireteamAction.Kick) }
            addMoreOptionsButton(FireteamAction.Invite.toString(context)) { sendAction(FireteamAction.Invite) }
        }
    }

    /**
     * Dismisses whether or not a context was available to open the page.
     */
    private fun showUrl(platformUrl: String) {
        context?.let { ExternalWebUtil.showExternalWebPage(it, platformUrl) }
        dismissAllowingStateLoss()
    }

    /**
     * Places the text on the clipboard as the primary plain-text clip, then dismisses even when
     * there is no context.
     */
    private fun copySteamId(text: String) {
        context?.let { ctx ->
            val clip = ClipData.newPlainText("Steam ID", text)
            (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
        }
        dismissAllowingStateLoss()
    }

    private fun sendAction(fireteamAction: FireteamAction) {
        // Both the result delivery and the dismiss sit inside this let, so the dialog stays open
        // when no target fragment is set.
        targetFragment?.let {
            val intent = Intent().apply {
                // The id comes from the base class's m_destinyMembership, which decorateArguments
                // set in newInstance.
                putExtra("INTENT_MEMBERSHIP_ID", this@FireteamMemberActionDialog.m_destinyMembership.m_membershipId)
                putExtra("INTENT_FIRETEAM_ACTION", fireteamAction)
            }

            it.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismissAllowingStateLoss()
        }
    }
}
