/*
 * Adapts one child presentation node to the sectioned adapter as a badge that is one column wide.
 * Binding goes to `CollectionsBadgeViewHolder.populate`, together with the map of nodes keyed by
 * hash and the image requester that this item holds, so the holder can look up the badge's own
 * child nodes.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.landing

import android.view.View
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.core.imageloader.ImageRequester

class CollectionsBadgeListItem(data: DataDestinyPresentationNode.ChildNode, private val childNodes: Map<Long, DataDestinyPresentationNode>, private val imageRequester: ImageRequester) : AdapterChildItem<DataDestinyPresentationNode.ChildNode, ItemViewHolder>(data) {
    override fun colSpan(): Float = 1f

    override fun onBindView(holder: ItemViewHolder) {
        // The cast relies on the holder having been made by `createViewHolder` below.
        onBindView(holder as CollectionsBadgeViewHolder)
    }

    override fun createViewHolder(view: View): CollectionsBadgeViewHolder {
        return CollectionsBadgeViewHolder(view)
    }

    override fun getLayoutId(): Int = CollectionsBadgeViewHolder.getDefaultLayoutRes()

    fun onBindView(viewHolder: CollectionsBadgeViewHolder) {
        viewHolder.populate(data as DataDestinyPresentationNode.ChildNode, childNodes, imageRequester)
    }
}
