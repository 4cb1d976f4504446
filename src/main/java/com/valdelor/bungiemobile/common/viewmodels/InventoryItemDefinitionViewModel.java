package com.valdelor.bungiemobile.common.viewmodels;

import android.widget.ImageView;

import com.valdelor.bungiemobile.experiences.gear.FlairMenuCoin;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;
import com.valdelor.core.imageloader.ImageRequester;

/**
 * This is a two-line row for an item definition. The title is the display name and the subtitle is
 * the item type name.
 */
public class InventoryItemDefinitionViewModel extends UiTwoLineItem.ViewModel<BnetDestinyInventoryItemDefinition, IconImageCoin.Data, FlairMenuCoin.FlairMenuListener> {

    private final ImageRequester m_imageRequester;

    /**
     * The image requester is kept only to load the icon in createIconSlot.
     */
    public InventoryItemDefinitionViewModel(BnetDestinyInventoryItemDefinition data, ImageRequester imageRequester) {
        super(data, IconCoin.class, FlairCoin.class);
        m_imageRequester = imageRequester;
    }

    @Override
    public String getTitle() {
        // Display properties must be non-null here, and createIconSlot needs them as well.
        return m_data.getDisplayProperties().getName();
    }

    @Override
    public String getSubtitle() {
        return m_data.getItemTypeDisplayName();
    }

    @Override
    public IconCoin<IconImageCoin.Data> createIconSlot() {
        // CENTER_CROP fills the whole icon slot, cropping images whose aspect ratio differs
        // instead of letterboxing them.
        return new IconImageCoin(m_data.getDisplayProperties().getIcon(), ImageView.ScaleType.CENTER_CROP, m_imageRequester);
    }
}
