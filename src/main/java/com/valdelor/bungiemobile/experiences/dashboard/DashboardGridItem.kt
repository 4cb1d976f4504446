/*
 * Binds one dashboard tile from a DashboardGridItemViewModel. The layout has two variants: a full
 * one with icon and title, and a short one with its own icon and title. The detail text sits
 * outside both variants. onBindView fills both variants and then shows only the one chosen by the
 * short flag. The item keeps the last bound holder, so updateDetailText and updateIcon can change
 * the model and refresh the tile in place.
 */
package com.valdelor.bungiemobile.experiences.dashboard

import android.content.res.Resources
import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class DashboardGridItem(
    itemModel: Any,
    private val viewModel : DashboardGridItemViewModel) : AdapterChildItem<Any, ItemViewHolder>(itemModel) {

    /**
     * Null until the first bind. While it is null, the update methods change only the model, and
     * the tile shows the change at its next bind.
     */
    private var m_viewHolder: DashboardGridItemViewHolder? = null

    override fun getLayoutId(): Int = R.layout.dashboard_grid_item

    /**
     * Width range for the tile, from the quarter-column to the half-column suggested phone
     * dimension, in pixels.
     */
    override fun minWidth(res: Resources): Int {
        return res.getDimensionPixelSize(R.dimen.suggested_width_phone_quarter_column)
    }

    override fun maxWidth(res: Resources): Int {
        return res.getDimensionPixelSize(R.dimen.suggested_width_phone_half_column)
    }

    override fun onBindView(itemViewHolder: ItemViewHolder) {
        onBindView(itemViewHolder as DashboardGridItemViewHolder)
    }

    override fun createViewHolder(view: View): DashboardGridItemViewHolder? {
        return DashboardGridItemViewHolder(view)
    }

    fun onBindView(viewHolder: DashboardGridItemViewHolder) {
        m_viewHolder = viewHolder

        val iconRes = viewModel.iconRes
        val iconPath = viewModel.iconPath
        // A non-empty path takes precedence over iconRes. Backgrounds are cleared so that a
        // resource icon from an earlier bind does not show behind the loaded image.
        if(iconPath != null && iconPath.isNotEmpty()) {
            viewHolder.iconImageView.background = null
            viewHolder.iconImageView.loadImage(iconPath)
            viewHolder.shortIconImageView.background = null
            viewHolder.shortIconImageView.loadImage(iconPath)
        } else if (iconRes != null && iconRes != 0) {
            viewHolder.iconImageView.loadImage(null)
            viewHolder.iconImageView.setBackgroundResource(iconRes)
            viewHolder.shortIconImageView.loadImage(null)
            viewHolder.shortIconImageView.setBackgroundResource(iconRes)
        } else {
            // With neither icon source, both image views get no path and no background.
            viewHolder.iconImageView.loadImage(null)
            viewHolder.iconImageView.background = null
            viewHolder.shortIconImageView.loadImage(null)
            viewHolder.shortIconImageView.background = null
        }
        viewHolder.titleTextView.text = viewModel.title
        viewHolder.shortTitleTextView.text = viewModel.title
        // The detail view is hidden when there is no text, so it takes no space. The short flag
        // below does not change it.
        if(viewModel.detailText == null) {
            viewHolder.detailTextView.visibility = View.GONE
        } else {
            viewHolder.detailTextView.visibility = View.VISIBLE
            viewHolder.detailTextView.text = viewModel.detailText
        }

        // Exactly one icon and title pair is visible after this block.
        if(viewModel.short) {
            viewHolder.shortTitleTextView.visibility = View.VISIBLE
            viewHolder.shortIconImageView.visibility = View.VISIBLE
            viewHolder.iconImageView.visibility = View.GONE
            viewHolder.titleTextView.visibility = View.GONE
        } else {
            viewHolder.shortTitleTextView.visibility = View.GONE
            viewHolder.shortIconImageView.visibility = View.GONE
            viewHolder.iconImageView.visibility = View.VISIBLE
            viewHolder.titleTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Repeats the detail logic from onBindView but touches only the detail view.
     */
    fun updateDetailText(detailText: String) {
        viewModel.detailText = detailText
        m_viewHolder?.let {
            if(viewModel.detailText == null) {
                it.detailTextView.visibility = View.GONE
            } else {
                it.detailTextView.visibility = View.VISIBLE
                it.detailTextView.text = viewModel.detailText
            }
        }
    }

    /**
     * Loads the path into both icon variants of the bound holder. On a later bind, a non-empty
     * path still takes precedence over iconRes.
     */
    fun updateIcon(iconPath: String) {
        viewModel.iconPath = iconPath
        m_viewHolder?.let {
            it.iconImageView.loadImage(viewModel.iconPath)
            it.shortIconImageView.loadImage(viewModel.iconPath)
        }
    }
}
