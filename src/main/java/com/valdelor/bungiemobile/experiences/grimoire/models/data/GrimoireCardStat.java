/*
 * Pairs one card statistic definition with the player's unlocked statistic and builds one
 * GrimoireCardRankStat per defined rank, in definition order. The player's ranks are indexed by
 * rank number so each definition finds its earned rank. Every rank shares the statistic's single
 * value. A rank counts as accessible only when the rank before it is complete.
 */
package com.valdelor.bungiemobile.experiences.grimoire.models.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireBonusUnlock;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireStatisticDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireStatisticRankDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedRank;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedStatistic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains definition and player specific data for a single grimoire card statistic.
 */
public class GrimoireCardStat {

    public final BnetDestinyGrimoireStatisticDefinition m_statDefinition;
    public final BnetGrimoireUnlockedStatistic          m_unlockStat;
    public final List<GrimoireCardRankStat>             m_rankStats;

    /**
     * Left false unless a rank matches the bonus unlock aimed at this statistic.
     */
    public boolean                                      m_isBonus;

    /**
     * Create a new card statistic.
     * @param statDefinition The definition information for the statistic from the card data.
     * @param unlockStat The unlocked statistic for the user. This can be null.
     * @param bonusUnlock Bonus definition from the card definition data (can be null).
     */
    public GrimoireCardStat(final BnetDestinyGrimoireStatisticDefinition statDefinition, final BnetGrimoireUnlockedStatistic unlockStat, final BnetDestinyGrimoireBonusUnlock bonusUnlock) {
        m_statDefinition = statDefinition;
        m_unlockStat = unlockStat;
        m_rankStats = new ArrayList<>();

        // A duplicate rank number keeps the last entry; the map stays empty when nothing was
        // earned.
        final Map<Integer, BnetGrimoireUnlockedRank> rankLookup = new HashMap<>();
        if ((m_unlockStat != null) && (m_unlockStat.rankCollection != null)) {
            for (final BnetGrimoireUnlockedRank unlockedRank : m_unlockStat.rankCollection) {
                rankLookup.put(unlockedRank.rank, unlockedRank);
            }
        }

        // Null unless the bonus targets this statistic; getBonusRank reads m_statDefinition, so
        // this must run after that field is set.
        final Integer bonusRankId = getBonusRank(bonusUnlock);
        // A missing statistic or value counts as 0.0, giving zero progress on every rank.
        final double rankValue = ((unlockStat != null) && (unlockStat.value != null)) ? unlockStat.value : 0.0;

        if (m_statDefinition.rankCollection != null) {
            // The first rank has no predecessor, so it starts accessible.
            boolean isPreviousRankComplete = true;
            for (final BnetDestinyGrimoireStatisticRankDefinition rankDef : m_statDefinition.rankCollection) {

                final boolean rankIsBonus = isBonus(bonusRankId, rankDef.rank);
                if (rankIsBonus) {
                    m_isBonus = true;
                }

                // Example: value 30 with thresholds 25 and 50 makes rank one complete, and rank
                // two accessible but incomplete.
                final GrimoireCardRankStat rankStat = new GrimoireCardRankStat(rankDef, rankLookup.get(rankDef.rank), isBonus(bonusRankId, rankDef.rank), rankValue, isPreviousRankComplete);
                m_rankStats.add(rankStat);

                // Carries completion forward, so rank three is locked whenever rank two missed its
                // threshold.
                isPreviousRankComplete = rankStat.isComplete();
            }
        }
    }

    private boolean isBonus(final Integer bonusRankId, final int rankDefinitionRank) {
        // Integer.equals boxes the int, so values are compared, not references.
        return (bonusRankId != null) && bonusRankId.equals(rankDefinitionRank);
    }

    private Integer getBonusRank(final BnetDestinyGrimoireBonusUnlock bonusUnlock) {
        Integer rankId = null;
        // Assumes statId is non-null whenever a bonus unlock is given.
        if ((bonusUnlock != null) && bonusUnlock.statId.equals(m_statDefinition.statNumber)) {
            rankId = bonusUnlock.rank;
        }
        return rankId;
    }
}
