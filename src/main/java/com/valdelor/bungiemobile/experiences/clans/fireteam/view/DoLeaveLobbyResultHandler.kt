/*
 * Reports the result of leaving a lobby. An error shows the fragment's error text. A non-lead
 * member refreshes the lobby in place. A lead gets the closed-fireteam toast, the fragment is
 * marked closed, and the activity goes back.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.widget.Toast

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult

class DoLeaveLobbyResultHandler(
        private val context: Context,
        private val fragment: FireteamFinderLobbyFragment,
        private val isLead: Boolean)
    : (LiveDataBnetServiceResult<*>) -> Unit {
    override fun invoke(result: LiveDataBnetServiceResult<*>) {
        if (result.error != null) {
            Toast.makeText(context, fragment.errorFromResult(result.error), Toast.LENGTH_LONG).show()
        } else if (!isLead) {
            // Refresh if we are not the lead
            fragment.onRefresh()
        } else {
            // Exit if we are the lead
            fragment.activity?.let { activity ->
                Toast.makeText(context, R.string.FIRETEAM_closed, Toast.LENGTH_SHORT).show()
                // The flag is set before onBackPressed, so it is already in place while the screen
                // is left. With no attached activity, none of the lead steps run.
                fragment.m_isClosedFireteam = true
                activity.onBackPressed()
            }
        }
    }
}
