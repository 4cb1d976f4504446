/*
 * Shows the journey screen for one Destiny character under a membership. The start method puts
 * both ids into the launching Intent under two keys. parseExtras copies those ids into fields, and
 * createContentFragment builds JourneyFragment from the fields. Because of that, it depends on
 * parseExtras having run first.
 */
package com.valdelor.bungiemobile.experiences.profile.journey

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId

class JourneyActivity : TorrinoActivity() {

    private var m_membershipId: DestinyMembershipId? = null
    private var m_characterId: DestinyCharacterId? = null

    override fun parseExtras(extras: Bundle?) {
        m_membershipId = extras?.getSerializable(EXTRA_MEMBERSHIP_ID) as DestinyMembershipId?
        m_characterId = extras?.getSerializable(EXTRA_CHARACTER_ID) as DestinyCharacterId?
    }

    /**
     * Both ids are required. If either one is missing, the method returns null and no content
     * fragment is built.
     */
    override fun createContentFragment(extras: Bundle?): Fragment? {
        val membershipId = m_membershipId ?: return null
        val characterId = m_characterId ?: return null
        return JourneyFragment.newInstance(membershipId, characterId)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun showSearch(): Boolean {
        return false
    }

    companion object {
        /**
         * These keys are written by start and read by parseExtras, so the two must match. The
         * membership key is the same string that CommendationsActivity uses.
         */
        private const val EXTRA_MEMBERSHIP_ID = "destinyMembershipId"
        private const val EXTRA_CHARACTER_ID = "destinyCharacterId"

        fun start(context: Context, membershipId: DestinyMembershipId, characterId: DestinyCharacterId) {
            val i = Intent(context, JourneyActivity::class.java)
            i.putExtra(EXTRA_MEMBERSHIP_ID, membershipId)
            i.putExtra(EXTRA_CHARACTER_ID, characterId)
            context.startActivity(i)
        }
    }
}
