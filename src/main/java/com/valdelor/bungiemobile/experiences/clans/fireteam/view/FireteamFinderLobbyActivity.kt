/*
 * Hosts the fireteam finder lobby screen behind authentication, with search and refresh turned
 * off. The createIntent factories put the IDs into extras, parseExtras copies them into fields,
 * and createContentFragment builds a lobby fragment from the lobby ID. Since lobbyId is set only
 * in parseExtras, that method must run before createContentFragment.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity

class FireteamFinderLobbyActivity : TorrinoActivity() {

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun showSearch(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    private var listingId: String? = null
    private var lobbyId: String? = null

    override fun parseExtras(extras: Bundle?) {
        // Null extras leave both IDs null, which makes createContentFragment return a blank
        // Fragment.
        listingId = extras?.getString(EXTRA_LISTING_ID)
        lobbyId = extras?.getString(EXTRA_LOBBY_ID)
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return if (lobbyId != null) {
            FireteamFinderLobbyFragment.newInstance(lobbyId!!)
        } else {
            Fragment()
        }
    }

    companion object {
        private const val EXTRA_LISTING_ID = "EXTRA_LISTING_ID"
        private const val EXTRA_LOBBY_ID = "EXTRA_LOBBY_ID"

        fun createIntent(context: Context, listingId: String, lobbyId: String): Intent {
            return Intent(context, FireteamFinderLobbyActivity::class.java)
                    .putExtra(EXTRA_LISTING_ID, listingId)
                    .putExtra(EXTRA_LOBBY_ID, lobbyId)
        }

        /**
         * This overload omits the listing ID, so listingId parses as null. That field plays no
         * part in choosing the fragment.
         */
        fun createIntent(context: Context, lobbyId: String): Intent {
            return Intent(context, FireteamFinderLobbyActivity::class.java)
                    .putExtra(EXTRA_LOBBY_ID, lobbyId)
        }
    }
}
