/*
 * Draws a collapsible list section header with a tag title line and a separate content title line,
 * and flips a pair of chevron images to match its collapsed state. Binding fills both titles,
 * hides the detail and status views, keeps a reference to the holder and then reapplies the stored
 * collapsed state. setCollapsed saves the state and updates the chevrons only when a holder has
 * been bound. updateView rebinds that holder so changed text becomes visible.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.bungieui.listitems.headers.CollapsibleSectionHeader

/**
 * This collapsable, two line adapter item represents a section that has
 * a 'tag' title concept, and a separate content title line.
 */
open class TagsCollapsableSectionHeaderItem(value: Any, private var titleText: CharSequence?, private var collapsibleTitleText: CharSequence?) : AdapterSectionItem<Any, ItemViewHolder>(value), CollapsibleSectionHeader {
    /**
     * Most recently bound holder, null until the first bind, so setCollapsed called before binding
     * only stores the flag.
     */
    private var m_viewHolder: TagsCollapsableSectionHeaderItem.ViewHolder? = null
    /**
     * Starts collapsed, so a first bind shows the chevron_down image.
     */
    private var collapsed: Boolean = true

    /**
     * Only stores the text; it reaches the screen on the next bind or updateView call.
     */
    fun setCollapsibleTitleText(collapsibleTitleText: CharSequence?) {
        this.collapsibleTitleText = collapsibleTitleText
    }

    override fun onBindView(holder: ItemViewHolder?) = onBindView(holder as ViewHolder)

    override fun getLayoutId(): Int {
        return R.layout.tag_collapsible_header_item
    }

    override fun createViewHolder(view: View): com.valdelor.bungiemobile.experiences.clans.fireteam.browse.TagsCollapsableSectionHeaderItem.ViewHolder {
        return ViewHolder(view)
    }

    open fun onBindView(viewHolder: ViewHolder) {
        viewHolder.m_sectionTitleTextView.text = titleText
        // INVISIBLE rather than GONE keeps the unused detail and status views' space in the
        // layout.
        viewHolder.m_sectionTitleDetailTextView.visibility = View.INVISIBLE
        viewHolder.m_titleTextView.text = collapsibleTitleText
        viewHolder.m_statusTextView.visibility = View.INVISIBLE

        // The holder must be stored before setCollapsed runs below, or the chevrons would not be
        // updated on this bind.
        m_viewHolder = viewHolder

        this@TagsCollapsableSectionHeaderItem.setCollapsed(this@TagsCollapsableSectionHeaderItem.collapsed)
    }

    override fun setCollapsed(collapsed: Boolean) {
        // save the collapsed state in case we need it
        this.collapsed = collapsed

        // Collapsed shows the view bound to chevron_down and hides the one bound to chevron_up;
        // expanded does the reverse.
        if (collapsed) {
            m_viewHolder?.m_chevronOpen?.visibility = View.VISIBLE
            m_viewHolder?.m_chevronClosed?.visibility = View.INVISIBLE
        } else {
            m_viewHolder?.m_chevronOpen?.visibility = View.INVISIBLE
            m_viewHolder?.m_chevronClosed?.visibility = View.VISIBLE
        }
    }

    /**
     * Rebinds the last bound view holder, if any.
     */
    fun updateView() {
        // Copied to a local val because the property is a mutable var, which lets the null check
        // smart-cast it.
        val m_viewHolder = this.m_viewHolder
        if (m_viewHolder != null) {
            this@TagsCollapsableSectionHeaderItem.onBindView(m_viewHolder)
        }
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {

        val m_sectionTitleTextView: TextView by bindView(R.id.DEFAULTLIST_header_title)
        val m_sectionTitleDetailTextView: TextView by bindView(R.id.DEFAULTLIST_header_detail)
        val m_titleTextView: TextView by bindView(R.id.D2_GEAR_HEADER_title_textview)
        val m_statusTextView: TextView by bindView(R.id.D2_GEAR_HEADER_status_textview)
        val m_chevronClosed: ImageView by bindView(R.id.UI_TWOLINE_chevron_up)
        val m_chevronOpen: ImageView by bindView(R.id.UI_TWOLINE_chevron_down)
    }
}
