/*
 * Hosts the loadout details screen for one character's loadout. start puts the membership id,
 * character id and loadout index into the intent under fixed keys. parseExtras reads them back
 * into fields, and createContentFragment builds a LoadoutDetailsFragment only when all three are
 * present. This screen turns off search, refresh and the authentication requirement.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId

class LoadoutDetailsActivity : TorrinoActivity() {
    private var destinyMembershipIdId: DestinyMembershipId? = null
    private var destinyCharacterId: DestinyCharacterId? = null
    private var loadoutIndex: Int? = null

    override fun parseExtras(extras: Bundle?) {
        destinyMembershipIdId = extras?.getSerializable("destinyMembership") as? DestinyMembershipId
        destinyCharacterId = extras?.getSerializable("destinyCharacter") as? DestinyCharacterId
        // getInt yields 0 for a missing key, so loadoutIndex becomes null only when the whole
        // extras bundle is null.
        loadoutIndex = extras?.getInt("loadoutIndex")
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        title.toString()
        val destinyMembershipId = destinyMembershipIdId
        val destinyCharacterId = destinyCharacterId
        val loadoutIndex = loadoutIndex

        // Relies on parseExtras having stored the values; if any of the three is missing, no
        // content fragment is returned.
        return if (destinyMembershipId != null && destinyCharacterId != null && loadoutIndex != null) {

            return LoadoutDetailsFragment.newInstance(destinyMembershipId, destinyCharacterId, loadoutIndex)
        } else {
            null
        }
    }

    override fun showSearch(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    companion object {
        fun start(
            context: Context,
            destinyMembershipId: DestinyMembershipId,
            destinyCharacterId: DestinyCharacterId,
            loadoutIndex: Int
        ) {
            val intent = Intent(context, LoadoutDetailsActivity::class.java)
            // These keys must match the ones read in parseExtras, or the screen gets no fragment.
            intent.putExtra("destinyMembership", destinyMembershipId)
            intent.putExtra("destinyCharacter", destinyCharacterId)
            intent.putExtra("loadoutIndex", loadoutIndex)

            context.startActivity(intent)
        }
    }

}
