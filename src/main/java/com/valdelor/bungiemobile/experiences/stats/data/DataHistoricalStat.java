/*
 * Pairs a raw stat value from a historical stats response with its stat definition. newInstance
 * builds one only when the value, its basic part and its stat id all exist, and looks up the
 * definition by that id in the cache. The public constructor performs none of these checks.
 */
package com.valdelor.bungiemobile.experiences.stats.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValuePair;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

public class DataHistoricalStat {
    private final BnetDestinyHistoricalStatsValue m_statsValue;
    private final BnetDestinyHistoricalStatsDefinition m_statsDefinition;

    public DataHistoricalStat(final BnetDestinyHistoricalStatsValue statsValue, final BnetDestinyHistoricalStatsDefinition statsDefinition) {
        m_statsValue = statsValue;
        m_statsDefinition = statsDefinition;
    }

    public BnetDestinyHistoricalStatsValue getStatsValue() {
        return m_statsValue;
    }

    public BnetDestinyHistoricalStatsDefinition getStatsDefinition() {
        return m_statsDefinition;
    }

    public BnetDestinyHistoricalStatsValuePair getStatsBasicValue() {
        // Throws NullPointerException if the instance was built directly with a null value, and
        // returns null when the value has no basic part.
        return m_statsValue.basic;
    }

    public static DataHistoricalStat newInstance(BnetDestinyHistoricalStatsValue statsValue, BnetDestinyHistoricalStatsDefinitionCache cache) {
        // Returns null instead of building an instance when any of these fields is missing.
        if (statsValue != null && statsValue.basic != null && statsValue.statId != null) {
            String statId = statsValue.statId;
            BnetDestinyHistoricalStatsDefinition statsDefinition = cache.get(statId);

            return new DataHistoricalStat(statsValue, statsDefinition);
        }
        return null;
    }
}
