/*
 * Reports the result of cancelling an application. A failed result shows the fragment's error text
 * as a long toast, and success shows a fixed confirmation. Unlike the kick and invite handlers, it
 * triggers no refresh.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.widget.Toast

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult

/**
 * Shows a toast with the outcome of cancelling an application.
 */
class CancelApplicationResultHandler(
        private val context: Context,
        private val fragment: FireteamFinderLobbyFragment)
    : (LiveDataBnetServiceResult<*>) -> Unit {
    override fun invoke(result: LiveDataBnetServiceResult<*>) {
        if (result.error != null) {
            Toast.makeText(context, fragment.errorFromResult(result.error), Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, R.string.FTF_application_canceled, Toast.LENGTH_SHORT).show()
        }
    }
}
