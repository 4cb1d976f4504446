/*
 * A header row for a sectioned list adapter that shows a title, a status line and a chevron for
 * whether its section is collapsed. The adapter inflates the layout from getLayoutId, makes a
 * holder through createViewHolder and passes it to onBindView, which fills both texts and keeps
 * the holder. setCollapsed records the state and, when a holder is bound, swaps which chevron is
 * visible. It may be called before any bind, and the next bind reapplies the stored state.
 */
package com.valdelor.bungieui.listitems.headers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdelor.bungieui.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

open class CollapsableSectionHeaderItem(
    private var value: Any,
    private var titleText: CharSequence?,
    private var statusText: CharSequence?
) : AdapterSectionItem<Any?, ItemViewHolder>(value), CollapsibleSectionHeader {

    /**
     * Holder from the latest bind; while it is null, setCollapsed only records the state.
     */
    private var m_viewHolder: ViewHolder? = null

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(
            view
        )
    }

    override fun onBindView(holder: ItemViewHolder) {
        // The cast holds only for holders made by createViewHolder; any other holder type throws
        // ClassCastException.
        onBindView(holder as ViewHolder)
    }

    override fun getLayoutId(): Int {
        return R.layout.d2_collapsible_section_header_item
    }

    open fun onBindView(viewHolder: ViewHolder) {
        viewHolder.m_titleTextView.text = titleText
        viewHolder.m_statusTextView.text = statusText

        m_viewHolder = viewHolder
        // Reapplies the stored state so that a recycled holder shows this item's chevron rather
        // than the last item's.
        setCollapsed(collapsed)
    }

    /**
     * Every new header starts collapsed until setCollapsed(false) is called.
     */
    private var collapsed = true;

    override fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed

        // A collapsed section shows the down chevron, an expanded one the up chevron
        if (collapsed) {
            m_viewHolder?.m_chevronOpen?.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden chevron's space, so the row does not
            // reflow on toggle.
            m_viewHolder?.m_chevronClosed?.visibility = View.INVISIBLE
        } else {
            m_viewHolder?.m_chevronOpen?.visibility = View.INVISIBLE
            m_viewHolder?.m_chevronClosed?.visibility = View.VISIBLE
        }
    }

    class ViewHolder(view: View) : com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder(view) {

        val m_titleTextView by bindView<TextView>(R.id.D2_GEAR_HEADER_title_textview)
        val m_statusTextView by bindView<TextView>(R.id.D2_GEAR_HEADER_status_textview)
        val m_chevronClosed by bindView<ImageView>(R.id.UI_TWOLINE_chevron_up)
        val m_chevronOpen by bindView<ImageView>(R.id.UI_TWOLINE_chevron_down)
    }
}
