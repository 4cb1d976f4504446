/*
 * Opens a screen that hosts AddTorrinoFriendsFragment for one Destiny membership id. Callers go
 * through start or getIntent, which store the id in the intent under "membershipID". parseExtras
 * reads it back and throws if it is missing. createContentFragment then builds the fragment from
 * that stored id. Refresh, auth and search are all turned off for this screen.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyMembershipId

class AddTorrinoFriendsActivity : TorrinoActivity() {
    companion object {
        fun start(context: Context, destinyMembershipId: DestinyMembershipId) {
            context.startActivity(getIntent(destinyMembershipId, context))
        }

        fun getIntent(destinyMembershipId: DestinyMembershipId, context: Context): Intent {
            return Intent(context, AddTorrinoFriendsActivity::class.java).apply {
                // This key must match the one read in parseExtras, or the id comes back null and
                // the activity throws.
                putExtra("membershipID", destinyMembershipId)
            }
        }
    }

    private var m_destinyMembershipId: DestinyMembershipId? = null

    override fun parseExtras(extras: Bundle?) {
        // A missing key or null extras gives null here, which the next check turns into a
        // NullPointerException. A value of another type would fail the cast instead.
        m_destinyMembershipId = if (extras != null) extras.getSerializable("membershipID") as DestinyMembershipId? else null
        if (m_destinyMembershipId == null) {
            throw NullPointerException("Valid Membership Id required for Friends Activity")
        }
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        var fragment: Fragment? = null
        // The id is set only by parseExtras, so if that has not run, no fragment is created and
        // null is returned.
        if (m_destinyMembershipId != null) {
            fragment = AddTorrinoFriendsFragment.newInstance(m_destinyMembershipId!!)
        }
        return fragment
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
}
