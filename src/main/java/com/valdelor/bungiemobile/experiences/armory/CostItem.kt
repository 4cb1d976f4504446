/*
 * Wraps a currency view model as a child item of the sectioned adapter, so a cost row is shown
 * with the shared currency layout and view holder.
 */
package com.valdelor.bungiemobile.experiences.armory

import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewHolder
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewModel
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.core.imageloader.ImageRequester

class CostItem(private val data: D2CurrencyViewModel, private val m_imageRequester: ImageRequester) : AdapterChildItem<D2CurrencyViewModel, D2CurrencyViewHolder>(data) {
    override fun createViewHolder(view: View): D2CurrencyViewHolder {
        return D2CurrencyViewHolder(view)
    }

    override fun onBindView(viewHolder: D2CurrencyViewHolder) {
        // Binds m_data, which the base class holds from the same data passed to this constructor.
        viewHolder.populate(m_data)
    }

    override fun getLayoutId(): Int = R.layout.d2_currency_list_item
}
