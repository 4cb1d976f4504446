/*
 * Hosts the game history filter screen. start puts two membership ids into the launch Intent under
 * fixed keys, parseExtras reads them back by those same keys, and createContentFragment builds the
 * filter fragment from them.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyMembershipId

class GameHistoryFilterActivity : TorrinoActivity() {

    private var bnetMembershipId: DestinyMembershipId? = null
    private var destinyMembershipId: DestinyMembershipId? = null

    override fun parseExtras(extras: Bundle?) {
        // The safe cast turns an absent extra or one of another type into null rather than
        // throwing.
        bnetMembershipId = extras?.getSerializable("bnetMembershipId") as? DestinyMembershipId
        destinyMembershipId = extras?.getSerializable("destinyMembershipId") as? DestinyMembershipId
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // Uses the fields set in parseExtras, so that must have run first; if either id is null,
        // no fragment is returned.
        return bnetMembershipId?.let { bnetId ->
            destinyMembershipId?.let { destinyId ->
                ProfileGameHistoryFilterFragment.newInstance(bnetId, destinyId)
            }
        }
    }

    override fun refreshAvailable(): Boolean = true

    override fun requiresAuth(): Boolean = false

    companion object {
        fun start(context: Context, bnetMembershipId: DestinyMembershipId, destinyMembershipId: DestinyMembershipId) {
            Intent(context, GameHistoryFilterActivity::class.java).apply {
                putExtra("bnetMembershipId", bnetMembershipId)
                putExtra("destinyMembershipId", destinyMembershipId)
                context.startActivity(this)
            }
        }
    }
}
