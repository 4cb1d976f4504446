/*
 * Hosts the fireteam creation wizard for a clan. createIntent or createIntentWithActivity builds
 * the launch intent. parseExtras reads the clan id and, only when present, an activity hash, and
 * createContentFragment opens the wizard for that hash or a blank one otherwise. When
 * onListingCreated is called, the listing and lobby ids go back as RESULT_OK and the screen
 * closes.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.wizard.FireteamCreationWizardFragment

class FireteamCreationWizardActivity : TorrinoActivity() {
    override fun requiresAuth() = true

    override fun refreshAvailable(): Boolean = false

    override fun showSearch(): Boolean = false

    private lateinit var m_clanId: String
    private var initialActivity: Long? = null

    override fun parseExtras(extras: Bundle?) {
        if (extras != null) {
            m_clanId = extras.getString("EXTRA_CLAN_ID")!!
            // Checking the key keeps initialActivity null when no hash was sent, since getLong
            // returns 0 for a missing key and 0 would otherwise reach the wizard as a hash.
            if (extras.containsKey("EXTRA_ACTIVITY_HASH")) {
                initialActivity = extras.getLong("EXTRA_ACTIVITY_HASH")
            }
        } else {
            throw IllegalStateException("Missing Required Intent Extras")
        }
    }

    override fun createContentFragment(extras: Bundle?): Fragment = initialActivity?.let { activityHash ->
        FireteamCreationWizardFragment.newInstanceForActivity(activityHash)
    } ?: FireteamCreationWizardFragment.newInstance()

    /**
     * Both ids are put as strings under the RESULT_ keys, and finish right after delivers them to
     * the caller.
     */
    fun onListingCreated(listingId: String, lobbyId: String) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("RESULT_LISTING_ID", listingId)
            putExtra("RESULT_LOBBY_ID", lobbyId)
        })
        finish()
    }

    override fun onBackPressed() {
        val fragment = contentFragment as? FireteamCreationWizardFragment
        if (fragment?.backPressed() != true) {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun createIntent(context: Context, clanId: String): Intent {
            val intent = Intent(context, FireteamCreationWizardActivity::class.java)
            intent.putExtra("EXTRA_CLAN_ID", clanId)
            return intent
        }

        fun createIntentWithActivity(context: Context, clanId: String, activityHash: Long): Intent {
            val intent = Intent(context, FireteamCreationWizardActivity::class.java)
            intent.putExtra("EXTRA_CLAN_ID", clanId)
            intent.putExtra("EXTRA_ACTIVITY_HASH", activityHash)
            return intent
        }
    }
}
