/*
 * Hosts the clan fireteam creation form for one clan. A caller launches it for a result through
 * startForResult, and the clan id travels as an intent extra. parseExtras must store that id
 * before createContentFragment reads the lateinit field and hands it to the fragment.
 * parseFireteamId then reads the created fireteam id from the returned intent.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.create

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity

class ClanCreateFireteamActivity: TorrinoActivity() {
    override fun requiresAuth() = true

    override fun refreshAvailable(): Boolean = false

    override fun showSearch(): Boolean = false

    private lateinit var m_clanId: String

    override fun parseExtras(extras: Bundle?) {
        if (extras != null) {
            m_clanId = extras.getString("EXTRA_CLAN_ID")!!
        } else {
            throw IllegalStateException("Missing Required Intent Extras")
        }
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return ClanCreateFireteamFragment.newInstance(m_clanId)
    }

    companion object {
        fun startForResult(fragment: Fragment, clanId: String, requestCode: Int) {
            // A detached fragment has no context, so nothing is launched and no result will ever
            // arrive for requestCode.
            val context = fragment.context ?: return

            fragment.startActivityForResult(createIntent(context, clanId), requestCode)
        }

        private fun createIntent(context: Context, clanId: String): Intent {
            val intent = Intent(context, ClanCreateFireteamActivity::class.java)
            intent.putExtra("EXTRA_CLAN_ID", clanId)
            return intent
        }

        fun parseFireteamId(intent: Intent?): String? {
            return ClanCreateFireteamFragment.parseFireteamId(intent)
        }
    }
}
