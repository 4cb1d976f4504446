/*
 * Shows one selectable loadout name on the loadout edit page, with a border when selected.
 * LoadoutNameViewModel holds the selection state and a link to the holder showing it, and
 * updateSelected repopulates that holder directly. The link runs both ways: when a holder is
 * reassigned, setBoundView clears the previous model's link, so a model never repopulates a holder
 * it no longer owns.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.NameSelectionViewBinding
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutNameDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

/**
 * A selectable view for the loadout edit page
 */
class LoadoutNameSelectionItem(data: LoadoutNameViewModel): AdapterChildItem<LoadoutNameSelectionItem.LoadoutNameViewModel, ItemViewHolder>(data) {
    companion object {
        private const val COL_SPAN = 0.06622516f
    }

    override fun getLayoutId(): Int = R.layout.name_selection_view
    /**
     * The width is five units of COL_SPAN, about 0.331, so a name tile is wider than an image
     * tile's three units.
     */
    override fun colSpan(): Float = 5 * COL_SPAN
    override fun onBindView(holder: ItemViewHolder) = onBindView(holder as LoadoutIdentifierItemViewHolder)
    override fun createViewHolder(view: View): LoadoutIdentifierItemViewHolder = LoadoutIdentifierItemViewHolder(view)

    open fun onBindView(viewHolder: LoadoutIdentifierItemViewHolder) {
        viewHolder.populate(data)
        data.setBoundView(viewHolder)
    }

    inner class LoadoutIdentifierItemViewHolder(view: View) : ItemViewHolder(view) {
        private val binding = NameSelectionViewBinding.bind(view)
        var boundModel: LoadoutNameViewModel? = null

        fun populate(data: LoadoutNameViewModel) {
            with(binding) {
                nameSelectedBorder.visibility = View.GONE

                // Within this file, boundModel on the holder is set only through this call.
                data.setBoundView(this@LoadoutIdentifierItemViewHolder)

                setSelected(data.isSelected)

                if (data.name != null) {
                    nameSelection.visibility = View.VISIBLE
                    nameSelection.text = data.name.name
                } else {
                    nameSelection.visibility = View.GONE
                }
            }
        }

        /**
         * The border appears only when the tile is selected and the item's data has a name
         * definition.
         */
        fun setSelected(selected: Boolean) = with(binding) {
            if (selected) {
                if (data.name != null) {
                    nameSelectedBorder.visibility = View.VISIBLE
                } else {
                    nameSelectedBorder.visibility = View.GONE
                }
            } else {
                nameSelectedBorder.visibility = View.GONE
            }
        }
    }

    class LoadoutNameViewModel(
        val name: BnetDestinyLoadoutNameDefinition?,
        isSelected: Boolean
    ) {
        private var boundView: LoadoutIdentifierItemViewHolder? = null

        var isSelected = isSelected
            private set

        fun setBoundView(viewHolder: LoadoutIdentifierItemViewHolder?) {
            // Example: holder H shows model A and is rebound to B; A.boundView becomes null,
            // H.boundModel becomes B and B.boundView becomes H, so a later A.updateSelected(true)
            // changes only A.isSelected. Passing null just clears this model's own link.
            viewHolder?.boundModel?.takeIf { it !== this }?.boundView = null
            viewHolder?.boundModel = this
            boundView = viewHolder
        }

        fun updateSelected(selected: Boolean) {
            isSelected = selected
            // No identity check is done here, because setBoundView already unlinked any model
            // whose holder was reassigned.
            boundView?.populate(this)
        }
    }
}
