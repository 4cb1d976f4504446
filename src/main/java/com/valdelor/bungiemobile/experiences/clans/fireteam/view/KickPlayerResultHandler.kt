/*
 * Reports the result of kicking a player. A failure shows the fragment's error text as a long
 * toast. Success shows a confirmation and refreshes the lobby so the roster reflects the kick.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.widget.Toast

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult

class KickPlayerResultHandler(
        private val context: Context,
        private val fragment: FireteamFinderLobbyFragment)
    : (LiveDataBnetServiceResult<*>) -> Unit {
    override fun invoke(result: LiveDataBnetServiceResult<*>) {
        if (result.error != null) {
            Toast.makeText(context, fragment.errorFromResult(result.error), Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, R.string.FTF_player_kicked, Toast.LENGTH_SHORT).show()
            fragment.onRefresh()
        }
    }
}
