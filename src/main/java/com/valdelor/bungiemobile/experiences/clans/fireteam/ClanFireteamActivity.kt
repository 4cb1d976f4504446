/*
 * Shows one clan fireteam under an action bar that is transparent and has no title. The fireteam
 * and clan ids come from extras set by createIntent or from query parameters of the launch URI,
 * and both go to ClanFireteamFragment. addDataToParentIntent also writes the clan id into the
 * parent intent through ClanFireteamLandingActivity.decorateIntent, so the parent screen gets the
 * same clan.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.ClanFireteamLandingActivity

class ClanFireteamActivity : TorrinoActivity() {

    /**
     * Both ids fall back to "0" when neither the extras nor the URI supply them, and that value is
     * passed on unchanged.
     */
    private var m_fireteamId: String = "0"
    private var m_clanId: String = "0"

    /**
     * Extras take precedence over the URI query. For example, a link with fireteamId=7 and no
     * extras gives m_fireteamId "7", and a link without that parameter gives "0".
     */
    override fun parseExtras(extras: Bundle?) {
        // If we launched via the extra, use that
        m_fireteamId = (extras?.get(EXTRA_FIRETEAM_ID) as String?)
            ?: intent?.data?.getQueryParameter("fireteamId") ?: "0"

        // If we launched via the extra, use that
        m_clanId = (extras?.get(EXTRA_CLAN_ID) as String?)
            ?: intent?.data?.getQueryParameter("clanId") ?: "0"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        return ClanFireteamFragment.newInstance(m_fireteamId, m_clanId)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun showSearch(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    /**
     * Adds this screen's clan id, possibly the "0" fallback, to the intent used for the parent
     * screen.
     */
    override fun addDataToParentIntent(intent: Intent) {
        super.addDataToParentIntent(intent)
        ClanFireteamLandingActivity.decorateIntent(intent, m_clanId)
    }

    companion object {

        private const val EXTRA_CLAN_ID = "ClanFireteamActivity.ClanId"
        private const val EXTRA_FIRETEAM_ID = "ClanFireteamActivity.FireteamId"

        fun start(context: Context, fireteamId: String, clanId: String) {
            context.startActivity(createIntent(context, fireteamId, clanId))
        }

        /**
         * Builds the intent without launching it. start uses it, and callers that need the intent
         * itself can too.
         */
        fun createIntent(context: Context, fireteamId: String, clanId: String): Intent {
            val intent = Intent(context, ClanFireteamActivity::class.java)
            intent.putExtra(EXTRA_FIRETEAM_ID, fireteamId)
            intent.putExtra(EXTRA_CLAN_ID, clanId)
            return intent
        }
    }
}
