/*
 * Hosts the friends screen for one Destiny membership. The companion builds an intent that carries
 * the membership id, parseExtras reads it back and throws if it is absent, and
 * createContentFragment builds a TorrinoFriendsFragment from it. The toolbar offers an add-friend
 * action, and clicks from the options bottom sheet are passed on to the content fragment.
 */
package com.valdelor.bungiemobile.experiences.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.experiences.friends.bungiefriends.AddTorrinoFriendsActivity
import com.valdelor.bungiemobile.misc.OptionsBottomSheet
import com.valdelor.core.DestinyMembershipId

class TorrinoFriendsActivity : TorrinoActivity(), OptionsBottomSheet.ItemClickListener {
    private var m_destinyMembershipId: DestinyMembershipId? = null

    override fun parseExtras(extras: Bundle?) {
        // A null bundle or a missing key gives null here, which the check below turns into a
        // NullPointerException.
        m_destinyMembershipId = if (extras != null) extras.getSerializable(Companion.BUNDLE_MEMBERSHIP_KEY) as DestinyMembershipId? else null

        if (m_destinyMembershipId == null) {
            throw NullPointerException("Valid Membership Id required for Friends Activity")
        }
    }

    // region Toolbar stuff

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_friend, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_add_friend) {
            goToAddFriend()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun showSearch(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    private fun goToAddFriend() {
        // Uses the logged-in session's membership, not the one this screen was opened with; with
        // no logged-in membership the action does nothing.
        val destinyMembershipId = BnetApp.get(this).loginSession().torrinoDestinyMembershipId
        if (destinyMembershipId != null) {
            AddTorrinoFriendsActivity.start(this, destinyMembershipId)
        }
    }

    // endregion

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // Copied to a local so that the null check smart-casts; a null id gives no content
        // fragment.
        val id = m_destinyMembershipId
        return if (id != null) TorrinoFriendsFragment.newInstance(id) else null
    }

    override fun onItemClick(item: Int) {
        if (contentFragment != null) {
            // Unchecked cast: it assumes that the content fragment is the TorrinoFriendsFragment
            // created above, and any other fragment type throws ClassCastException.
            val fragment = contentFragment as TorrinoFriendsFragment
            fragment.onItemClick(item)
        }
    }

    companion object {
        private const val BUNDLE_MEMBERSHIP_KEY = "membershipID"

        @JvmStatic
        fun start(context: Context, destinyMembershipId: DestinyMembershipId) {
            context.startActivity(getIntent(destinyMembershipId, context))
        }

        /**
         * The id is stored under the same key that parseExtras reads back with getSerializable.
         */
        fun getIntent(destinyMembershipId: DestinyMembershipId, context: Context): Intent {
            val intent = Intent(context, TorrinoFriendsActivity::class.java)
            intent.putExtra(BUNDLE_MEMBERSHIP_KEY, destinyMembershipId)
            return intent
        }
    }
}
