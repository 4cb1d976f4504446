/*
 * Pairs one historical stat value with its definition so the two can travel as one object; both
 * fields are final, and the constructor stores the given references without copying them.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.misc;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;

/**
 * This is a util for passing around our stat info
 *
 */
public class StatInfo {
    public final BnetDestinyHistoricalStatsValue m_statsValue;
    public final BnetDestinyHistoricalStatsDefinition m_statsDef;

    public StatInfo(final BnetDestinyHistoricalStatsValue statsValue, final BnetDestinyHistoricalStatsDefinition statsDef) {
        m_statsValue = statsValue;
        m_statsDef = statsDef;
    }
}
