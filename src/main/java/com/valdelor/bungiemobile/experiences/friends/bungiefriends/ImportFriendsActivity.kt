/*
 * Opens a screen that hosts ImportFriendsFragment for one Destiny membership id and one friend
 * platform. start and getIntent put both values in the intent, under "membershipID" and
 * "platform". parseExtras reads them back into the two fields and throws only when the id is
 * missing. createContentFragment then needs both values: a missing platform makes it return a null
 * fragment rather than throw. Refresh, auth and search are turned off.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendType
import com.valdelor.core.DestinyMembershipId

class ImportFriendsActivity : TorrinoActivity() {
    companion object {
        /**
         * Lets Java code call ImportFriendsActivity.start(...) directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context, destinyMembershipId: DestinyMembershipId, platform: BnetPlatformFriendType) {
            context.startActivity(getIntent(destinyMembershipId, platform, context))
        }

        fun getIntent(destinyMembershipId: DestinyMembershipId, platform: BnetPlatformFriendType, context: Context): Intent {
            return Intent(context, ImportFriendsActivity::class.java).apply {
                putExtra("membershipID", destinyMembershipId)
                // Stored as a Serializable extra and read back with getSerializable under the same
                // key in parseExtras.
                putExtra("platform", platform)
            }
        }
    }

    private var m_destinyMembershipId: DestinyMembershipId? = null
    private var m_platform: BnetPlatformFriendType? = null

    override fun parseExtras(extras: Bundle?) {
        m_destinyMembershipId = if (extras != null) extras.getSerializable("membershipID") as DestinyMembershipId? else null
        // No check follows for the platform, so a missing "platform" extra leaves this null
        // without an error.
        m_platform = if (extras != null) extras.getSerializable("platform") as BnetPlatformFriendType? else null

        if (m_destinyMembershipId == null) {
            throw NullPointerException("Valid Membership Id required for Friends Activity")
        }
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        var fragment: Fragment? = null
        // Both fields must be non-null. For example, an id with no platform yields a null
        // fragment.
        if (m_destinyMembershipId != null && m_platform != null) {
            fragment = ImportFriendsFragment.newInstance(m_destinyMembershipId!!, m_platform!!)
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
