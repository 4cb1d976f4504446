/*
 * Binds one collectible row: an icon and a name, both shown at half opacity when the collectible
 * is not acquired. An obscured collectible shows the obscured icon path from CoreSettings and a
 * localized placeholder name instead of its item data. The companion's defaultLayoutRes names the
 * layout this holder expects.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class CollectionsItemListItemViewHolder(view: View) : ItemViewHolder(view) {

    private val iconViewHolder by bindItemViewHolder(R.id.COLLECTIONS_ITEM_LIST_ITEM_VIEW_icon_view) { InventoryItemIconViewHolder(it) }
    private val textView by bindView<TextView>(R.id.COLLECTIONS_ITEM_LIST_ITEM_VIEW_text_view)

    /**
     * Both the icon root view and the text get the same alpha, so an acquired row is fully opaque
     * and any other row is drawn at 0.5.
     */
    private val alphaAcquired = 1f
    private val alphaNotAcquired = 0.5f

    fun populate(collectible: DataDestinyPresentationNode.Collectible?) {
        // A null collectible counts as neither obscured nor acquired, so it takes the item branch
        // with a null item, gets no name and is dimmed.
        val notVisible = collectible?.isObscured ?: false
        val isAcquired = collectible?.isAcquired ?: false

        if (notVisible) {
            iconViewHolder.populate(CoreSettings.getObscuredIconPath(), 0, false)
        } else {
            iconViewHolder.populate(collectible?.itemDefined, true)
        }

        textView.text = if (notVisible) {
            textView.context.getString(R.string.COLLECTIBLE_obscured_name)
        } else {
            collectible?.itemDefinition?.displayProperties?.name
        }
        val alpha = if (isAcquired) {
            alphaAcquired
        } else {
            alphaNotAcquired
        }
        iconViewHolder.m_rootView.alpha = alpha
        textView.alpha = alpha
    }

    companion object {
        val defaultLayoutRes: Int
            get() = R.layout.collections_item_list_item_view
    }
}
