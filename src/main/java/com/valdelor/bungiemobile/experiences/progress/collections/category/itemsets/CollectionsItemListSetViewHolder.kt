/*
 * Fills one item-set row with a title, an armor set bonus label shown only when the set has perks,
 * and five collectible icon slots. Each slot reads the collectible at its own index and shows the
 * obscured icon, the item's data or an empty icon. A slot is dimmed unless it is acquired, and the
 * title is dimmed unless every slot is acquired.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemsets

import android.view.View
import android.widget.TextView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

/**
 * Item view of an item set, represented in the Collections tab.
 */
class CollectionsItemListSetViewHolder(view: View) : ItemViewHolder(view) {

    private val titleView: TextView by bindView(R.id.COLLECTIONS_ITEM_LIST_SET_VIEW_title_view)
    private val armorSetBonusView: TextView by bindView(R.id.COLLECTIONS_ITEM_LIST_SET_VIEW_armor_set_bonus_view)

    private val iconViewHolder0: InventoryItemIconViewHolder by bindItemViewHolder(R.id.COLLECTIONS_ITEM_LIST_SET_VIEW_icon_0) { InventoryItemIconViewHolder(it) }
    private val iconViewHolder1: InventoryItemIconViewHolder by bindItemViewHolder(R.id.COLLECTIONS_ITEM_LIST_SET_VIEW_icon_1) { InventoryItemIconViewHolder(it) }
    private val iconViewHolder2: InventoryItemIconViewHolder by bindItemViewHolder(R.id.COLLECTIONS_ITEM_LIST_SET_VIEW_icon_2) { InventoryItemIconViewHolder(it) }
    private val iconViewHolder3: InventoryItemIconViewHolder by bindItemViewHolder(R.id.COLLECTIONS_ITEM_LIST_SET_VIEW_icon_3) { InventoryItemIconViewHolder(it) }
    private val iconViewHolder4: InventoryItemIconViewHolder by bindItemViewHolder(R.id.COLLECTIONS_ITEM_LIST_SET_VIEW_icon_4) { InventoryItemIconViewHolder(it) }

    /**
     * Full opacity marks acquired slots and a complete set's title, and half opacity marks
     * everything else.
     */
    private val alphaAcquired = 1.0f
    private val alphaNotAcquired = 0.5f

    /**
     * A null node leaves the title empty, blanks all five slots and dims the whole row.
     */
    fun populate(node: DataDestinyPresentationNode?, hasPerks: Boolean) {
        val title = node?.nodeDefinition?.displayProperties?.name
        titleView.text = title

        if (hasPerks) {
            armorSetBonusView.visibility = View.VISIBLE
        } else {
            armorSetBonusView.visibility = View.GONE
        }

        var allAcquired = true
        var i = 0
        // Slots pair with collectibles by index, so collectibles after the fifth are never shown.
        // For slots past the end of the list, getOrNull yields null.
        for (viewHolder in listOf(iconViewHolder0, iconViewHolder1, iconViewHolder2, iconViewHolder3, iconViewHolder4)) {
            val collectible = node?.collectibles?.getOrNull(i)
            // A missing collectible counts as visible, not obscured and not acquired, so it ends
            // at the empty icon below and is dimmed. For example, a node with three collectibles
            // leaves slots 3 and 4 blank at 0.5 alpha, which also dims the title.
            val visible = collectible?.isVisible ?: true
            val obscured = collectible?.isObscured ?: false
            val acquired = collectible?.isAcquired ?: false
            allAcquired = allAcquired && acquired

            // Obscured takes priority over visibility, so an obscured collectible always shows the
            // shared obscured icon.
            if (obscured) {
                viewHolder.populate(CoreSettings.getObscuredIconPath(), 0, false)
            } else if (visible) {
                val itemDefined = collectible?.itemDefined
                val itemDefinition = collectible?.itemDefinition

                // When both are present, itemDefined is used ahead of the raw itemDefinition.
                if (itemDefined != null) {
                    viewHolder.populate(itemDefined)
                } else if (itemDefinition != null) {
                    viewHolder.populate(itemDefinition)
                } else {
                    viewHolder.populate(null as String?, 0, false)
                }
            } else {
                viewHolder.populate(null as String?, 0, false)
            }

            viewHolder.m_rootView.alpha = if (acquired) alphaAcquired else alphaNotAcquired
            i += 1
        }

        titleView.alpha = if (allAcquired) alphaAcquired else alphaNotAcquired
    }

    companion object {
        val defaultLayoutRes: Int
            get() = R.layout.collections_item_set_view
    }
}
