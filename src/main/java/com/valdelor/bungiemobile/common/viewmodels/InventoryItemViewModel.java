/*
 * Shows one inventory item as a two-line row. The item's name is the title, its type name is the
 * subtitle, and an item icon coin sits on the left. A menu flair forwards to an optional listener.
 * An equipped instance gets a bordered background, and the row spans one full column.
 */
package com.valdelor.bungiemobile.common.viewmodels;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.coins.ItemIconCoin;
import com.valdelor.bungiemobile.experiences.gear.FlairMenuCoin;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

/**
 * A basic view model for an item, with an item icon and [[itemName | itemTypeName ]] text.
 *
 */
public class InventoryItemViewModel extends UiTwoLineItem.ViewModel {

    private final FlairMenuCoin.FlairMenuListener m_menuListener;

    public InventoryItemViewModel(BnetDestinyConsolidatedItemResponseDefined viewModelData) {
        // Items built without a listener still get a menu flair; it is handed null.
        this(viewModelData, null);
    }

    public InventoryItemViewModel(BnetDestinyConsolidatedItemResponseDefined viewModelData,
                                  FlairMenuCoin.FlairMenuListener menuListener) {
        super(viewModelData, ItemIconCoin.class, FlairMenuCoin.class);

        m_menuListener = menuListener;
    }

    @Override
    public String getTitle() {
        BnetDestinyConsolidatedItemResponseDefined data = (BnetDestinyConsolidatedItemResponseDefined) m_data;
        String title = null;
        // The title is null when the definition has no display properties.
        if (data.m_itemDefinition.getDisplayProperties() != null) {
            title = data.m_itemDefinition.getDisplayProperties().getName();
        }

        return title;
    }

    @Override
    public String getSubtitle() {
        // Unlike the title, this reads the type name without a null check on the definition.
        return ((BnetDestinyConsolidatedItemResponseDefined) m_data).m_itemDefinition.getItemTypeDisplayName();
    }

    @Override
    public IconCoin createIconSlot() {
        return new ItemIconCoin((BnetDestinyConsolidatedItemResponseDefined) m_data);
    }

    @Override
    public int createBackgroundDrawableOverride() {
        BnetDestinyConsolidatedItemResponseDefined data = (BnetDestinyConsolidatedItemResponseDefined) m_data;
        int ret;

        // Only an explicit true marks the item as equipped; a missing instance or flag falls back
        // to the parent's background.
        if (data.m_data.getInstance() != null && data.m_data.getInstance().isEquipped() != null && Boolean.TRUE.equals(data.m_data.getInstance().isEquipped())) {
            ret = R.drawable.destiny_item_icon_border;
        } else {
            ret = super.createBackgroundDrawableOverride();
        }

        return ret;
    }

    @Override
    public FlairCoin createFlairSlot() {
        // A fresh coin holding the listener from construction is created on each call.
        return new FlairMenuCoin(m_menuListener);
    }

    @Override
    public float getColSpan() {
        return 1.0f;
    }
}
