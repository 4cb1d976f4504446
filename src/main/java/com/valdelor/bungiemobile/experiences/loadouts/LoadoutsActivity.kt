/*
 * Hosts the loadouts screen for one character, with no auth, search or refresh. parseExtras stores
 * the serialized membership and character ids from the extras, and createContentFragment builds
 * LoadoutsFragment from them when both are present.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId

class LoadoutsActivity: TorrinoActivity() {
    companion object

    private var destinyMembershipIdId: DestinyMembershipId? = null
    private var destinyCharacterId: DestinyCharacterId? = null

    override fun parseExtras(extras: Bundle?) {
        // The safe casts yield null for a missing extra or one of the wrong type instead of
        // throwing.
        destinyMembershipIdId = extras?.getSerializable("destinyMembership") as? DestinyMembershipId
        destinyCharacterId = extras?.getSerializable("destinyCharacter") as? DestinyCharacterId
    }

    override fun requiresAuth(): Boolean = false
    override fun showSearch(): Boolean = false
    override fun refreshAvailable(): Boolean = false

    override fun createContentFragment(extras: Bundle?): Fragment? {
        title.toString()
        // The mutable properties are copied into locals so the null checks below smart-cast to
        // non-null types.
        val destinyMembershipIdId = destinyMembershipIdId
        val destinyCharacterId = destinyCharacterId

        return if (destinyMembershipIdId != null && destinyCharacterId != null) {
            LoadoutsFragment.newInstance(destinyMembershipIdId, destinyCharacterId)
        } else {
            // Returns no fragment when either id is missing.
            null
        }
    }
}
