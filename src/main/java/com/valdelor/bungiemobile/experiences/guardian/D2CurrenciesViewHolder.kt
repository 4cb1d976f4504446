/*
 * Holds the currency row view and finds its FlexboxLayout by id through bindView.
 * D2CurrenciesListItem fills that flexbox with currency views.
 */
package com.valdelor.bungiemobile.experiences.guardian

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.google.android.flexbox.FlexboxLayout

class D2CurrenciesViewHolder(view: View) : ItemViewHolder(view) {
    val currenciesFlexboxLayout by bindView<FlexboxLayout>(R.id.d2_currencies_flexbox_layout)
}
