/*
 * Acts on a character chosen in the join dialog by asking the fragment to apply to the lobby with
 * that character's id.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context

import com.valdelor.bungiemobile.experiences.clans.fireteam.dialog.ClanJoinFireteamDialog
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined

class JoinDialogHandler(
        private val fragment: FireteamFinderLobbyFragment,
        private val context: Context)
    : (BnetDestinyCharacterComponentDefined, ClanJoinFireteamDialog) -> Unit {
    override fun invoke(selectedChar: BnetDestinyCharacterComponentDefined, dialog: ClanJoinFireteamDialog) {
        fragment.applyToLobby(context, selectedChar.m_characterId)
        // The apply request is started before the dialog closes.
        dialog.dismiss()
    }
}
