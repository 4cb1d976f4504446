package com.valdelor.bungiemobile.experiences.accountsettings.pages.blocked

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyMembershipId

// Shows the Blocked Users page

class BlockedUsersActivity : TorrinoActivity() {
    private var m_destinyMembershipId: DestinyMembershipId? = null

    override fun parseExtras(extras: Bundle?) {
        // A missing extra throws NullPointerException below; an extra of another type fails the
        // cast first.
        m_destinyMembershipId = extras?.getSerializable("membershipID") as DestinyMembershipId?
        if (m_destinyMembershipId == null) {
            throw NullPointerException("Valid Membership Id required for Blocked Users Activity")
        }
    }

    /**
     * The fragment is created without arguments; the parsed membership id is not handed to it.
     */
    override fun createContentFragment(extras: Bundle?): Fragment = BlockedUsersFragment.newInstance()
    override fun refreshAvailable(): Boolean = false
    override fun requiresAuth(): Boolean = false
    override fun showSearch(): Boolean = false

    companion object {
        /**
         * Creates the Intent to be used to create this activity
         * @param context The context
         * @return The Intent to be used to start this activity
         */
        fun getIntent(context: Context): Intent {
            val intent = Intent(context, BlockedUsersActivity::class.java)
            // parseExtras requires the signed-in player's Destiny membership under this key.
            intent.putExtra("membershipID", BnetApp.get(context).loginSession.torrinoDestinyMembershipId)
            return intent
        }
    }
}
