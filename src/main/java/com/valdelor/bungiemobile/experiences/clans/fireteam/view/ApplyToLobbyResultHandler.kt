/*
 * Reports the result of applying to a lobby. An error shows the fragment's error text. Success
 * shows a toast and, when the response carries an application, records its id on the fragment and
 * refreshes it. Anything else shows a failure toast.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.widget.Toast

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderApplyToListingResponse

class ApplyToLobbyResultHandler(
        private val context: Context,
        private val fragment: FireteamFinderLobbyFragment)
    : (LiveDataBnetServiceResult<*>) -> Unit {
    override fun invoke(result: LiveDataBnetServiceResult<*>) {
        if (result.error != null) {
            Toast.makeText(context, fragment.errorFromResult(result.error), Toast.LENGTH_LONG).show()
        } else if (result.data != null && (result.data as BnetDestinyFireteamFinderApplyToListingResponse?)?.isApplied != false) {
            Toast.makeText(context, R.string.FTF_applied_to_lobby, Toast.LENGTH_SHORT).show()

            (result.data as BnetDestinyFireteamFinderApplyToListingResponse?)?.application?.let { application ->
                fragment.applicationId = application.applicationId
                fragment.onRefresh()
            }
        } else {
            Toast.makeText(context, R.string.FTF_apply_to_lobby_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
