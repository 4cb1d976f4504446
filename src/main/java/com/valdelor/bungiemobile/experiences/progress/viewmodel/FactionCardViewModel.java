/*
 * Turns a faction's progression and definition into a medium two-line card. Title and description
 * give the text, and the background url gives the image. The header is built from the icon url,
 * token text and reward text, and the footer progress bar is filled by the fraction of the way to
 * the next level. The raw progression and definition stay public in Data for callers that need
 * more than the display strings.
 */
package com.valdelor.bungiemobile.experiences.progress.viewmodel;

import com.valdelor.bungiemobile.experiences.progress.factions.FactionProgressCardHeaderCoin;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.progression.BnetDestinyFactionProgression;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem;
import com.valdelor.bungieui.listitems.slots.cardfooter.CardFooterCoin;
import com.valdelor.bungieui.listitems.slots.cardfooter.CardFooterProgressCoin;
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderCoin;

public class FactionCardViewModel extends UiTwoLineCardItem.ViewModel {
    public static class Data {
        public final BnetDestinyFactionProgression m_data;
        public final BnetDestinyFactionDefinition m_definition;
        private final String m_title;
        private final String m_description;
        private final String m_url;
        private final String m_backgroundUrl;
        private final String m_tokenText;
        private final String m_rewardText;

        public Data(BnetDestinyFactionProgression data, BnetDestinyFactionDefinition definition, String title, String description, String tokenText, String rewardText, String url, String bgUrl) {
            m_data = data;
            m_definition = definition;
            m_title = title;
            m_description = description;
            m_url = url;
            m_backgroundUrl = bgUrl;
            m_tokenText = tokenText;
            m_rewardText = rewardText;
        }
    }

    public FactionCardViewModel(BnetDestinyFactionProgression data, BnetDestinyFactionDefinition definition,  String title, String description, String tokenText, String rewardText, String url, String bgUrl) {
        // The size is fixed to Medium. The header and footer coin classes are passed with the Data
        // object that the getters cast back.
        super(new Data(data, definition, title, description, tokenText, rewardText, url, bgUrl), FactionProgressCardHeaderCoin.class, CardFooterProgressCoin.class, ItemSize.Medium, 0.0f);
    }

    @Override
    public String getTitle() {
        return ((Data)m_data).m_title;
    }

    @Override
    public String getSubtitle() {
        return ((Data)m_data).m_description;
    }

    @Override
    public String getImageUrl() {
        // The background url is the card image; the plain url goes to the header instead.
        return ((Data)m_data).m_backgroundUrl;
    }

    @Override
    public CardHeaderCoin createHeaderSlot() {
        return new FactionProgressCardHeaderCoin(new FactionProgressCardHeaderCoin.Data(((Data) m_data).m_url, ((Data) m_data).m_tokenText, ((Data) m_data).m_rewardText));
    }

    @Override
    public CardFooterCoin createFooterSlot() {
        // The float cast prevents integer division: 300 of 1000 gives 0.3, where int division
        // would give 0. The footer gets no progress text.
        float progress = ((Data) m_data).m_data.getProgressToNextLevel() / (float)((Data) m_data).m_data.getNextLevelAt();
        return new CardFooterProgressCoin(progress, null);
    }
}
