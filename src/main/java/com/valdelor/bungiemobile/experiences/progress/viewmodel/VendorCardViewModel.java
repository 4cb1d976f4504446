/*
 * Turns a vendor's progression, plus its vendor and faction definitions, into a medium two-line
 * card. The card has a title, a description, a background image, a header of icon url, token text
 * and reward text, and a labelled footer progress bar. The footer falls back to an empty progress
 * coin when the progression or either level value is missing.
 */
package com.valdelor.bungiemobile.experiences.progress.viewmodel;

import com.valdelor.bungiemobile.experiences.progress.factions.FactionProgressCardHeaderCoin;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem;
import com.valdelor.bungieui.listitems.slots.cardfooter.CardFooterCoin;
import com.valdelor.bungieui.listitems.slots.cardfooter.CardFooterProgressCoin;
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderCoin;

public class VendorCardViewModel extends UiTwoLineCardItem.ViewModel {
    public static class Data {
        //Constructor
        public Data(BnetDestinyProgression data, BnetDestinyVendorDefinition vendorDefinition, BnetDestinyFactionDefinition factionDefinition, String title, String description, String progressText, String tokenText, String rewardText, String url, String bgUrl) {
            m_data = data;
            m_vendorDefinition = vendorDefinition;
            m_factionDefinition = factionDefinition;
            m_title = title;
            m_description = description;
            m_progressText = progressText;
            m_url = url;
            m_backgroundUrl = bgUrl;
            m_tokenText = tokenText;
            m_rewardText = rewardText;
        }

        /**
         * Public so callers can reach the raw progression and both definitions; the progression
         * may be null, and the footer handles that case.
         */
        public final BnetDestinyProgression m_data;
        public final BnetDestinyVendorDefinition m_vendorDefinition;
        public final BnetDestinyFactionDefinition m_factionDefinition;
        private final String m_title;
        private final String m_description;
        private final String m_progressText;
        private final String m_url;
        private final String m_backgroundUrl;
        private final String m_tokenText;
        private final String m_rewardText;
    }

    public VendorCardViewModel(BnetDestinyProgression data, BnetDestinyVendorDefinition vendorDefinition, BnetDestinyFactionDefinition factionDefinition, String title, String description, String progressText, String tokenText, String rewardText, String url, String bgUrl) {
        // The card size is fixed to Medium, and the Data object passed here is what each getter
        // casts back.
        super(new Data(data, vendorDefinition, factionDefinition, title, description, progressText, tokenText, rewardText, url, bgUrl), FactionProgressCardHeaderCoin.class, CardFooterProgressCoin.class, ItemSize.Medium, 0.0f);
    }

    @Override
    public String getTitle() {
        return ((Data) m_data).m_title;
    }

    @Override
    public String getSubtitle() {
        return ((Data) m_data).m_description;
    }

    @Override
    public String getImageUrl() {
        // The background url is the card image, while the plain url feeds the header icon.
        return ((Data) m_data).m_backgroundUrl;
    }

    @Override
    public CardHeaderCoin createHeaderSlot() {
        // The header gets the icon url, token text and reward text.
        return new FactionProgressCardHeaderCoin(new FactionProgressCardHeaderCoin.Data(((Data) m_data).m_url, ((Data) m_data).m_tokenText, ((Data) m_data).m_rewardText));
    }

    @Override
    public CardFooterCoin createFooterSlot() {
        // Default result: an empty progress coin, returned unless the progression and both level
        // values are present.
        CardFooterProgressCoin progressCoin = new CardFooterProgressCoin();

        if(((Data) m_data).m_data != null) {
            // Both values are checked for null before the division unboxes them, and the float
            // cast avoids integer division. With 3 of 4 the bar gets 0.75 and shows the progress
            // text.
            if(((Data) m_data).m_data.getProgressToNextLevel() != null && ((Data) m_data).m_data.getNextLevelAt() != null) {
                float progress = ((Data) m_data).m_data.getProgressToNextLevel() / (float) ((Data) m_data).m_data.getNextLevelAt();
                progressCoin = new CardFooterProgressCoin(progress, ((Data) m_data).m_progressText);
            }
        }

        return progressCoin;
    }
}
