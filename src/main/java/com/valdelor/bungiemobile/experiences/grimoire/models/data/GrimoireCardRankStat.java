package com.valdelor.bungiemobile.experiences.grimoire.models.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireStatisticRankDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedRank;

/**
 * Contains definition and player specific data for a single grimoire card rank statistic.
 */
public class GrimoireCardRankStat {

    /**
     * The statistic rank definition.
     */
    public final BnetDestinyGrimoireStatisticRankDefinition m_rankStatDefinition;
    /**
     * The unlocked rank data for the user.
     */
    public final BnetGrimoireUnlockedRank m_unlockRank;
    /**
     * If this statistic is flagged as a bonus in the card definition.
     */
    public final boolean m_isBonus;
    /**
     * The value of the rank that the player earned.
     */
    public final double m_rankValue;
    /**
     * Can this rank even be played right now? (Based on the fact that a previous rank has not been completed).
     */
    public final boolean m_rankAccessible;

    /**
     * Create a new rank statistic.
     * @param rankStatDefinition Definition information about the rank.
     * @param unlockRank Unlocked rank that the player has earned (can be null).
     * @param isBonus Is this stat a bonus (according to the card definition).
     * @param rankValue The player's progress for the rank statistic.
     * @param isPrevRankComplete is the previous rank complete?
     */
    public GrimoireCardRankStat(final BnetDestinyGrimoireStatisticRankDefinition rankStatDefinition, final BnetGrimoireUnlockedRank unlockRank, final boolean isBonus, final double rankValue, final boolean isPrevRankComplete) {
        m_rankStatDefinition = rankStatDefinition;
        m_unlockRank = unlockRank;
        m_isBonus = isBonus;
        m_rankValue = rankValue;
        // The first rank of a stat is always accessible; each later rank is accessible only if the
        // one before it reached its threshold.
        m_rankAccessible = isPrevRankComplete;
    }

    /**
     * Get the progress the player has made towards this stat.
     */
    public float getProgressFraction() {
        float progressFraction = 0.0f;
        if ((m_rankStatDefinition != null) && (m_rankStatDefinition.threshold != null)) {
            // Progress counts only on accessible ranks and is not clamped. A value of 30 against a
            // threshold of 120 gives 0.25, and 150 against 100 gives 1.5.
            progressFraction = (m_rankAccessible ? (float)m_rankValue : 0.0f) / m_rankStatDefinition.threshold;
        }
        return progressFraction;
    }

    /**
     * Is this stat complete (based on the threshold value vs the rank value).
     * @return true if rank is complete.
     */
    public boolean isComplete() {
        // Uses the raw value regardless of accessibility; this result decides whether the next
        // rank is accessible.
        return m_rankValue >= m_rankStatDefinition.threshold;
    }
}
