/*
 * Reports the result of inviting a player to the session. Errors show the fragment's error text as
 * a long toast. Success shows a short confirmation and refreshes the lobby so the invite appears.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.widget.Toast

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult

class SessionInvitePlayerResultHandler(
        private val context: Context,
        private val fragment: FireteamFinderLobbyFragment)
    : (LiveDataBnetServiceResult<*>) -> Unit {
    override fun invoke(result: LiveDataBnetServiceResult<*>) {
        if (result.error != null) {
            Toast.makeText(context, fragment.errorFromResult(result.error), Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, R.string.FTF_player_invited, Toast.LENGTH_SHORT).show()
            fragment.onRefresh()
        }
    }
}
