/*
 * Forwards each fireteam finder update straight to the lobby fragment's
 * onProcessFireteamFinderLobbyUpdate.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import com.valdelor.bungiemobile.data.login.data.DataFireteamFinderUpdate

class FireteamFinderLobbyUpdateHandler(private val receiver: FireteamFinderLobbyFragment)
    : (DataFireteamFinderUpdate) -> Unit {
    override fun invoke(update: DataFireteamFinderUpdate) {
        receiver.onProcessFireteamFinderLobbyUpdate(update)
    }
}
