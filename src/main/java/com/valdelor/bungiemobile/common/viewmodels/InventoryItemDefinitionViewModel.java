/*
 * Adapts an inventory item definition to a two-line list row. The title is the display name, the
 * subtitle is the item type name, and the icon slot is an image coin built from the display icon
 * path and center-cropped. The base view model receives the same definition together with the
 * IconCoin and FlairCoin slot classes.
 */
package com.valdelor.bungiemobile.common.viewmodels;

import android.widget.ImageView;

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;
import com.valdelor.core.imageloader.ImageRequester;

public class InventoryItemDefinitionViewModel extends UiTwoLineItem.ViewModel {

    private final BnetDestinyInventoryItemDefinition m_itemDefinition;
    private final ImageRequester m_imageRequester;

    /**
     * The image requester is kept but unused: the icon coin loads its image itself.
     */
    public InventoryItemDefinitionViewModel(BnetDestinyInventoryItemDefinition data, ImageRequester imageRequester) {
        super(data, IconCoin.class, FlairCoin.class);
        m_itemDefinition = data;
        m_imageRequester = imageRequester;
    }

    @Override
    public String getTitle() {
        // This relies on getDisplayProperties() returning non-null, and createIconSlot relies on
        // the same thing.
        return m_itemDefinition.getDisplayProperties().getName();
    }

    @Override
    public String getSubtitle() {
        return m_itemDefinition.getItemTypeDisplayName();
    }

    @Override
    public IconCoin<IconImageCoin.Data> createIconSlot() {
        // A new coin is built on every call, carrying only the icon path and the scale type.
        return new IconImageCoin(m_itemDefinition.getDisplayProperties().getIcon(), ImageView.ScaleType.CENTER_CROP);
    }
}
