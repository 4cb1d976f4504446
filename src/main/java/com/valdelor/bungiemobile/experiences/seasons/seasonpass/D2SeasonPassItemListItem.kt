/*
 * Adapts one reward model into a grid cell of the sectioned adapter, inflating the holder's
 * default layout and handing the model to populate on each bind.
 */
package com.valdelor.bungiemobile.experiences.seasons.seasonpass

import android.view.View

import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem

class D2SeasonPassItemListItem(data: D2ProgressionRewardItemModel) : AdapterChildItem<D2ProgressionRewardItemModel, D2SeasonPassItemViewHolder>(data) {

    override fun createViewHolder(view: View): D2SeasonPassItemViewHolder {
        return D2SeasonPassItemViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return D2SeasonPassItemViewHolder.defaultLayoutRes
    }

    override fun onBindView(viewHolder: D2SeasonPassItemViewHolder) {
        // Populate needs a Context for its color lookups, so binding is skipped if the root view
        // has none.
        val context = viewHolder.m_rootView.context
        if (context != null) {
            viewHolder.populate(context, data)
        }
    }
}
