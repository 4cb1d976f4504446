/*
 * Shows a profile's currencies as one adapter row whose flexbox gets one inflated currency view
 * for each entry. The generic onBindView casts the holder to D2CurrenciesViewHolder, and
 * createViewHolder always makes that type. The typed overload then rebuilds the flexbox from the
 * view model on every bind.
 */
package com.valdelor.bungiemobile.experiences.guardian

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.gear.landing.viewholder.DestinyCurrencyViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class D2CurrenciesListItem(data: Any, private val viewModel: D2ProfileCurrenciesViewModel) : AdapterChildItem<Any, ItemViewHolder>(data) {

    override fun getLayoutId(): Int {
        return R.layout.d2_currencies_list_item
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun createViewHolder(view: View): D2CurrenciesViewHolder {
        return D2CurrenciesViewHolder(view)
    }

    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as D2CurrenciesViewHolder)
    }

    fun onBindView(viewHolder: D2CurrenciesViewHolder) {

        // Clearing first stops a recycled holder from piling up views from earlier binds.
        viewHolder.currenciesFlexboxLayout.removeAllViews()

        // `!= false` catches both a null list and an empty list, because null?.isEmpty() gives
        // null. Either case leaves the flexbox empty.
        if (viewModel.currencies?.isEmpty() != false) {
            return
        }

        val layoutInflater = LayoutInflater.from(viewHolder.currenciesFlexboxLayout.context)

        viewModel.currencies?.forEach {
            // Each entry gets a fresh view and a throwaway DestinyCurrencyViewHolder that fills
            // it. The view is then added at wrap-content size.
            layoutInflater.inflate(DestinyCurrencyViewHolder.defaultLayoutRes, null, false).apply {
                DestinyCurrencyViewHolder(this).populate(it)
                viewHolder.currenciesFlexboxLayout.addView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            }
        }
        // The root and the flexbox are invalidated after their children change.
        viewHolder.m_rootView.invalidate()
        viewHolder.currenciesFlexboxLayout.invalidate()
    }
}
