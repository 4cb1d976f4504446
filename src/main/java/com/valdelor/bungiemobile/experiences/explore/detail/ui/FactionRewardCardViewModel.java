/*
 * Shows an inventory item definition, paired with a vendor definition, as a medium two-line card.
 * The title, subtitle and image come from the item. The header shows the vendor's icon through
 * CardHeaderImageCoin, loaded with the ImageRequester from Data. The card has no footer.
 */
package com.valdelor.bungiemobile.experiences.explore.detail.ui;

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem;
import com.valdelor.bungieui.listitems.slots.cardfooter.CardFooterCoin;
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderCoin;
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderImageCoin;
import com.valdelor.core.imageloader.ImageRequester;

public class FactionRewardCardViewModel extends UiTwoLineCardItem.ViewModel<FactionRewardCardViewModel.Data, CardHeaderImageCoin.Data, Void> {
    public FactionRewardCardViewModel(Data data) {
        super(data, CardHeaderImageCoin.class, null, ItemSize.Medium, 0.0f);
    }

    @Override
    public String getTitle() {
        // m_itemDefinition itself is not checked for null, so Data must carry one; only missing
        // display properties fall back to "".
        return m_data.m_itemDefinition.getDisplayProperties() != null ? m_data.m_itemDefinition.getDisplayProperties().getName() : "";
    }

    @Override
    public String getSubtitle() {
        // Returned as it is, so a null type name reaches the card as null.
        return m_data.m_itemDefinition.getItemTypeDisplayName();
    }

    @Override
    public String getImageUrl() {
        return m_data.m_itemDefinition.getScreenshot();
    }

    @Override
    public CardHeaderCoin<CardHeaderImageCoin.Data> createHeaderSlot() {
        // The vendor definition must be non-null. A header is built only when display properties
        // exist and getHasIcon() returns a non-null value; whether that value is true or false is
        // never checked.
        return m_data.m_vendorDefinition.getDisplayProperties() != null && m_data.m_vendorDefinition.getDisplayProperties().getHasIcon() != null ?
            new CardHeaderImageCoin(m_data.m_vendorDefinition.getDisplayProperties().getIcon(), m_data.m_imageRequester) : null;
    }

    @Override
    public CardFooterCoin<Void> createFooterSlot() {
        return null;
    }

    public static class Data {
        public final BnetDestinyInventoryItemDefinition m_itemDefinition;
        public final BnetDestinyVendorDefinition m_vendorDefinition;
        public final ImageRequester m_imageRequester;

        public Data(BnetDestinyInventoryItemDefinition itemDefinition, BnetDestinyVendorDefinition vendorDefinition, ImageRequester imageRequester) {
            m_itemDefinition = itemDefinition;
            m_vendorDefinition = vendorDefinition;
            m_imageRequester = imageRequester;
        }
    }
}
