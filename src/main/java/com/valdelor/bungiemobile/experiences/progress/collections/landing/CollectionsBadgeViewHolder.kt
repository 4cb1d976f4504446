/*
 * Fills a collections badge view with the node's icon and name and a progress bar. The bar shows
 * the largest progress found among the node's child presentation nodes, which are looked up by
 * hash in the given map. If that largest value truncates to 0, the node's own components are
 * checked for a larger value. The whole badge is drawn at full alpha when it counts as complete
 * and at half alpha otherwise.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.landing

import android.view.View
import android.widget.TextView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.utilities.interfaces.progressFraction
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeChildEntry
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.bungieui.views.progress.ProgressBarLayout
import com.valdelor.core.imageloader.ImageRequester
import com.valdelor.core.imageloader.views.LoaderImageView

class CollectionsBadgeViewHolder(itemView: View) : ItemViewHolder(itemView) {

    private val iconView: LoaderImageView by bindView(R.id.COLLECTIONS_BADGE_icon_imageview)
    private val titleView: TextView by bindView(R.id.COLLECTIONS_BADGE_title_textview)
    private val progressBarView: ProgressBarLayout by bindView(R.id.COLLECTIONS_BADGE_progressbar)
    /**
     * Alpha used when the badge counts as complete; 0.5 dims incomplete badges.
     */
    private val alphaComplete = 1.0f
    private val alphaIncomplete = 0.5f

    fun populate(childNode: DataDestinyPresentationNode.ChildNode, childNodes: Map<Long, DataDestinyPresentationNode>, imageRequester: ImageRequester) {
        iconView.loadImage(imageRequester, childNode.nodeDefinition.displayProperties?.icon)
        titleView.text = childNode.nodeDefinition.displayProperties?.name

        var largestProgress = 0f

        // Because the lambda is an anonymous function, each `return` below skips only the current
        // entry: an entry with a null hash, or a hash missing from the map, adds nothing.
        childNode.nodeDefinition.children?.presentationNodes?.forEach((fun(entry: BnetDestinyPresentationNodeChildEntry) {
            val childNodeHash = entry.presentationNodeHash ?: return
            val childNode = childNodes[childNodeHash] ?: return
            val size = childNode.progressFraction
            if (largestProgress < size) {
                largestProgress = size
            }
        }))

        // when no child node reached full progress, fall back to the progress of the node's own components
        if (largestProgress.toInt() == 0) {
            // Example: if the largest child value is 0.4, `toInt()` gives 0, so a component with
            // progress 3 of 4 raises it to 0.75.
            childNode.childNodeComponents?.values?.forEach {
                val completionValue = it.completionValue
                val progressValue = it.progressValue
                // Components with a missing value or a completion value of 0 or less are skipped,
                // so there is no division by zero.
                if (completionValue != null && progressValue != null && completionValue > 0) {
                    val size = progressValue.toFloat() / completionValue
                    if (largestProgress < size) {
                        largestProgress = size
                    }
                }
            }
        }

        // Counts as complete if the node reports a completed child node or if the largest progress
        // is 1 or more.
        val alpha = if (childNode.hasCompletedChildNode || largestProgress >= 1f) this.alphaComplete else this.alphaIncomplete

        iconView.alpha = alpha
        titleView.alpha = alpha
        progressBarView.alpha = alpha
        progressBarView.setFraction(largestProgress)
    }

    companion object {
        fun getDefaultLayoutRes() = R.layout.collections_badge_list_item_view
    }
}
