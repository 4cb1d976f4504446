/*
 * Adapter child item for one presentation-node child: the adapter gets the layout id from the view
 * holder's companion, builds a DestinyPresentationNodeProgressViewHolder over the inflated view,
 * then binds it by passing the wrapped ChildNode to populate.
 */
package com.valdelor.bungiemobile.experiences.progress.presentationnodes

import android.view.View
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem

/**
 * An AdapterItem showing a presentation node's name and progress
 */
class DestinyPresentationNodeProgressListItem(
        data: DataDestinyPresentationNode.ChildNode
) : AdapterChildItem<DataDestinyPresentationNode.ChildNode, DestinyPresentationNodeProgressViewHolder>(data) {

    override fun getLayoutId(): Int {
        return DestinyPresentationNodeProgressViewHolder.defaultLayoutRes
    }

    override fun createViewHolder(view: View): DestinyPresentationNodeProgressViewHolder {
        return DestinyPresentationNodeProgressViewHolder(view)
    }

    override fun onBindView(viewHolder: DestinyPresentationNodeProgressViewHolder) {
        viewHolder.populate(data)
    }

    /**
     * Each item takes a span of one column.
     */
    override fun colSpan() = 1f
}
