package com.valdelor.bungiemobile.experiences.grimoire.models.data;

import android.text.Html;
import android.text.Spanned;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireStatisticDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedStatistic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains the definitions, statistics, etc for a card.
 */
public class GrimoireCard extends GrimoireItem {
    /**
     * Null for cards built from a full definition. For those, markRead only clears the flag and
     * recomputes no totals.
     */
    private final GrimoirePage m_parent;

    /** All the player specific data. This can be null. */
    private BnetGrimoireUnlockedCard m_unlockedCard;
    /** Might not have full definition data. */
    private final BnetDestinyGrimoireCardBrief m_cardBrief;
    /** Full definition data. */
    private BnetDestinyGrimoireCardDefinition m_card;
    /** Full definition data for stats. */
    private List<GrimoireCardStat> m_cardStats;

    /** The parsed text in case we run into any strange markup. */
    private Spanned m_parsedText;

    /** The bonus data if this card is being used as a weekly advisor (can be null otherwise). */
    private final BnetDestinyGrimoireBonusAdvisorData m_bonus;

    /**
     * Create a new card with only basic information.
     * @param cardBrief Basic information about a card.
     * @param parent The parent deck.
     * @param unlockedCard Player specific data. This can be null.
     * @param bonus if this brief is here as a weekly advisor entry, then this is the bonus information. Will be null otherwise.
     */
    public GrimoireCard(BnetDestinyGrimoireCardBrief cardBrief, GrimoirePage parent, BnetGrimoireUnlockedCard unlockedCard, BnetDestinyGrimoireBonusAdvisorData bonus) {
        // Brief-based card: the definition and stats stay null until first needed. getCardStats
        // returns null until getCard, getName or getParsedDescription has loaded them.
        m_cardBrief = cardBrief;
        m_parent = parent;
        m_unlockedCard = unlockedCard;
        m_bonus = bonus;
    }

    /**
     * Create a new card with definitive card definition information.
     * @param cardDef Card definition data.
     * @param unlockedCard Player specific data. This can be null.
     * @param bonus if this brief is here as a weekly advisor entry, then this is the bonus information. Will be null otherwise.
     */
    public GrimoireCard(BnetDestinyGrimoireCardDefinition cardDef, BnetGrimoireUnlockedCard unlockedCard, BnetDestinyGrimoireBonusAdvisorData bonus) {
        // Definition-based card: there is no brief and no parent, so lazyLoadCard never reads
        // m_cardBrief, and stats are built at once.
        m_card = cardDef;
        m_unlockedCard = unlockedCard;
        m_cardBrief = null;
        m_parent = null;
        m_bonus = bonus;

        m_cardStats = calculateStats();
    }

    /**
     * Iterate through all the statistics for this card and stitch together player data for each of them.
     * @return List of all the ranks for the stats.
     */
    private List<GrimoireCardStat> calculateStats()
    {
        // Follows the definition's stat order; a card with no stat definitions gets an empty list,
        // never null.
        final List<GrimoireCardStat> cardStats = new ArrayList<>();

        // Player stats keyed by statNumber; if two share a number, the later one wins. Stats
        // without player data get a null unlocked stat.
        final Map<Integer, BnetGrimoireUnlockedStatistic> rankLookup = new HashMap<>();
        if ((m_unlockedCard != null) && (m_unlockedCard.statisticCollection != null)) {
            for (final BnetGrimoireUnlockedStatistic unlockedStat : m_unlockedCard.statisticCollection) {
                rankLookup.put(unlockedStat.statNumber, unlockedStat);
            }
        }

        if (m_card.statisticCollection != null) {
            for (final BnetDestinyGrimoireStatisticDefinition statisticDefinition : m_card.statisticCollection) {
                final BnetGrimoireUnlockedStatistic unlockStat = rankLookup.get(statisticDefinition.statNumber);
                // bonusRank is handed to every stat, and each stat keeps it only when its statId
                // matches.
                final GrimoireCardStat stat = new GrimoireCardStat(statisticDefinition, unlockStat, m_card.bonusRank);
                cardStats.add(stat);
            }
        }

        return cardStats;
    }

    /**
     * @return The bonus data if this card is being used as a weekly advisor (can be null otherwise).
     */
    public BnetDestinyGrimoireBonusAdvisorData getBonus() { return m_bonus; }

    /**
     * See if the card is being used as a weekly advisor.
     * @return true if the card is being used as a weekly advisor.
     */
    public boolean hasBonus() {
        return getBonus() != null;
    }

    /**
     * @return A list of all the statistics and ranks for the card. Might be null if not loaded yet.
     */
    public List<GrimoireCardStat> getCardStats() { return m_cardStats; }

    /**
     * @return Basic information about us, the card.
     */
    public BnetDestinyGrimoireCardBrief getCardBrief() { return m_cardBrief; }

    /**
     * @return Lazy loaded and parsed card description.
     */
    public Spanned getParsedDescription()
    {
        lazyLoadDescription();
        return m_parsedText;
    }

    /**
     * @return The parent deck.
     */
    public GrimoirePage getParent() {
        return m_parent;
    }

    /**
     * Grab the full card definition for the card if we don't have it yet.
     */
    private void lazyLoadCard()
    {
        if (m_card == null) {
            // The + 0L widens cardId to long for the lookup. Stats are recomputed here because
            // they depend on the definition just loaded.
            m_card = BnetApp.assetManager().worldDatabase.getBnetDestinyGrimoireCardDefinition(m_cardBrief.cardId + 0L);
            if (m_card != null) {
                m_cardStats = calculateStats();
            }
        }
    }

    /**
     * Grab the full card definition so we can get the full description html and parse it.
     */
    private void lazyLoadDescription() {
        lazyLoadCard();
        // Parsed once and cached; later calls return the same Spanned.
        if (m_parsedText == null) {
            final StringBuilder sb;
            // Layout: intro, then attribution on the next line if present, then one blank line,
            // then the description. Without an intro, only the description is used.
            if (m_card.cardIntro != null) {
                sb = new StringBuilder(m_card.cardIntro);
                if (m_card.cardIntroAttribution != null) {
                    sb.append("<br />");
                    sb.append(m_card.cardIntroAttribution);
                }

                sb.append("<br />");
                sb.append("<br />");
                sb.append(m_card.cardDescription);
            } else {
                sb = new StringBuilder(m_card.cardDescription);
            }
            m_parsedText = Html.fromHtml(sb.toString());
        }
    }

    /**
     * @return The full card definition or null if one was not found.
     */
    public BnetDestinyGrimoireCardDefinition getCard() {
        lazyLoadCard();
        return m_card;
    }

    /**
     * @return The card's name.
     */
    @Override
    public String getName() {
        // Loads the definition even when a name is already set. An empty or null name is filled
        // from cardName once and then kept.
        lazyLoadCard();
        if (StringUtils.isEmpty(super.getName())) {
            setName(m_card.cardName);
        }
        return super.getName();
    }

    /**
     * Called when a card is viewed (Mark the card as not having to be acked).
     */
    public void markRead () {
        // Cards the player has not unlocked have nothing to ack, so nothing changes.
        if (m_unlockedCard != null) {
            if (m_unlockedCard.ackState != null) {
                // Must be cleared before recomputing, since the totals count cards whose ackState
                // still needs an ack.
                m_unlockedCard.ackState.needsAck = false;
            }

            // Walks up to the top-most collection and recomputes from there, so every ancestor's
            // unread total drops, not only the deck's.
            final GrimoireCollection parent = getParent();
            if (parent != null) {
                GrimoireCollection last = parent;
                while (last.getParent() != null) {
                    last = last.getParent();
                }

                last.calculateAggregateProperties();
            }
        }
    }

    /**
     * Does the card need to be acked? Cards only have to be acked if the user has points in the card.
     */
    public boolean needsReadAck() {
        boolean needsAck = false;
        if ((m_unlockedCard != null) && (m_unlockedCard.ackState != null)) {
            needsAck = m_unlockedCard.ackState.needsAck;
        }
        return needsAck;
    }

    /**
     * Get the cards unique ack id.
     * @return The ack id or null if the card has not been unlocked.
     */
    public String getAckId() {
        String ackId = null;
        if ((m_unlockedCard != null) && (m_unlockedCard.ackState != null)) {
            ackId = m_unlockedCard.ackState.ackId;
        }
        return ackId;
    }

    /**
     * Get the players unlocked data if the user has earned any points in the card.
     * @return The player specific data or null if the user has not earned any points on this card.
     */
    public BnetGrimoireUnlockedCard getUnlockedCard() { return m_unlockedCard; }
    /**
     * Does the player have any points in this card?
     * @return true if the player has any points in this card.
     */
    public boolean isUnlocked () {
        return getUnlockedCard() != null;
    }

}
