/*
 * Shows one message row in a sectioned list; a null message is stored as an empty string, and
 * binding casts the generic holder down to EmptyViewHolder to reach its text view.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.items

import android.view.View
import android.widget.TextView
import com.valdelor.bungieui.R
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class EmptyListItem(text: String?) : AdapterChildItem<String, ItemViewHolder>(text ?: "") {
    override fun getLayoutId(): Int {
        return R.layout.common_empty_list_item
    }

    override fun createViewHolder(view: View): EmptyViewHolder {
        return EmptyViewHolder(view)
    }

    override fun onBindView(holder: ItemViewHolder) {
        // Only a holder made by createViewHolder passes this cast; any other type throws
        // ClassCastException.
        onBindView(holder as EmptyViewHolder)
    }

    fun onBindView(viewHolder: EmptyViewHolder) {
        val data = this.getData()
        // Keep the layout's default text when no message was given
        if ((data as CharSequence).isNotEmpty()) {
            viewHolder.textView.text = data
        }
    }

    class EmptyViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val textView: TextView by bindView(R.id.LISTITEM_empty)
    }
}
