/*
 * Bundles the per-mode all-time stats with the maximum kills, games entered and time played,
 * storing them as given without computing anything.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.misc;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;

import java.util.Map;

public class StatsOverview {
    public StatsOverview(Map<BnetDestinyActivityModeType, AllTimeStat> allTimeStats, double maxKills, double maxGamesEntered, double maxTimePlayed) {
        m_allTimeStats = allTimeStats;
        m_maxKills = maxKills;
        m_maxGamesEntered = maxGamesEntered;
        m_maxTimePlayed = maxTimePlayed;
    }

    public final Map<BnetDestinyActivityModeType, AllTimeStat> m_allTimeStats;
    /**
     * Maxima are doubles, the same type getStatValue returns, so they compare directly with
     * per-mode values.
     */
    public final double m_maxKills;
    public final double m_maxGamesEntered;
    public final double m_maxTimePlayed;
}
