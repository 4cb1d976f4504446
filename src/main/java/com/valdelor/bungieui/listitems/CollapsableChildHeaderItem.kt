/*
 * Header row for a collapsible child section: binding fills the title and status text, shows an
 * accent strip only when a color was given, and widens an indent view by a multiple of a
 * dimension. The holder from the latest bind is kept so setCollapsed can swap the two chevrons
 * later. The collapsed flag starts true and is reapplied on every bind, so a recycled row shows
 * this item's current state.
 */
package com.valdelor.bungieui.listitems

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdelor.bungieui.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.bungieui.listitems.headers.CollapsibleSectionHeader

open class CollapsableChildHeaderItem : AdapterChildItem<Any, ItemViewHolder>, CollapsibleSectionHeader {

    /**
     * Null means the accent strip is hidden with GONE and takes no space.
     */
    private val accentColor: Int?
    private val titleText: CharSequence?
    private val statusText: CharSequence?
    private val value: Any
    private val numIndents: Int
    /**
     * Null before the first bind; setCollapsed then only records the flag, and the chevrons are
     * updated on the next bind.
     */
    private var m_viewHolder: ViewHolder? = null
    private var collapsed = true

    constructor(value: Any, titleText: CharSequence?, statusText: CharSequence?, accentColor: Int?, numIndents: Int) : super(value) {
        this.value = value
        this.titleText = titleText
        this.statusText = statusText
        this.accentColor = accentColor
        this.numIndents = numIndents
    }

    override fun getLayoutId(): Int {
        return R.layout.d2_collapsible_child_header_item
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as ViewHolder)
    }

    fun onBindView(viewHolder: ViewHolder) {
        if (accentColor != null) {
            viewHolder.m_accentColorView.setBackgroundColor(accentColor ?: 0)
            viewHolder.m_accentColorView.visibility = View.VISIBLE
        } else {
            viewHolder.m_accentColorView.visibility = View.GONE
        }

        if (numIndents > 0) {
            // getDimension returns pixels as a float and toInt truncates it; with indent_width at
            // 16px and numIndents 3, the indent view becomes 48px wide, while 0 or a negative
            // count hides it.
            val indentWidth = viewHolder.m_indentView.resources.getDimension(R.dimen.indent_width).toInt()

            viewHolder.m_indentView.layoutParams.width = indentWidth * numIndents
            viewHolder.m_indentView.visibility = View.VISIBLE
        } else {
            viewHolder.m_indentView.visibility = View.GONE
        }

        viewHolder.m_titleTextView.text = titleText
        viewHolder.m_statusTextView.text = statusText

        m_viewHolder = viewHolder
        setCollapsed(collapsed)
    }

    override fun setCollapsed(isCollapsed: Boolean) {
        collapsed = isCollapsed
        // Collapsed shows m_chevronOpen, which is bound to the chevron_down image, and hides the
        // up chevron; INVISIBLE rather than GONE keeps the hidden chevron's space, so the row
        // layout stays the same.
        if (isCollapsed) {
            m_viewHolder?.m_chevronOpen?.visibility = View.VISIBLE
            m_viewHolder?.m_chevronClosed?.visibility = View.INVISIBLE
        } else {
            m_viewHolder?.m_chevronOpen?.visibility = View.INVISIBLE
            m_viewHolder?.m_chevronClosed?.visibility = View.VISIBLE
        }
    }

    fun isCollapsed(): Boolean {
        return collapsed
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_titleTextView: TextView by bindView(R.id.D2_GEAR_HEADER_title_textview)
        val m_statusTextView: TextView by bindView(R.id.D2_GEAR_HEADER_status_textview)
        val m_indentView: View by bindView(R.id.indent_space)
        val m_accentColorView: View by bindView(R.id.accent_color_view)
        val m_chevronClosed: ImageView by bindView(R.id.UI_TWOLINE_chevron_up)
        val m_chevronOpen: ImageView by bindView(R.id.UI_TWOLINE_chevron_down)
    }
}
