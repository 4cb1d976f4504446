/*
 * Fills a progress bar row's views: the bar's fraction and fill colour, the title and the status
 * text. ProgressBarListItem calls populate each time it binds a row.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist

import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.bungieui.views.progress.ProgressBarLayout

class ProgressBarListItemViewHolder(view: View) : ItemViewHolder(view) {

    private val progressBarLayout by bindView<ProgressBarLayout>(R.id.PROGRESS_BAR_LIST_ITEM_progress_bar_layout)
    private val titleTextView by bindView<TextView>(R.id.PROGRESS_BAR_LIST_ITEM_title_textview)
    private val statusTextView by bindView<TextView>(R.id.PROGRESS_BAR_LIST_ITEM_status_textview)

    fun populate(
        title: String?,
        statusMessage: String?,
        percent: Float,
        @ColorRes fillOverrideColorResId: Int?
    ) {
        progressBarLayout.setFraction(percent)
        titleTextView.text = title
        statusTextView.text = statusMessage
        // A null override is passed as 0, so every bind sets the fill colour resource and a reused
        // holder does not keep an earlier item's override.
        progressBarLayout.setFillColorResId(fillOverrideColorResId ?: 0)
    }

    companion object {
        val defaultLayoutRes: Int
            get() = R.layout.progress_bar_list_item
    }
}
