/*
 * Wraps one card brief from a grimoire page together with the player's unlock record, which is
 * null while the card is locked. getCard fetches the full card definition lazily from the world
 * database and at the same time builds the HTML card text and sets the card name. markRead clears
 * the acknowledgement flag and then has the root recompute its aggregate counts, reaching it
 * through the parent page and theme.
 */
package com.valdelor.bungiemobile.experiences.grimoire.data;

import android.text.Html;
import android.text.Spanned;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;

/**
 * Holds properties of BnetDestinyGrimoireCardDefinition as well as player-specific
 * information like ackId, needsAck.
 *
 */
public class GrimoireCard extends GrimoireItem {

    private final BnetDestinyGrimoireCardBrief m_cardBrief;
    /**
     * Null until getCard has run once, as is m_card; until then the name inherited from
     * GrimoireItem stays empty.
     */
    private       Spanned                      m_parsedText;
    private       BnetDestinyGrimoireCardDefinition     m_card;

    private final GrimoirePage m_parentDeck;

    // Null while the card is locked
    private       BnetGrimoireUnlockedCard     m_unlockedCard;

    public GrimoireCard(final BnetDestinyGrimoireCardBrief cardBrief, final GrimoirePage parentDeck, final BnetGrimoireUnlockedCard unlockedCard) {
        m_cardBrief   = cardBrief;
        m_parentDeck  = parentDeck;
        m_unlockedCard = unlockedCard;
    }

    public BnetDestinyGrimoireCardBrief getCardBrief() {
        return m_cardBrief;
    }

    public Spanned getParsedDescription() {
        return m_parsedText;
    }

    private GrimoirePage getDeck() {
        return m_parentDeck;
    }

    public BnetDestinyGrimoireCardDefinition getCard() {
        if (m_card == null) {
            // Adding 0L widens the int id to long for the database lookup.
            final long cardDefinitionId = m_cardBrief.cardId.intValue() + 0L;
            m_card = BnetApp.assetManager().worldDatabase.getBnetDestinyGrimoireCardDefinition(cardDefinitionId);
            // getDefinition returns m_card, so this is the definition just loaded; it must exist,
            // because its fields are read below without a check.
            final BnetDestinyGrimoireCardDefinition card = getDefinition();

            // Build the card text from the intro, its attribution and the description
            final StringBuilder builder;
            if (card.cardIntro != null) {

                builder = new StringBuilder(card.cardIntro);

                if (card.cardIntroAttribution != null) {
                    builder.append("<br />");
                    builder.append(card.cardIntroAttribution);
                }

                // With intro "A", attribution "B" and description "C" the markup becomes "A<br
                // />B<br /><br />C"; with no intro it is just "C".
                builder.append("<br />").append("<br />");
                builder.append(card.cardDescription);

            } else {
                builder = new StringBuilder(card.cardDescription);
            }

            m_parsedText = Html.fromHtml(builder.toString());

            // Set a name now that the card exists
            setName(m_card.cardName);
        }
        return m_card;
    }

    /**
     * Does nothing for a locked card. The recalculation walks the whole tree from the root, so
     * unread totals on every page, every theme and the root reflect the change. The card's deck
     * must belong to a theme that has a root.
     */
    public void markRead() {
        if (m_unlockedCard != null) {
            if (m_unlockedCard.ackState != null) {
                m_unlockedCard.ackState.needsAck = false;
            }

            getDeck().getTheme().getRoot().calculateAggregateProperties();
        }
    }

    public boolean needsReadAck() {
        boolean result = false;
        // A locked card and an unlocked card without an ack state both report false.
        if (m_unlockedCard != null && m_unlockedCard.ackState != null) {
            result = m_unlockedCard.ackState.needsAck;
        }
        return result;
    }

    public String getAckId() {
        final String result;
        if (m_unlockedCard != null && m_unlockedCard.ackState != null) {
            result = m_unlockedCard.ackState.ackId;
        } else {
            result = null;
        }
        return result;
    }

    public BnetDestinyGrimoireCardDefinition getDefinition() {
        return m_card;
    }

    public BnetGrimoireUnlockedCard getUnlockedCard() {
        return m_unlockedCard;
    }

    public boolean isUnlocked() {
        return getUnlockedCard() != null;
    }
}
