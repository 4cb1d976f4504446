/*
 * Abstract section header whose data is its title string, with null turned into an empty string.
 * Binding copies that string into the DESTINY_HEADER_title view. It declares no layout id of its
 * own.
 */
package com.valdelor.bungieui.listitems.headers

import android.view.View
import android.widget.TextView
import com.valdelor.bungieui.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

abstract class DestinySectionHeaderItem(s: String?) : AdapterSectionItem<String, DestinySectionHeaderItem.ViewHolder>(s ?: "") {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(viewHolder: ViewHolder) {
        viewHolder.m_title.text = m_data
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_title: TextView by bindView(R.id.DESTINY_HEADER_title)
    }
}
