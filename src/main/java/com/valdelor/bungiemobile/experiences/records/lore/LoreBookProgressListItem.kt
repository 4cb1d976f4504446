/*
 * Binds one lore book row from two sources: the node definition supplies the icon and name, and
 * the three page counts given at construction supply the rest. The counts are fixed once the item
 * is built, so a change in read state needs a new item. Binding only reads the counts; it never
 * changes them.
 */
package com.valdelor.bungiemobile.experiences.records.lore

import android.view.View
import android.widget.TextView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

/**
 * A lore book: its icon and name, how many of its pages are unlocked, and how many unlocked pages
 * are still unread.
 */
class LoreBookProgressListItem(data: DataDestinyPresentationNode.ChildNode,
                               private val pagesRead: Int,
                               private val pagesUnlocked: Int,
                               private val pagesTotal: Int) :
        AdapterChildItem<DataDestinyPresentationNode.ChildNode, LoreBookProgressListItem.ViewHolder>(data) {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(viewHolder: ViewHolder) {
        // displayProperties may be null, in which case null is passed for both the icon and the
        // name.
        val displayProperties = data.nodeDefinition.displayProperties
        viewHolder.iconView.loadImage(displayProperties?.icon)
        viewHolder.titleView.text = displayProperties?.name
        // The format arguments go unlocked first, then total. A book with 3 of 10 pages unlocked
        // passes 3 and 10.
        viewHolder.progressView.text = viewHolder.progressView.resources.getString(R.string.LORE_num_pages_unlocked, pagesUnlocked, pagesTotal)
        // With 7 pages unlocked and 4 read, the badge shows 3. With 4 and 4 it is 0 and hidden. A
        // read count above the unlocked count gives a negative number, which is hidden too.
        val unread = pagesUnlocked - pagesRead
        viewHolder.unreadView.text = unread.toString()
        // Visibility is set in both branches, so a holder that is bound again never keeps a badge
        // from its earlier binding.
        viewHolder.unreadView.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.lore_book_progress_list_item
    }

    override fun colSpan(): Float {
        return 1f
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {
        val iconView: LoaderImageView by bindView(R.id.LORE_BOOK_ITEM_icon)
        val titleView: TextView by bindView(R.id.LORE_BOOK_ITEM_title)
        val progressView: TextView by bindView(R.id.LORE_BOOK_ITEM_progress)
        val unreadView: TextView by bindView(R.id.LORE_BOOK_ITEM_unread)
    }
}
