/*
 * Builds a view holder over the lore_book_empty_list_item layout and binds only its title, to a
 * fixed not-found string. The node passed to the constructor is kept as the item's data but is
 * never read while binding.
 */
package com.valdelor.bungiemobile.experiences.records.lore

import android.view.View
import android.widget.TextView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

/**
 * A lore book the character has not found yet: its name stays hidden.
 */
class LoreBookEmptyListItem(data: DataDestinyPresentationNode.ChildNode) :
        AdapterChildItem<DataDestinyPresentationNode.ChildNode, LoreBookEmptyListItem.ViewHolder>(data) {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(viewHolder: ViewHolder) {
        // Every unfound book gets this same string, so the book's own name never reaches the view.
        viewHolder.titleView.setText(R.string.LORE_book_not_found)
    }

    override fun getLayoutId(): Int {
        return R.layout.lore_book_empty_list_item
    }

    /**
     * Returns 1, the same value LoreBookProgressListItem returns.
     */
    override fun colSpan(): Float {
        return 1f
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {
        val titleView: TextView by bindView(R.id.LORE_BOOK_ITEM_title)
    }
}
