/*
 * Hosts the event reward shop screen. start puts a character id and an optional vendor hash into
 * the intent, parseExtras reads them back, and createContentFragment uses them to build an
 * EventVendorInventoryFragment. The screen offers no authentication, refresh or search.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

class EventVendorActivity : TorrinoActivity() {

    private var m_characterId: DestinyCharacterId? = null
    private var vendorHash: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.CHALLENGES_events_reward_shop)
    }

    override fun parseExtras(extras: Bundle?) {
        // Bundle.getLong yields 0 for an absent key, so vendorHash ends up null only when there
        // are no extras at all.
        m_characterId = extras?.getSerializable(EXTRA_CHARACTER) as DestinyCharacterId?
        vendorHash = extras?.getLong(EXTRA_VENDOR)
    }

    override fun requiresAuth() = false
    override fun refreshAvailable() = false
    override fun showSearch() = false

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // Without a parsed vendor hash, -1 is passed to the fragment.
        val vendorHash = vendorHash ?: -1L
        // Without a character id, no content fragment is created.
        val destinySlot = m_characterId ?: return null
        return EventVendorInventoryFragment.newInstance(destinySlot, vendorHash)
    }

    companion object {
        private const val EXTRA_CHARACTER = "character"
        private const val EXTRA_VENDOR = "vendor"

        fun start(context: Context, destinyCharacterId: DestinyCharacterId, vendorHash: Long?){
            val intent = Intent(context, EventVendorActivity::class.java)
            intent.putExtra(EXTRA_CHARACTER, destinyCharacterId)
            intent.putExtra(EXTRA_VENDOR, vendorHash)
            context.startActivity(intent)
        }
    }
}
