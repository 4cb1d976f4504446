/*
 * A page node of the grimoire tree that holds the cards of one page definition in order and links
 * back to its parent theme. fromGrimoirePageDefinition builds the cards from the page's card
 * briefs, skipping hidden ids. Each card gets its unlock record when one exists, so a card without
 * a record is locked.
 */
package com.valdelor.bungiemobile.experiences.grimoire.data;

import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoirePageDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerData;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GrimoirePage extends GrimoireCollection {
    private final BnetDestinyGrimoirePageDefinition m_page;
    private final GrimoireTheme m_parentTheme;
    private final List<GrimoireCard>  m_cards;

    public GrimoirePage(final BnetDestinyGrimoirePageDefinition page, final GrimoireTheme parentTheme) {
        // The page definition's name becomes this node's name.
        super(page.pageName);
        m_page  = page;
        m_parentTheme = parentTheme;
        m_cards  = new ArrayList<>();
    }

    public GrimoireTheme getTheme() {
        return m_parentTheme;
    }

    public List<GrimoireCard> getCards() {
        return m_cards;
    }

    public BnetDestinyGrimoirePageDefinition getPage() {
        return m_page;
    }

    public void addCard(final GrimoireCard card) {
        m_cards.add(card);
    }

    @Override
    public List<?> getChildItems() {
        // The live card list is returned, so cards added later appear as children and count in the
        // next aggregate calculation.
        return m_cards;
    }

    public static GrimoirePage fromGrimoirePageDefinition(
        final BnetDestinyGrimoirePageDefinition pageDefinition,
        final BnetGrimoirePlayerData targetPlayerData,
        final BnetGrimoirePlayerData myPlayerData,
        final GrimoireTheme grimoireTheme,
        final SimpleArrayMap<Integer, BnetGrimoireUnlockedCard> unlockedCards,
        final Set<Integer> cardHashesToHide) {

        final GrimoirePage grimoirePage = new GrimoirePage(pageDefinition, grimoireTheme);

        if (pageDefinition.cardBriefs != null) {
            for (final BnetDestinyGrimoireCardBrief cardBrief : pageDefinition.cardBriefs) {

                final Integer cardHash = cardBrief.cardId;
                // A hidden id is removed from the shared set once it has been skipped, so only its
                // first occurrence across all pages built with that set is dropped, and a later
                // brief with the same id is kept.
                if (!cardHashesToHide.contains(cardHash)) {

                    // SimpleArrayMap returns null for an id with no unlock record, which leaves
                    // the card locked.
                    final BnetGrimoireUnlockedCard unlockedCard = unlockedCards.get(cardHash);

                    final GrimoireCard grimoireCard = new GrimoireCard(cardBrief, grimoirePage, unlockedCard);
                    grimoirePage.addCard(grimoireCard);
                } else {
                    cardHashesToHide.remove(cardHash);
                }
            }
        }

        return grimoirePage;
    }
}
