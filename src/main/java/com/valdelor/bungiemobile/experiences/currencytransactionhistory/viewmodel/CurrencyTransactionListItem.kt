/*
 * Adapts one currency transaction for the sectioned adapter. It reports the transaction row
 * layout, creates a CurrencyTransactionViewHolder for the inflated view, and on bind passes the
 * stored transaction and its tint flag to that holder.
 */
package com.valdelor.bungiemobile.experiences.currencytransactionhistory.viewmodel

import android.view.View

import com.valdelor.bungiemobile.experiences.currencytransactionhistory.data.DataCurrencyTransaction
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class CurrencyTransactionListItem(
    data: DataCurrencyTransaction,
    private var isTinted: Boolean
) : AdapterChildItem<DataCurrencyTransaction, ItemViewHolder>(data) {

    override fun getLayoutId(): Int = CurrencyTransactionViewHolder.defaultLayoutRes

    /**
     * The cast assumes the adapter returns the holder made by createViewHolder; any other
     * ItemViewHolder type throws ClassCastException.
     */
    override fun onBindView(itemViewHolder: ItemViewHolder) {
        this.onBindView(itemViewHolder as CurrencyTransactionViewHolder)
    }

    fun onBindView(viewHolder: CurrencyTransactionViewHolder) {
        viewHolder.populate(data as DataCurrencyTransaction, isTinted)
    }

    override fun createViewHolder(view: View): CurrencyTransactionViewHolder? {
        return CurrencyTransactionViewHolder(view)
    }
}
