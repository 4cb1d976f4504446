/*
 * Opens the roster screen for one clan: start stores the clan id in the launch intent, parseExtras
 * reads it into m_clanId, and createContentFragment passes it to ClanRosterLandingFragment.
 * parseExtras has to run before createContentFragment, because the lateinit field is read there.
 * The screen requires sign-in and offers no refresh.
 */
package com.valdelor.bungiemobile.experiences.clan.roster.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity

class ClanRosterLandingActivity : TorrinoActivity() {

    private lateinit var m_clanId: String

    override fun parseExtras(extras: Bundle?) {
        m_clanId = extras?.getString(EXTRA_CLAN_ID) as String
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        return ClanRosterLandingFragment.newInstance(m_clanId)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    companion object {
        /**
         * start and parseExtras both use this key, so changing it in one place loses the id.
         */
        private var EXTRA_CLAN_ID = "ClanRosterLandingActivity.ClanId"

        /**
         * Does nothing when context is null, so no screen opens.
         */
        fun start(context: Context?, clanId: String) {
            context?.let {
                val intent = Intent(context, ClanRosterLandingActivity::class.java)
                intent.putExtra(EXTRA_CLAN_ID, clanId)
                context.startActivity(intent)
            }
        }
    }
}
