/*
 * Model callback for the lobby loaders that takes the lobby model and leaves it untouched.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

object RegisterLoadersModelHandler
    : (FireteamFinderLobbyFragment.FireteamFinderLobbyModel) -> Unit {
    override fun invoke(model: FireteamFinderLobbyFragment.FireteamFinderLobbyModel) {
        Unit
    }
}
