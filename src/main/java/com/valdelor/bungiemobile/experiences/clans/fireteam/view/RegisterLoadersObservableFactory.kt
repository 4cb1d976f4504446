/*
 * Builds the loader's source observable: the fireteam finder update stream for the shown lobby,
 * taken from the logged-in session's fireteams component.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context

import com.valdelor.bungiemobile.BnetApp

import rx.Observable

class RegisterLoadersObservableFactory(
        private val context: Context,
        private val fragment: FireteamFinderLobbyFragment)
    : (FireteamFinderLobbyFragment.FireteamFinderLobbyModel, Boolean) -> Observable<*> {
    override fun invoke(model: FireteamFinderLobbyFragment.FireteamFinderLobbyModel, pullToRefresh: Boolean): Observable<*> {
        val loginSession = BnetApp.get(context).loginSession
        val fireteamComponent = loginSession.fireteamsComponent
        // The model's lobby id is used once it is known; until then the fragment's initial lobby
        // id is used.
        return fireteamComponent.getFireteamFinderUpdateObservable(fragment.model.lobbyId ?: fragment.initialLobbyId)
    }
}
