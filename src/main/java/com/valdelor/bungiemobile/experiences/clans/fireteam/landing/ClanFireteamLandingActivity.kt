/*
 * Hosts the clan fireteam landing screen for one clan id, which is passed as a required intent
 * extra. parseExtras stores the id, and createContentFragment hands it to
 * ClanFireteamLandingFragment. Because m_clanId is lateinit, parseExtras must run before
 * createContentFragment or the read throws. The companion object builds, decorates and launches
 * intents that carry the extra.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity

class ClanFireteamLandingActivity : TorrinoActivity() {

    // Intent Extras
    private lateinit var m_clanId: String

    /**
     * Fails fast with IllegalStateException when the bundle is null or has no clan id string, so
     * later code can assume m_clanId is set.
     */
    override fun parseExtras(extras: Bundle?) {
        if (extras == null) throw IllegalStateException("Missing Required Intent Extras")

        // Clan Id
        m_clanId = extras.getString(EXTRA_CLAN_ID) ?: throw IllegalStateException("Missing Required Intent Extras")
    }

    override fun createContentFragment(extras: Bundle?): Fragment = ClanFireteamLandingFragment.newInstance(m_clanId)

    /**
     * This returns true whatever super returns, so the options menu is still displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        return true
    }

    override fun refreshAvailable(): Boolean = false

    override fun requiresAuth(): Boolean = false

    override fun showSearch(): Boolean = false

    companion object {

        private const val EXTRA_CLAN_ID = "EXTRA_CLAN_ID"

        /**
         * This silently does nothing when context is null, because intent then returns null.
         */
        @JvmStatic
        fun start(context: Context?, clanId: String) {
            val intent = intent(context, clanId)

            if (intent == null || context == null) {
                return
            }

            context.startActivity(intent)
        }

        /**
         * Returns null for a null context, so that callers can skip launching.
         */
        fun intent(context: Context?, clanId: String): Intent? {
            if (context == null) return null

            val intent = Intent(context, ClanFireteamLandingActivity::class.java)

            // Clan Id.
            intent.putExtra(EXTRA_CLAN_ID, clanId)
            return intent
        }

        /**
         * Adds the same extra to an intent the caller already built, so that parseExtras can read
         * it when this activity receives that intent.
         */
        fun decorateIntent(intent: Intent, clanId: String) {

            // Clan Id.
            intent.putExtra(EXTRA_CLAN_ID, clanId)
        }
    }
}
