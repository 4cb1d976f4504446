/*
 * Shows a grimoire card's bonus and statistics in an embedded list with two header sections. The
 * constructor builds one HeterogeneousListViewAdapter, registers the item classes, adds both
 * sections and keeps their indexes, which every later clear and add call uses. Each populate call
 * empties both sections, fills the bonus section through tryAddCardBonus, and then adds one
 * statistics row per statistic definition, pairing it with the unlocked statistic of the same
 * number. The static getters do linear first-match lookups and return null when a list or a match
 * is missing.
 */
package com.valdelor.bungiemobile.experiences.grimoire.stats;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.HeterogeneousListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireCard;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireBonusUnlock;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireStatisticDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireStatisticRankDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedRank;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedStatistic;

import java.util.List;

public class GrimoireCardStatsViewHolder extends ListViewItem.ViewHolder {
    @SuppressWarnings("unused")
    private static final String TAG = GrimoireCardStatsViewHolder.class.getSimpleName();

    /**
     * A single adapter lives as long as the holder; populate refills it instead of replacing it.
     */
    private HeterogeneousListViewAdapter m_adapter;

    @InjectView(R.id.GRIMOIRE_STATS_list_view)          ListView m_listView;

    /**
     * Section indexes returned by addSection. They are fixed once the constructor ends and passed
     * to every clearChildren, addChild and setSectionEmptyText call.
     */
    private int m_bonusIndex;
    private int m_definitionsIndex;

    /**
     * m_listView is read at the end of this body, so it must already be bound when super(root)
     * returns, or setAdapter throws NullPointerException.
     */
    public GrimoireCardStatsViewHolder(View root, Context context) {
        super(root);

        // Setup the list
        m_adapter = new HeterogeneousListViewAdapter(context, null);
        m_adapter.registerSectionType(EmptySectionHeaderItem.class);
        m_adapter.registerSectionType(GrimoireCardStatsSectionListItem.class);
        m_adapter.registerChildType(GrimoireCardStatsBonusListItem.class);
        m_adapter.registerChildType(GrimoireCardStatsListItem.class);
        m_adapter.registerChildType(GrimoireCardStatsNumberListItem.class);

        // Add the sections
        final int cardBonusHeader = R.string.GRIMOIRE_STATS_ITEM_header_card_bonus;
        final int statisticsHeader = R.string.GRIMOIRE_STATS_ITEM_header_statistics;

        // The bonus section is added before the statistics section; both headers carry only a
        // string resource id.
        m_bonusIndex = m_adapter.addSection(new GrimoireCardStatsSectionListItem(cardBonusHeader));
        m_definitionsIndex = m_adapter.addSection(new GrimoireCardStatsSectionListItem(statisticsHeader));

        m_adapter.setEmptyItemLayoutId(R.layout.grimoire_stats_card_empty_item);
        final int noCardBonusRes = R.string.GRIMOIRE_STATS_ITEM_header_no_card_bonus;
        final int noStatisticsRes = R.string.GRIMOIRE_STATS_ITEM_header_no_statistics;

        // Text for a section that has no children, for a card with no bonus or no statistics,
        // paired with the empty item layout set above.
        m_adapter.setSectionEmptyText(m_bonusIndex, noCardBonusRes);
        m_adapter.setSectionEmptyText(m_definitionsIndex, noStatisticsRes);

        m_listView.setAdapter(m_adapter);
    }

    /**
     * Both sections are cleared first, so rows from a previously shown card never carry over to
     * this one.
     */
    public void populate(GrimoireCard card) {
        m_adapter.clearChildren(m_bonusIndex);
        m_adapter.clearChildren(m_definitionsIndex);

        BnetDestinyGrimoireCardDefinition cardDefinition = card.getDefinition();
        BnetGrimoireUnlockedCard unlockedCard = card.getUnlockedCard();

        // A card without a definition leaves both sections with no children. The notify is still
        // needed because the clears above changed the data.
        if (cardDefinition == null) {
            m_adapter.notifyDataSetChanged();
            return;
        }

        // This runs before the statistics null check, but with a null statisticCollection
        // getStatDefinition returns null, so such a card gets no bonus row either.
        tryAddCardBonus(cardDefinition, unlockedCard);

        if (cardDefinition.statisticCollection == null) {
            m_adapter.notifyDataSetChanged();
            return;
        }

        List<BnetGrimoireUnlockedStatistic> unlockedStatisticCollection = unlockedCard.statisticCollection;
        List<BnetDestinyGrimoireStatisticDefinition> cardStatDefinitions = cardDefinition.statisticCollection;

        // One row per definition, in definition order. The unlocked statistic is matched by
        // statNumber and is null when no unlocked entry has that number.
        for (BnetDestinyGrimoireStatisticDefinition statDefinition : cardStatDefinitions) {
            final int statId = statDefinition.statNumber;

            BnetGrimoireUnlockedStatistic unlockedStat = getUnlockedStatistic(statId, unlockedStatisticCollection);
            // A stat with at least one rank becomes a ranked row. For example, ranks [1, 2, 3]
            // give GrimoireCardStatsListItem, while a null or empty rank list falls through to the
            // numeric row.
            if (statDefinition.rankCollection != null && statDefinition.rankCollection.size() > 0) {
                GrimoireCardStatsListItem statItem = new GrimoireCardStatsListItem(statDefinition, unlockedStat);
                m_adapter.addChild(m_definitionsIndex, statItem);
            }
            else {
                // This is a stat with simple numeric values
                GrimoireCardStatsNumberListItem statItem = new GrimoireCardStatsNumberListItem(statDefinition, unlockedStat);
                m_adapter.addChild(m_definitionsIndex, statItem);
            }
        }

        // A single notify after all adds, so the list refreshes once for the whole card.
        m_adapter.notifyDataSetChanged();
    }

    /**
     * Adds at most one row: the bonus rank named by the card definition, resolved to its statistic
     * and rank definitions, plus the matching unlocked statistic and rank if they exist.
     */
    private void tryAddCardBonus(BnetDestinyGrimoireCardDefinition cardDefinition, BnetGrimoireUnlockedCard unlockedCard) {
        // First clear our bonus area
        m_adapter.clearChildren(m_bonusIndex);

        BnetDestinyGrimoireBonusUnlock bonusUnlock = cardDefinition.bonusRank;
        // Any missing part of the bonus reference means no bonus row. The null checks on rank and
        // statId also keep the int unboxing below from throwing.
        if (bonusUnlock == null || bonusUnlock.rank == null || bonusUnlock.statId == null) {
            return;
        }
        final int statId = bonusUnlock.statId;
        final int rankValue = bonusUnlock.rank;

        // Try to get the stat definition from the bonus
        BnetDestinyGrimoireStatisticDefinition statDefinition = getStatDefinition(cardDefinition, statId);

        // Try to get the rank definition from the bonus
        BnetDestinyGrimoireStatisticRankDefinition rankDefinition = getRankDefinition(statDefinition, rankValue);
        // Example: bonusRank statId 3 and rank 2 need a statistic numbered 3 that has a rank
        // definition numbered 2. If either is absent, nothing is added and the section stays
        // empty.
        if (rankDefinition == null) {
            return;
        }

        // Try to get the unlocked stat
        List<BnetGrimoireUnlockedStatistic> unlockedStatisticCollection = unlockedCard.statisticCollection;
        // Unlocked data is optional. A null unlockedStat makes getUnlockedRank return null, and
        // the bonus item is still added with both values null.
        BnetGrimoireUnlockedStatistic unlockedStat = getUnlockedStatistic(statId, unlockedStatisticCollection);

        // Try to get the unlocked rank
        BnetGrimoireUnlockedRank unlockedRank = getUnlockedRank(unlockedStat, rankValue);

        // Add the bonus item
        GrimoireCardStatsBonusListItem bonusItem = new GrimoireCardStatsBonusListItem(cardDefinition, rankDefinition, unlockedStat, unlockedRank);
        m_adapter.addChild(m_bonusIndex, bonusItem);
    }


    // Definitions getters
    private static BnetDestinyGrimoireStatisticDefinition getStatDefinition(BnetDestinyGrimoireCardDefinition cardDefinition, int statId) {
        // Returns the first statistic whose statNumber equals statId. It returns null for a null
        // card, a null list or no match, and any later duplicates are ignored.
        if (cardDefinition == null || cardDefinition.statisticCollection == null) {
            return null;
        }
        List<BnetDestinyGrimoireStatisticDefinition> statisticCollection = cardDefinition.statisticCollection;

        for (BnetDestinyGrimoireStatisticDefinition statisticDefinition : statisticCollection) {
            if (statId == statisticDefinition.statNumber) {
                return statisticDefinition;
            }
        }
        return null;
    }

    private static BnetDestinyGrimoireStatisticRankDefinition getRankDefinition(BnetDestinyGrimoireStatisticDefinition statDefinition, int rank) {
        // Uses the same first-match search over the rank definitions. A null statDefinition, as
        // returned by a failed getStatDefinition, yields null.
        if (statDefinition == null || statDefinition.rankCollection == null) {
            return null;
        }
        List<BnetDestinyGrimoireStatisticRankDefinition> rankCollection = statDefinition.rankCollection;

        for (BnetDestinyGrimoireStatisticRankDefinition rankDefinition : rankCollection) {
            if (rank == rankDefinition.rank) {
                return rankDefinition;
            }
        }
        return null;
    }


    // Unlocked getters
    private static BnetGrimoireUnlockedStatistic getUnlockedStatistic(int statId, List<BnetGrimoireUnlockedStatistic> unlockedStatisticCollection) {
        // Returns the first unlocked statistic with this number, or null when the list is null or
        // has no match.
        if (unlockedStatisticCollection == null) {
            return null;
        }

        for (BnetGrimoireUnlockedStatistic statistic : unlockedStatisticCollection) {
            if (statistic.statNumber == statId) {
                return statistic;
            }
        }
        return null;
    }

    private static BnetGrimoireUnlockedRank getUnlockedRank(BnetGrimoireUnlockedStatistic unlockedStat, int rank) {
        // Returns the first unlocked rank equal to rank, or null when there is no unlocked
        // statistic, no rank list or no match.
        if (unlockedStat == null || unlockedStat.rankCollection == null) {
            return null;
        }

        for (BnetGrimoireUnlockedRank unlockedRank : unlockedStat.rankCollection) {
            if (rank == unlockedRank.rank) {
                return unlockedRank;
            }
        }
        return null;
    }

}
