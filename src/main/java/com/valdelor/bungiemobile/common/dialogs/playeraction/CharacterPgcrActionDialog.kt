package com.valdelor.bungiemobile.common.dialogs.playeraction

import android.content.Intent
import android.widget.LinearLayout

import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClanInvites
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components.PlayerReportDialogFragment
import com.valdelor.core.DestinyCharacterId

/**
 * PostGameCarnageReport (PGCR) character specific dialog that allows a user to perform actions like reporting an individual character
 */
class CharacterPgcrActionDialog : CharacterActionDialog() {
    private var m_activityId: String by Argument()
        private set

    override fun addAdditionalOptions(membershipData: BnetUserMembershipData?, clanInvites: DataLoginSessionClanInvites?, container: LinearLayout, isSignedInPlayer: Boolean) {
        super.addAdditionalOptions(membershipData, clanInvites, container, isSignedInPlayer)
        val characterId = m_characterId
        // The report option is added only when a character id was supplied and isReady holds;
        // otherwise the sheet keeps just the base options.
        if (characterId != null && isReady) {
            val destinyCharacterId = DestinyCharacterId(m_destinyMembership, characterId)
            addMoreOptionsButton(R.string.PGCR_player_menu_report) {
                // m_activityId is read at click time, not when the option is added.
                val dialog = PlayerReportDialogFragment.newInstance(destinyCharacterId, m_activityId)
                // Request code checked in onActivityResult
                dialog.setTargetFragment(this@CharacterPgcrActionDialog, 511613612)
                // Shown through the parent fragment manager, so it stays a sibling of this sheet.
                dialog.show(
                    this@CharacterPgcrActionDialog.parentFragmentManager,
                    "PlayerReportDialogFragment"
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Same code passed to setTargetFragment for the report dialog. Any result from it closes
        // this sheet. Allowing state loss avoids an exception if state was already saved.
        if (requestCode == 511613612) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Creates a new player action sheet dialog
         * @param destinyCharacterId identifier for the pgcr player who was clicked on
         * @param activityId identifier for the current activity
         * @return A new instance of [CharacterPgcrActionDialog]
         */
        @JvmStatic
        fun newInstance(destinyCharacterId: DestinyCharacterId, activityId: String): CharacterPgcrActionDialog {
            val detailDialog = CharacterPgcrActionDialog()
            // The character id is passed separately so that m_characterId is set alongside the
            // membership.
            CharacterActionDialog.decorateArguments(detailDialog, destinyCharacterId, destinyCharacterId.m_characterId)
            detailDialog.m_activityId = activityId
            return detailDialog
        }
    }

}
