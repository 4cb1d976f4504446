/*
 * A plain section header with a title and an optional status line and no collapse state. Binding
 * fills both texts and keeps the holder, so updateStatusText can change the status of a visible
 * row at once. The stored status also survives the next rebind.
 */
package com.valdelor.bungieui.listitems.headers

import android.view.View
import android.widget.TextView
import com.valdelor.bungieui.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

/**
 * The base item takes the title as its value, with an empty string in its place when titleText is
 * null, since that value type is non-null.
 */
open class D2GearSectionHeaderItem(private var titleText: CharSequence?, private var statusText: CharSequence? = null) :
    AdapterSectionItem<CharSequence, ItemViewHolder>(titleText ?: "") {

    private var m_viewHolder: ViewHolder? = null

    override fun onBindView(holder: ItemViewHolder) {
        // Only holders made by createViewHolder pass this cast.
        onBindView(holder as ViewHolder)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.d2_gear_section_header_item
    }

    open fun onBindView(viewHolder: ViewHolder) {
        viewHolder.m_titleTextView.text = titleText
        viewHolder.m_statusTextView.text = statusText

        m_viewHolder = viewHolder
    }

    /**
     * The text is stored first so that a bind after this call keeps it. The view is updated only
     * when a holder has been bound.
     */
    fun updateStatusText(text: String) {
        statusText = text
        m_viewHolder?.let {
            it.m_statusTextView.text = text
        }
    }

    class ViewHolder(view: View) : com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder(view) {

        val m_titleTextView by bindView<TextView>(R.id.D2_GEAR_HEADER_title_textview)
        val m_statusTextView by bindView<TextView>(R.id.D2_GEAR_HEADER_status_textview)
    }
}
