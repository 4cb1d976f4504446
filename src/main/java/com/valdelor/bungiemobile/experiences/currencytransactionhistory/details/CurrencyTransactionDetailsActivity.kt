/*
 * Opens a details screen for one currency transaction, after sign-in checks handled by the base
 * activity. start packs the transaction and the Destiny membership id into intent extras.
 * parseExtras reads them back into fields, and createContentFragment hands both to the details
 * fragment. createContentFragment therefore depends on parseExtras having run first, and it builds
 * nothing unless both extras arrived.
 */
package com.valdelor.bungiemobile.experiences.currencytransactionhistory.details

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.experiences.currencytransactionhistory.data.DataCurrencyTransaction
import com.valdelor.core.DestinyMembershipId

class CurrencyTransactionDetailsActivity : TorrinoActivity() {
    companion object {
        fun start(context: Context, destinyMembershipId: DestinyMembershipId, transaction: DataCurrencyTransaction) {
            val intent = Intent(context, CurrencyTransactionDetailsActivity::class.java)
            // These extra keys must match the ones read back in parseExtras.
            intent.putExtra("transaction", transaction)
            intent.putExtra("destinyMembershipId", destinyMembershipId)
            context.startActivity(intent)
        }
    }

    private var transaction: DataCurrencyTransaction? = null
    private var destinyMembershipId: DestinyMembershipId? = null

    override fun parseExtras(extras: Bundle?) {
        // The safe casts leave a field null when extras is null, the key is absent or the stored
        // value has another type.
        transaction = extras?.getSerializable("transaction") as? DataCurrencyTransaction
        destinyMembershipId = extras?.getSerializable("destinyMembershipId") as? DestinyMembershipId
    }

    override fun requiresAuth(): Boolean = true
    override fun refreshAvailable(): Boolean = false
    override fun createContentFragment(extras: Bundle?): Fragment? {
        // If either value is missing, no content fragment is returned.
        val transaction = transaction ?: return null
        val destinyMembershipId = destinyMembershipId ?: return null
        return CurrencyTransactionDetailsFragment.newInstance(destinyMembershipId, transaction)
    }
}
