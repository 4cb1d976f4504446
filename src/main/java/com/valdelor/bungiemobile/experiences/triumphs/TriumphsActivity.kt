/*
 * Launches and hosts a TriumphsFragment for one membership id. start puts the id into an intent
 * under EXTRA_MEMBERSHIP_ID, and parseExtras reads it back into the field that
 * createContentFragment uses.
 */
package com.valdelor.bungiemobile.experiences.triumphs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyMembershipId

class TriumphsActivity : TorrinoActivity() {

    private lateinit var membershipId: DestinyMembershipId

    override fun parseExtras(extras: Bundle?) {
        // Throws IllegalArgumentException at once when the extra is missing, so the lateinit field
        // is never left unset for createContentFragment to read.
        membershipId = extras?.getParcelable(EXTRA_MEMBERSHIP_ID) ?: throw IllegalArgumentException("$EXTRA_MEMBERSHIP_ID must not be null!")
    }

    override fun createContentFragment(extras: Bundle?): Fragment = TriumphsFragment.newInstance(membershipId)

    override fun refreshAvailable(): Boolean = false
    override fun requiresAuth(): Boolean = false

    companion object {
        val EXTRA_MEMBERSHIP_ID = "MEMBERSHIP_ID"

        @JvmStatic
        fun start(membershipId: DestinyMembershipId, context: Context) {
            val intent = Intent(context, TriumphsActivity::class.java)
            // parseExtras reads this same key back with getParcelable.
            intent.putExtra(EXTRA_MEMBERSHIP_ID, membershipId)
            context.startActivity(intent)
        }
    }
}
