/*
 * Renders the header of a loadout editor: a title that depends on whether the loadout is new, the
 * loadout's chosen name, color and icon, a save button, and one small icon per loadout item.
 * Binding goes through LoadoutViewHolder.populate, which first sets every view to a shown state
 * and then lets updateName, updateColor and updateIcon hide the parts whose definition is missing.
 * The item keeps the last bound holder in viewHolder, so the three update methods can be called
 * later to refresh one part without a full rebind.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungiemobile.databinding.LoadoutIdentifierHeaderBinding
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutSummaryListItem.LoadoutSummaryViewModel
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutIconDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutNameDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

/**
 * This header item can be bound to a LoadoutSummaryListItem
 */
class LoadoutIdentifierHeaderItem(
    data: LoadoutSummaryViewModel,
    private val isNewLoadout: Boolean,
    private val saveClickCallback: () -> Unit
): AdapterChildItem<LoadoutSummaryViewModel, ItemViewHolder>(data) {
    companion object {
        private const val COL_SPAN = 1.0f
    }

    // The most recently bound view holder
    var viewHolder: LoadoutViewHolder? = null
        /**
         * Only onBindView assigns it, so outside code can read the holder but not replace it; it
         * stays null until the first bind.
         */
        private set

    override fun getLayoutId(): Int = R.layout.loadout_identifier_header
    override fun colSpan(): Float = COL_SPAN
    /**
     * The adapter must pass the holder made by createViewHolder, since any other ItemViewHolder
     * fails this cast with a ClassCastException.
     */
    override fun onBindView(holder: ItemViewHolder) = onBindView(holder as LoadoutViewHolder)
    override fun createViewHolder(view: View) = LoadoutViewHolder(view)

    /**
     * The holder is populated before it is stored, so viewHolder never points to a holder that has
     * not yet been filled with this item's data.
     */
    fun onBindView(viewHolder: LoadoutViewHolder) {
        viewHolder.populate(data, isNewLoadout, saveClickCallback)
        this.viewHolder = viewHolder
    }

    inner class LoadoutViewHolder(view: View): ItemViewHolder(view) {
        private val binding = LoadoutIdentifierHeaderBinding.bind(view)

        fun populate(data: LoadoutSummaryViewModel, isNewLoadout: Boolean, saveClickCallback: () -> Unit) = with(binding) {
            // Holders are reused, so icons added by an earlier bind are removed first; without
            // this, each rebind would append another full set.
            loadoutIcons.removeAllViews()

            loadoutHeaderSave.setOnClickListener {
                saveClickCallback.invoke()
            }

            if (isNewLoadout) {
                loadoutHeaderTitle.text = root.resources.getText(R.string.GEAR_snapshot)
            } else {
                loadoutHeaderTitle.text = root.resources.getText(R.string.GEAR_update_identifier_short)
            }

            // show the image views
            loadoutPlus.visibility = View.GONE
            // These visibilities are only a baseline: updateColor and updateIcon run afterwards
            // and switch the background, image and plus depending on their definitions, so this
            // block must stay before those calls.
            loadoutBackground.visibility = View.VISIBLE
            loadoutImage.visibility = View.VISIBLE
            loadoutSubclassImage.visibility = View.VISIBLE
            loadoutIcons.visibility = View.VISIBLE

            // update the name
            updateName(data.nameDefinition)
            // update the color
            updateColor(data.colorDefinition)
            // update the icon
            updateIcon(data.iconDefinition)

            val layoutInflater = LayoutInflater.from(root.context)
            for (item in data.items) {
                // Subclass items go to the single subclass image, and if several are present the
                // last one loaded stays; every other item gets its own small icon view.
                if (item.m_itemDefinition.itemType == BnetDestinyItemType.Subclass) {
                    binding.loadoutSubclassImage.loadImage(item.m_itemDefinition.displayProperties?.icon)
                } else {
                    // The view is inflated with attachToRoot false so that its layout params come
                    // from loadoutIcons, while addView below does the single attach.
                    val iconView = layoutInflater.inflate(R.layout.gear_icon_loadout_small, loadoutIcons, false)
                    InventoryItemIconViewHolder(iconView).populate(item.m_itemDefinition)

                    loadoutIcons.addView(iconView)
                }
            }
        }

        fun updateName(nameDefinition: BnetDestinyLoadoutNameDefinition?) = with(binding) {
            loadoutTitle.visibility = View.VISIBLE

            // This covers both a null definition and a definition without a name, and in either
            // case the placeholder prompt is shown in italics.
            if (nameDefinition?.name == null) {
                loadoutTitle.text = loadoutTitle.resources.getText(R.string.GEAR_snapshot_choose_name)
                // Passing the current typeface keeps its family and changes only the style.
                loadoutTitle.setTypeface(loadoutTitle.typeface, Typeface.ITALIC)
            } else {
                loadoutTitle.setTypeface(loadoutTitle.typeface, Typeface.BOLD)
                loadoutTitle.text = nameDefinition.name
            }
        }

        fun updateIcon(icon: BnetDestinyLoadoutIconDefinition?) = with(binding) {
            // The plus and the image swap, so exactly one of them is visible afterwards; INVISIBLE
            // keeps both of their spaces in the layout.
            if (icon?.iconImagePath != null) {
                // Hide the plus if the player has chosen an icon
                loadoutPlus.visibility = View.INVISIBLE
                loadoutImage.loadImage(icon.iconImagePath)
                loadoutImage.visibility = View.VISIBLE
            } else {
                // Show the plus if the player hasn't chosen an icon
                loadoutPlus.visibility = View.VISIBLE
                loadoutImage.visibility = View.INVISIBLE
            }
        }

        fun updateColor(color: BnetDestinyLoadoutColorDefinition?) = with(binding) {
            // A missing color or path leaves the background's space blank rather than removing it.
            if (color?.colorImagePath != null) {
                loadoutBackground.loadImage(color.colorImagePath)
                loadoutBackground.visibility = View.VISIBLE
            } else {
                loadoutBackground.visibility = View.INVISIBLE
            }
        }
    }
}
