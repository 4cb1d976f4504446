/*
 * Shows the commendations screen for one Destiny membership. The start method puts the membership
 * id into the launching Intent under EXTRA_MEMBERSHIP_ID. parseExtras reads that id back into
 * m_membershipId, and createContentFragment builds CommendationsFragment from that field, so it
 * depends on parseExtras having run first.
 */
package com.valdelor.bungiemobile.experiences.profile.journey

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyMembershipId

class CommendationsActivity : TorrinoActivity() {

    private var m_membershipId: DestinyMembershipId? = null

    override fun parseExtras(extras: Bundle?) {
        m_membershipId = extras?.getSerializable(EXTRA_MEMBERSHIP_ID) as DestinyMembershipId?
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // A missing extra leaves the field null, and then no content fragment is created.
        val membershipId = m_membershipId ?: return null
        return CommendationsFragment.newInstance(membershipId)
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
         * parseExtras reads with this same key, so both places must keep using this constant.
         */
        private const val EXTRA_MEMBERSHIP_ID = "destinyMembershipId"

        fun start(context: Context, membershipId: DestinyMembershipId) {
            val i = Intent(context, CommendationsActivity::class.java)
            i.putExtra(EXTRA_MEMBERSHIP_ID, membershipId)
            context.startActivity(i)
        }
    }
}
