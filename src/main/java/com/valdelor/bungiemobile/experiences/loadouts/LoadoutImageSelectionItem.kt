/*
 * Shows one selectable tile on the loadout edit page holding either a loadout color image or an
 * icon image, with a border when selected. LoadoutImageViewModel keeps the selection state and a
 * link to the holder that last showed it. updateSelected changes the state and repopulates that
 * holder, but only if the holder still shows this model. Both populate and onBindView register the
 * holder with the model, so any bind refreshes the link.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.IconSelectionViewBinding
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutIconDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

/**
 * A selectable image view for the loadout edit page
 */
class LoadoutImageSelectionItem(data: LoadoutImageViewModel): AdapterChildItem<LoadoutImageSelectionItem.LoadoutImageViewModel, ItemViewHolder>(data) {
    companion object {
        private const val COL_SPAN = 0.06622516f
    }

    override fun getLayoutId(): Int = R.layout.icon_selection_view
    /**
     * The width is three units of COL_SPAN, about 0.199, while the name item uses five units.
     */
    override fun colSpan(): Float = 3 * COL_SPAN
    override fun onBindView(holder: ItemViewHolder) = onBindView(holder as LoadoutIdentifierItemViewHolder)
    override fun createViewHolder(view: View): LoadoutIdentifierItemViewHolder = LoadoutIdentifierItemViewHolder(view)

    open fun onBindView(viewHolder: LoadoutIdentifierItemViewHolder) {
        viewHolder.populate(data)
        data.setBoundView(viewHolder)
    }

    inner class LoadoutIdentifierItemViewHolder(view: View) : ItemViewHolder(view) {
        private val binding = IconSelectionViewBinding.bind(view)

        var boundModel: LoadoutImageViewModel? = null
            private set

        fun populate(data: LoadoutImageViewModel) {
            with(binding) {
                // The border is hidden first, and setSelected below shows it again only when
                // needed.
                imageSelectedBorder.visibility = View.GONE

                // The model is recorded here so that updateSelected can check that this holder
                // still belongs to it.
                boundModel = data
                data.setBoundView(this@LoadoutIdentifierItemViewHolder)

                setSelected(data.isSelected)

                // When both color and icon are set, the tile image is hidden; otherwise at most
                // one is set and its image is loaded, and with neither set the view is shown but
                // nothing is loaded into it.
                if (data.color != null && data.icon != null) {
                    imageSelection.visibility = View.GONE
                } else {
                    imageSelection.visibility = View.VISIBLE

                    if (data.color != null) {
                        imageSelection.loadImage(data.color.colorImagePath ?: "")
                    } else if (data.icon != null) {
                        imageSelection.loadImage(data.icon.iconImagePath ?: "")
                    }
                }
            }
        }

        /**
         * The border shows only when the tile is selected and the item's data holds a color or an
         * icon.
         */
        fun setSelected(selected: Boolean) = with(binding) {
            if (selected) {
                if (data.color != null || data.icon != null) {
                    imageSelectedBorder.visibility = View.VISIBLE
                } else {
                    imageSelectedBorder.visibility = View.GONE
                }
            } else {
                imageSelectedBorder.visibility = View.GONE
            }
        }
    }

    class LoadoutImageViewModel(
        val icon: BnetDestinyLoadoutIconDefinition?,
        val color: BnetDestinyLoadoutColorDefinition?,
        isSelected: Boolean
    ) {
        /**
         * This is the holder that last bound this model, which a recycled holder may since have
         * rebound to another model.
         */
        private var boundView: LoadoutIdentifierItemViewHolder? = null

        var isSelected = isSelected
            private set

        fun setBoundView(viewHolder: LoadoutIdentifierItemViewHolder?) {
            boundView = viewHolder
        }

        fun updateSelected(selected: Boolean) {
            isSelected = selected
            // The identity check stops a reused holder that now shows another model from being
            // overwritten with this one.
            boundView?.takeIf { it.boundModel === this }?.populate(this)
        }
    }
}
