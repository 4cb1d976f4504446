/*
 * View holder that fills a list row with a presentation node's title, progress text and progress
 * bar. The three views are resolved through bindView on the row inflated from defaultLayoutRes,
 * and populate writes the node into them each time the row is bound.
 */
package com.valdelor.bungiemobile.experiences.progress.presentationnodes

import android.view.View
import android.widget.TextView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.interfaces.progressFraction
import com.valdelor.bungiemobile.utilities.interfaces.progressText
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.bungieui.views.progress.ProgressBarLayout

class DestinyPresentationNodeProgressViewHolder(
    itemView: View
) : ItemViewHolder(itemView) {

    companion object {
        val defaultLayoutRes: Int
            get() = R.layout.collections_category_page_entry_view
    }

    private val textView: TextView by bindView(R.id.COLLECTIONS_CATEGORY_PAGE_ENTRY_VIEW_text_view)
    private val progressTextView: TextView by bindView(R.id.COLLECTIONS_CATEGORY_PAGE_ENTRY_VIEW_progress_view)
    private val progressBarView: ProgressBarLayout by bindView(R.id.COLLECTIONS_CATEGORY_PAGE_ENTRY_VIEW_progress_bar_view)

    fun populate(node: DataDestinyPresentationNode.ChildNode) {

        // Obscured nodes show fixed placeholder strings instead of the name from their definition
        // and their progress text.
        if (node.isObscured) {
            textView.text = progressTextView.resources.getString(R.string.TRIUMPHS_obscured_data_title)
            progressTextView.text = progressTextView.resources.getString(R.string.TRIUMPHS_obscured_data_progress)
        } else {
            val displayProperties = node.nodeDefinition.displayProperties
            textView.text = displayProperties?.name
            progressTextView.text = node.progressText
        }

        // The bar is filled from the node's fraction and made visible in both branches, so
        // obscured nodes still show how far along they are.
        val fraction = node.progressFraction
        progressBarView.setFraction(fraction)
        progressBarView.visibility = View.VISIBLE
    }
}
