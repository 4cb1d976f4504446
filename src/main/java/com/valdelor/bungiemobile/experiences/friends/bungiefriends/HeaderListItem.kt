/*
 * A section header row for the sectioned adapter: it holds a title string as its data and writes
 * it into the header_title view of header_list_item.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class HeaderListItem(private val title: String) : AdapterChildItem<String, ItemViewHolder>(title) {
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_titleView: TextView by bindView(R.id.header_title)
    }

    override fun onBindView(holder: ItemViewHolder) {
        // The cast assumes the holder was made by createViewHolder below. A holder of any other
        // type throws ClassCastException.
        onBindView(holder as ViewHolder)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    fun onBindView(viewHolder: ViewHolder) {
        viewHolder.m_titleView.text = title
    }

    override fun getLayoutId(): Int {
        return R.layout.header_list_item
    }
}
