/*
 * Hosts the currency transaction history screen for one Destiny membership, marked as requiring
 * sign-in and offering refresh. The membership id is read from the launch extras and passed to a
 * new CurrencyTransactionHistoryFragment.
 */
package com.valdelor.bungiemobile.experiences.currencytransactionhistory

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyMembershipId

class CurrencyTransactionHistoryActivity : TorrinoActivity() {
    private var destinyMembershipId: DestinyMembershipId? = null

    override fun parseExtras(extras: Bundle?) {
        // The id is stored under the key "DestinyMembership" and cast to a non-null type before it
        // is kept.
        destinyMembershipId = extras?.getSerializable("DestinyMembership") as DestinyMembershipId
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // Returns no fragment while the id is still null, so the fragment relies on parseExtras
        // having stored it.
        return destinyMembershipId?.let { nonNullDestinyMembershipId ->
            CurrencyTransactionHistoryFragment.newInstance(nonNullDestinyMembershipId)
        }
    }

    override fun requiresAuth() = true
    override fun refreshAvailable() = true

    companion object
}
