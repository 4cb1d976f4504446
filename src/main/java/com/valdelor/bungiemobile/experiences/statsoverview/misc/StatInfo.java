/*
 * Pairs one activity's value for a stat with that stat's definition. ActivityHistoryProcessorTask
 * builds these, and nothing here checks either field for null.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.misc;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;

public class StatInfo {
    public final BnetDestinyHistoricalStatsValue m_statsValue;
    public final BnetDestinyHistoricalStatsDefinition m_statsDef;

    public StatInfo(BnetDestinyHistoricalStatsValue statsValue, BnetDestinyHistoricalStatsDefinition statsDef){
        m_statsValue = statsValue;
        m_statsDef = statsDef;
    }
}
