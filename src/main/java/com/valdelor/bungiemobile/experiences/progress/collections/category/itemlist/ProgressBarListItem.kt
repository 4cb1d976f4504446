/*
 * Adapter child item that holds a progress row's title, status text, fill fraction and optional
 * fill colour, and hands them to ProgressBarListItemViewHolder when bound. Each row spans one
 * column and uses that holder's default layout.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist

import android.view.View

import androidx.annotation.LayoutRes

import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class ProgressBarListItem : AdapterChildItem<Int, ItemViewHolder> {
    private var m_progressTitle: String? = null
    private var m_progressStatusText: String? = null
    private var m_progressPercent: Float = 0.toFloat()
    private var m_fillColorOverride: Int? = null

    @LayoutRes
    override fun getLayoutId(): Int {
        return ProgressBarListItemViewHolder.defaultLayoutRes
    }

    override fun colSpan(): Float {
        return 1f
    }

    /**
     * The holder must be one built by createViewHolder, because any other ItemViewHolder type
     * fails this cast.
     */
    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as ProgressBarListItemViewHolder)
    }

    constructor(layoutRes: Int) : super(layoutRes)

    constructor(layoutRes: Int, title: String?, progressTextStatus: String?, progressPercent: Float?, progressFillResOverride: Int?) : this(layoutRes) {
        m_progressTitle = title
        m_progressStatusText = progressTextStatus
        // A null percent becomes 0, which draws an empty bar.
        m_progressPercent = progressPercent ?: 0f

        m_fillColorOverride = progressFillResOverride
    }

    // The first value serves both as the layout resource and as the current progress value
    constructor(currentValue: Int, totalValue: Int) : this(currentValue) {
        m_progressStatusText = "$currentValue/$totalValue"
        // The total is converted to float so the division is not truncated. For example, 3 of 4
        // gives the status "3/4" and the fraction 0.75. A total of 0 counts as complete (1.0) and
        // also avoids dividing by zero.
        m_progressPercent = if (totalValue != 0) (currentValue / totalValue.toFloat()) else 1f
    }

    fun onBindView(viewHolder: ProgressBarListItemViewHolder) {
        viewHolder.populate(m_progressTitle, m_progressStatusText, m_progressPercent, m_fillColorOverride)
    }

    override fun createViewHolder(view: View): ProgressBarListItemViewHolder {
        return ProgressBarListItemViewHolder(view)
    }
}
