/*
 * Turns one mode's all-time historical stats into an ordered list of medals for display. populate
 * keeps stats with a non-zero basic value and sorts them by weighted value from high to low. It
 * then pairs each stat with its definition from the world database, dropping any without a
 * definition or icon image. getSortedMedals returns the list field itself in that order, and Medal
 * holds the value and its definition together.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class StatsModeMedalsModel extends TorrinoLoaderModel {
    private List<Medal> m_medals = new ArrayList<>();

    public void populate(BnetDestinyHistoricalStatsByPeriod bnetDestinyHistoricalStatsByPeriod) {
        // A null input or a missing all-time map leaves the medal list as it was.
        if (bnetDestinyHistoricalStatsByPeriod == null || bnetDestinyHistoricalStatsByPeriod.allTime == null) {
            return;
        }

        final Map<String, BnetDestinyHistoricalStatsValue> statsMap = bnetDestinyHistoricalStatsByPeriod.allTime;
        final ArrayList<BnetDestinyHistoricalStatsValue> stats = new ArrayList<>();

        for (BnetDestinyHistoricalStatsValue stat : statsMap.values()) {
            // A null basic value or a value of exactly 0.0 drops the stat before sorting.
            if (stat.basic != null && stat.basic.value != null && stat.basic.value.doubleValue() != 0.0) {
                stats.add(stat);
            }
        }

        // Sort by weighted value from high to low
        Collections.sort(stats, new Sorter());

        // Build the list of medals with their definitions
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // Medals are appended in sorted order, so skipping entries below keeps the list sorted.
        for (BnetDestinyHistoricalStatsValue statValue : stats) {
            final String statId = statValue.statId;

            final BnetDestinyHistoricalStatsDefinition statDefinition = worldDatabase.getBnetDestinyHistoricalStatsDefinition(statId);
            if (statDefinition == null || statDefinition.iconImage == null) {
                // We won't bother showing this unless we have an icon to display
                continue;
            }

            final Medal medal = new Medal(statValue, statDefinition);
            m_medals.add(medal);
        }
    }

    public List<Medal> getSortedMedals() {
        return m_medals;
    }

    /**
     * Orders stats by weighted value, highest first: for weights 5 and 3, -Double.compare(5, 3) =
     * -1, so 5 comes first. A stat lacking a weighted value compares as smaller than one that has
     * it, so it sorts ahead of it, and two such stats compare equal.
     */
    private static class Sorter implements Comparator<BnetDestinyHistoricalStatsValue> {
        @Override
        public int compare(BnetDestinyHistoricalStatsValue lhs, BnetDestinyHistoricalStatsValue rhs) {
            final boolean lhsValid = (lhs != null && lhs.weighted != null && lhs.weighted.value != null);
            final boolean rhsValid = (rhs != null && rhs.weighted != null && rhs.weighted.value != null);

            if (lhsValid && !rhsValid) {
                return 1;
            } else if (!lhsValid && rhsValid) {
                return -1;
            } else if ((!lhsValid && !rhsValid) || lhs == rhs) {
                return 0;
            } else {
                return -Double.compare(lhs.weighted.value, rhs.weighted.value);
            }
        }
    }

    /**
     * Pairs a stat's numbers with its definition; when built by populate, the definition is
     * non-null and has an icon image.
     */
    public static class Medal {
        public Medal(BnetDestinyHistoricalStatsValue statsValue, BnetDestinyHistoricalStatsDefinition statDefinition) {
            this.m_statValue = statsValue;
            this.m_statDefinition = statDefinition;
        }

        private BnetDestinyHistoricalStatsValue m_statValue;
        private BnetDestinyHistoricalStatsDefinition m_statDefinition;

        public BnetDestinyHistoricalStatsValue getStatValue() {
            return m_statValue;
        }

        public BnetDestinyHistoricalStatsDefinition getStatDefinition() {
            return m_statDefinition;
        }
    }

}
