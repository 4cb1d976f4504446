/*
 * Wraps one presentation node as a row in the sectioned adapter, along with a flag for whether the
 * set has perks. The adapter takes its layout and holder type from
 * CollectionsItemListSetViewHolder, and binding hands the node and flag to that holder's populate.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemsets

import android.view.View
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class CollectionsItemListSetListItem(
        data: DataDestinyPresentationNode,
        private val hasPerks: Boolean
) : AdapterChildItem<DataDestinyPresentationNode, ItemViewHolder>(data) {

    override fun getLayoutId(): Int = CollectionsItemListSetViewHolder.defaultLayoutRes

    override fun createViewHolder(view: View): CollectionsItemListSetViewHolder {
        return CollectionsItemListSetViewHolder(view)
    }

    override fun onBindView(holder: ItemViewHolder) {
        // The cast works because createViewHolder always builds a
        // CollectionsItemListSetViewHolder; a holder of any other type would throw here.
        onBindView(holder as CollectionsItemListSetViewHolder)
    }

    fun onBindView(viewHolder: CollectionsItemListSetViewHolder) {
        viewHolder.populate(data, this.hasPerks)
    }
}
