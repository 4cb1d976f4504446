/*
 * A two-line collapsible header row with a title, a subtitle, an optional accent strip, an
 * optional icon in one of two positions, optional padding views and an optional secondary button.
 * It binds the same way as the one-line header: the adapter makes a holder and calls onBindView,
 * the item keeps that holder, and setCollapsed drives the chevrons from the stored state. On each
 * bind, every optional view is set explicitly to VISIBLE or GONE, so a recycled holder never keeps
 * views from an earlier item. updateTitleText changes the stored title and, when a holder is
 * bound, the title on screen.
 */
package com.valdelor.bungieui.listitems.headers

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdelor.bungieui.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

open class CollapsableSectionTwoLineHeaderItem(
    private var value: Any,
    private var titleText: CharSequence?,
    private var subtitleText: CharSequence? = null,
    private var accentColor: Int? = null,
    private var iconPath: String? = null,
    private var imageRes: Int? = null,
    private val addPadding: Boolean = false,
    private val leftAlignIcon: Boolean = true,
    private val secondaryButtonText: String? = null,
    private val secondaryButtonClickListener: (() -> Unit)? = null
) : AdapterSectionItem<Any?, ItemViewHolder>(value), CollapsibleSectionHeader {

    /**
     * Null until the first bind; setCollapsed and updateTitleText touch the views only when it is
     * set.
     */
    private var m_viewHolder: ViewHolder? = null

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(
            view
        )
    }

    override fun onBindView(holder: ItemViewHolder) {
        // Only holders made by createViewHolder pass this cast.
        onBindView(holder as ViewHolder)
    }

    override fun getLayoutId(): Int {
        return R.layout.d2_collapsible_section_twoline_header_item
    }

    open fun onBindView(viewHolder: ViewHolder) {
        viewHolder.m_titleTextView.text = titleText
        viewHolder.m_subtitleTextView.text = subtitleText

        // With no accent colour the strip is GONE, so it takes no width.
        accentColor?.let {
            viewHolder.m_accentColorView.setBackgroundColor(it)
            viewHolder.m_accentColorView.visibility = View.VISIBLE
        } ?: run {
            viewHolder.m_accentColorView.visibility = View.GONE
        }

        // Local copies of the var properties let the null checks below smart-cast them.
        val iconPathValue = iconPath
        val imageResValue = imageRes

        // leftAlignIcon picks which of the two icon views is used, and the other one is always
        // hidden.
        if(leftAlignIcon) {
            // A path wins over a resource: with both iconPath and imageRes set, only the path is
            // loaded. With neither set, the view is hidden.
            if (iconPathValue != null) {
                viewHolder.m_alignedIconView.loadImage(iconPathValue)
                viewHolder.m_alignedIconView.visibility = View.VISIBLE
            } else if (imageResValue != null) {
                viewHolder.m_alignedIconView.setImageResource(imageResValue)
                viewHolder.m_alignedIconView.visibility = View.VISIBLE
            } else {
                viewHolder.m_alignedIconView.visibility = View.GONE
            }
            viewHolder.m_keyIconView.visibility = View.GONE
        } else {
            if (iconPathValue != null) {
                viewHolder.m_keyIconView.loadImage(iconPathValue)
                viewHolder.m_keyIconView.visibility = View.VISIBLE
            } else if (imageResValue != null) {
                viewHolder.m_keyIconView.setImageResource(imageResValue)
                viewHolder.m_keyIconView.visibility = View.VISIBLE
            } else {
                viewHolder.m_keyIconView.visibility = View.GONE
            }
            viewHolder.m_alignedIconView.visibility = View.GONE
        }

        // Both padding views share the addPadding flag, so the top and bottom spacing appear
        // together.
        if (addPadding) {
            viewHolder.m_topPadding.visibility = View.VISIBLE
            viewHolder.m_bottomPadding.visibility = View.VISIBLE
        } else {
            viewHolder.m_topPadding.visibility = View.GONE
            viewHolder.m_bottomPadding.visibility = View.GONE
        }

        // The button needs both text and a listener; text with a null listener hides the whole
        // button layout.
        if (secondaryButtonText != null && secondaryButtonClickListener != null) {
            viewHolder.m_secondaryButtonLayout.visibility = View.VISIBLE
            viewHolder.m_secondaryButton.text = secondaryButtonText
            // The listener is set again on every bind, so a recycled button calls this item's
            // callback.
            viewHolder.m_secondaryButton.setOnClickListener { secondaryButtonClickListener.invoke() }
        } else {
            viewHolder.m_secondaryButtonLayout.visibility = View.GONE
        }

        m_viewHolder = viewHolder
        // Reapplies the stored collapsed state to the newly bound holder's chevrons.
        setCollapsed(collapsed)
    }

    private var collapsed = true;

    override fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed

        // A collapsed section shows the down chevron, an expanded one the up chevron
        if (collapsed) {
            m_viewHolder?.m_chevronOpen?.visibility = View.VISIBLE
            m_viewHolder?.m_chevronClosed?.visibility = View.INVISIBLE
        } else {
            m_viewHolder?.m_chevronOpen?.visibility = View.INVISIBLE
            m_viewHolder?.m_chevronClosed?.visibility = View.VISIBLE
        }
    }

    /**
     * Storing the title too means a later rebind shows the new title rather than the
     * constructor's.
     */
    fun updateTitleText(newTitle: String) {
        titleText = newTitle
        m_viewHolder?.m_titleTextView?.text = newTitle
    }

    class ViewHolder(view: View) : com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder(view) {

        val m_titleTextView by bindView<TextView>(R.id.D2_GEAR_HEADER_title_textview)
        val m_subtitleTextView by bindView<TextView>(R.id.D2_GEAR_HEADER_subtitle_textview)
        val m_accentColorView by bindView<View>(R.id.accent_color_view)
        val m_alignedIconView by bindView<LoaderImageView>(R.id.icon_view)
        val m_keyIconView by bindView<LoaderImageView>(R.id.key_icon_view)
        private val m_iconViews by bindView<ConstraintLayout>(R.id.icon_views)
        val m_chevronClosed by bindView<ImageView>(R.id.UI_TWOLINE_chevron_up)
        val m_chevronOpen by bindView<ImageView>(R.id.UI_TWOLINE_chevron_down)
        val m_topPadding by bindView<View>(R.id.top_padding)
        val m_bottomPadding by bindView<View>(R.id.bottom_padding)
        val m_secondaryButtonLayout by bindView<View>(R.id.secondary_button_layout)
        val m_secondaryButton by bindView<Button>(R.id.secondary_button)
    }
}
