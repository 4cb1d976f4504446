/*
 * Bundles the per-mode AllTimeStat entries with three maxima, for kills, games entered and time
 * played, exactly as the caller supplies them. It computes nothing itself.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.misc;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;

import java.util.Map;

public class StatsOverview {
    public final Map<BnetDestinyActivityModeType, AllTimeStat> m_allTimeStats;
    public final double m_maxKills;
    public final double m_maxGamesEntered;
    public final double m_maxTimePlayed;

    public StatsOverview(
                         Map<BnetDestinyActivityModeType, AllTimeStat> allTimeStats,
                         double maxKills,
                         double maxGamesEntered,
                         double maxTimePlayed) {
        // The map is stored by reference, so later changes the caller makes to it show through
        // here.
        m_allTimeStats = allTimeStats;
        m_maxKills = maxKills;
        m_maxGamesEntered = maxGamesEntered;
        m_maxTimePlayed = maxTimePlayed;
    }
}
