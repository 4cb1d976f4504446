/*
 * Shows a section title row using the shared default list header layout, spanning one column. The
 * title string is passed as the base item's data. Binding casts that data back to String and hands
 * it to the holder, which sets the header title and hides the detail view.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.databinding.DefaultListViewHeaderBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class SeasonRankDividerListItem (private val title: String) : AdapterChildItem<String, SeasonRankDividerListItem.SeasonRankDividerViewHolder>(title) {
    override fun createViewHolder(view: View): SeasonRankDividerViewHolder {
        return SeasonRankDividerViewHolder(view)
    }

    override fun onBindView(viewHolder: SeasonRankDividerViewHolder) {
        viewHolder.populate(data as String)
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.default_list_view_header
    }

    class SeasonRankDividerViewHolder(view: View) : ItemViewHolder(view) {
        private val binding = DefaultListViewHeaderBinding.bind(view)

        fun populate(data: String) {
            binding.DEFAULTLISTHeaderTitle.text = data
            // The detail view is set to GONE on every bind, so this header shows no detail text
            // and leaves no space for it.
            binding.DEFAULTLISTHeaderDetail.visibility = View.GONE
        }
    }
}
