/*
 * Turns a Destiny activity definition into a medium two-line card. The title and subtitle come
 * from the definition's display name and description, and the image comes from its PGCR image. The
 * card has icon and flair slot classes but no header or footer. newInstance packs the three inputs
 * into Data, which goes to the base view model and is also kept in m_internalData for the getters.
 * When the definition or its display properties are missing, the getters return an empty string.
 */
package com.valdelor.bungiemobile.experiences.explore.detail.ui;

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyPublicMilestoneActivity;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem;
import com.valdelor.bungieui.listitems.slots.cardfooter.CardFooterCoin;
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderCoin;
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;
import com.valdelor.core.imageloader.ImageRequester;

public class DestinyActivityTwoLineCardItemViewModel extends UiTwoLineCardItem.ViewModel<DestinyActivityTwoLineCardItemViewModel.Data, Void, Void> {
    /**
     * The same Data object that was passed to the base constructor; the title, subtitle and image
     * getters read it.
     */
    public final Data m_internalData;

    public static DestinyActivityTwoLineCardItemViewModel newInstance(BnetDestinyActivityDefinition activityDefinition, BnetDestinyPublicMilestoneActivity milestoneActivity, ImageRequester imageRequester) {
        Data data = new Data(activityDefinition, milestoneActivity, imageRequester);
        return new DestinyActivityTwoLineCardItemViewModel(data);
    }

    public DestinyActivityTwoLineCardItemViewModel(Data data) {
        // Passes the icon image and flair text slot classes and the medium size; the header and
        // footer type parameters are Void because both slots are absent.
        super(data, IconImageCoin.class, FlairTextCoin.class, ItemSize.Medium, 1f);
        m_internalData = data;
    }

    @Override
    public String getTitle() {
        // Example: a null definition, or one whose getDisplayProperties() returns null, gives ""
        // instead of throwing a NullPointerException.
        return m_internalData.m_activityDefinition != null && m_internalData.m_activityDefinition.getDisplayProperties() != null ? m_internalData.m_activityDefinition.getDisplayProperties().getName() : "";
    }

    @Override
    public String getSubtitle() {
        return m_internalData.m_activityDefinition != null && m_internalData.m_activityDefinition.getDisplayProperties() != null ? m_internalData.m_activityDefinition.getDisplayProperties().getDescription() : "";
    }

    @Override
    public String getImageUrl() {
        // A definition that exists but has a null PGCR image also maps to "".
        return m_internalData.m_activityDefinition != null && m_internalData.m_activityDefinition.getPgcrImage() != null ? m_internalData.m_activityDefinition.getPgcrImage() : "";
    }

    @Override
    public CardHeaderCoin<Void> createHeaderSlot() {
        // Null leaves the card without a header, which matches the Void type parameter.
        return null;
    }

    @Override
    public CardFooterCoin<Void> createFooterSlot() {
        return null;
    }

    /**
     * Immutable holder of the three inputs; the getters check only m_activityDefinition and its
     * display properties for null.
     */
    public static class Data {
        public final BnetDestinyActivityDefinition m_activityDefinition;
        public final BnetDestinyPublicMilestoneActivity m_milestoneActivity;
        public final ImageRequester m_imageRequester;

        public Data(BnetDestinyActivityDefinition activityDefinition, BnetDestinyPublicMilestoneActivity milestoneActivity, ImageRequester imageRequester) {
            m_activityDefinition = activityDefinition;
            m_milestoneActivity = milestoneActivity;
            m_imageRequester = imageRequester;
        }
    }
}
