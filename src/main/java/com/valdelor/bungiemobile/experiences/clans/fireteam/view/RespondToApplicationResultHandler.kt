/*
 * Reports the result of answering an application. An error is shown as a short toast, and success
 * refreshes the lobby without a toast.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.widget.Toast

import com.valdelor.bungienet.platform.LiveDataBnetServiceResult

class RespondToApplicationResultHandler(
        private val context: Context,
        private val fragment: FireteamFinderLobbyFragment)
    : (LiveDataBnetServiceResult<*>) -> Unit {
    override fun invoke(result: LiveDataBnetServiceResult<*>) {
        if (result.error != null) {
            // Prefers the localized message and falls back to the raw error message field.
            val value = result.error?.localizedMessage
                    ?: result.error?.m_errorMsg
            Toast.makeText(context, "" + value, Toast.LENGTH_SHORT).show()
        } else {
            fragment.onRefresh()
        }
    }
}
