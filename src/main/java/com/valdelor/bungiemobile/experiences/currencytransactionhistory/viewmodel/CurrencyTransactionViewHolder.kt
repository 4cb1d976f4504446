/*
 * Fills one transaction row: populate copies the order number, purchase details and cost into
 * three text views and picks the row background from the tint flag.
 */
package com.valdelor.bungiemobile.experiences.currencytransactionhistory.viewmodel

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.currencytransactionhistory.data.DataCurrencyTransaction
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class CurrencyTransactionViewHolder(view: View) : ItemViewHolder(view) {
    private val orderNumberTextView: TextView by bindView(R.id.CURRENCY_TRANSACTION_VIEW_order_number_text_view)
    private val purchaseDetailsTextView: TextView by bindView(R.id.CURRENCY_TRANSACTION_VIEW_purchase_details_text_view)
    private val costDetailsTextView: TextView by bindView(R.id.CURRENCY_TRANSACTION_VIEW_cost_details_text_view)

    /**
     * A null transaction sets all three texts to null, so a recycled row keeps no text from its
     * previous bind.
     */
    fun populate(currencyTransaction: DataCurrencyTransaction?, isTinted: Boolean) {
        orderNumberTextView.text = currencyTransaction?.orderNumber
        purchaseDetailsTextView.text = currencyTransaction?.purchaseDetails
        costDetailsTextView.text = currencyTransaction?.costDetails

        // True picks listitem_dark and false picks listitem_dark_lighter. The background is set on
        // every bind, so a reused row never keeps an old color.
        m_rootView.setBackgroundResource(if (isTinted) R.color.listitem_dark else R.color.listitem_dark_lighter)
    }

    companion object {
        /**
         * CurrencyTransactionListItem reports this layout from getLayoutId, so the inflated view
         * holds the ids bound above.
         */
        val defaultLayoutRes: Int
            get() = R.layout.currency_transaction_view
    }
}
