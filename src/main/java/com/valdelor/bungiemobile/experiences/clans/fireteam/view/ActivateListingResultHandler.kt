/*
 * Reports the result of activating a lobby listing. An error shows a dismissible alert. Success
 * shows a toast, fetches the lobby again for the acting character, and, once the lobby response
 * carries a listing id, stores it on the fragment's model and refreshes the fragment.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyResponse
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceFireteamfinder
import com.valdelor.core.DestinyCharacterId

class ActivateListingResultHandler(
        private val context: Context,
        private val fragment: FireteamFinderLobbyFragment,
        private val destinyCharacterId: DestinyCharacterId)
    : (LiveDataBnetServiceResult<*>) -> Unit {
    override fun invoke(result: LiveDataBnetServiceResult<*>) {
        // Uses the error's string form when it has no message, so any non-null error produces
        // alert text.
        val errorMessage = result.error?.message ?: result.error?.toString()

        if (errorMessage != null) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(errorMessage)
            builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            builder.show()
        } else {
            Toast.makeText(context, R.string.FTF_lobby_activated, Toast.LENGTH_SHORT).show()

            val lobbyId = fragment.model.lobbyId
            val fireteamFinderLiveData = LiveDataBnetServiceFireteamfinder.GetLobby(
                    context,
                    lobbyId,
                    destinyCharacterId.m_membershipType,
                    destinyCharacterId.m_membershipId,
                    destinyCharacterId.m_characterId)
            // The observer is bound to the fragment's view lifecycle, so it stops receiving once
            // that view is destroyed.
            fireteamFinderLiveData.observe(fragment.viewLifecycleOwner) { lobbyResult ->
                lobbyResult.data
                        ?.let { lobbyResponse -> lobbyResponse.listingId }
                        ?.let { listingId ->
                            fragment.model.listingId = listingId
                            // The listing id is stored before the refresh so the refresh sees it.
                            // If the response or its listing id is missing, both steps are
                            // skipped.
                            fragment.onRefresh()
                        }
            }
        }
    }
}
