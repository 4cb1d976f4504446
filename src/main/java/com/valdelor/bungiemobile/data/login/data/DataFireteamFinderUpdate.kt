/*
 * Builds a finder update from a real-time event and returns null when the event is null or lacks
 * the lobby or listing id.
 */
package com.valdelor.bungiemobile.data.login.data

import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData

data class DataFireteamFinderUpdate(val fireteamFinderLobbyId: String, private val fireteamFinderListingId: String) {

    companion object {
        fun newInstance(data: BnetRealTimeEventData?): DataFireteamFinderUpdate? {
            val fireteamFinderLobbyId = data?.fireteamFinderLobbyId
            val fireteamFinderListingId = data?.fireteamFinderListingId

            // The safe calls above make both ids null for a null event; past this check, data is
            // smart-cast to non-null.
            if (fireteamFinderLobbyId == null || fireteamFinderListingId == null) {
                return null
            }

            val isRemoved = data.isRemoved

            return DataFireteamFinderUpdate(fireteamFinderLobbyId, fireteamFinderListingId)
        }
    }
}
