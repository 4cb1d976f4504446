/*
 * Adapter row for one collectible. It supplies the layout and view holder from
 * CollectionsItemListItemViewHolder, and on bind it casts the adapter's generic holder to that
 * type and calls populate with the collectible.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist

import android.view.View

import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class CollectionsItemListItem(data: DataDestinyPresentationNode.Collectible) : AdapterChildItem<DataDestinyPresentationNode.Collectible, ItemViewHolder>(data) {

    override fun onBindView(holder: ItemViewHolder) {
        // The cast holds because createViewHolder returns this holder type. A holder of any other
        // type would throw ClassCastException.
        onBindView(holder as CollectionsItemListItemViewHolder)
    }

    fun onBindView(viewHolder: CollectionsItemListItemViewHolder) {
        viewHolder.populate(data as DataDestinyPresentationNode.Collectible)
    }

    override fun createViewHolder(view: View): CollectionsItemListItemViewHolder {
        return CollectionsItemListItemViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return CollectionsItemListItemViewHolder.defaultLayoutRes
    }
}
