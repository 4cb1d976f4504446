/*
 * Combines one or more maps of historical stat values, keyed by stat ID, so that a single stat can
 * be summed or averaged across them. The constructors fill m_allValues with either one map per
 * period group or a single map, and the read methods then walk that list. getSumWithDefinition
 * pairs a sum with the stat's definition from the shared cache.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides an easy way to calculate a single summed stat from the historical stats data
 */
public class HistoricalStatsValueCollection {

    /**
     * Used only by getSumWithDefinition; the sum, average and ID methods work without it.
     */
    private final BnetDestinyHistoricalStatsDefinitionCache m_cache;

    public HistoricalStatsValueCollection(BnetDestinyHistoricalStatsDefinitionCache cache) {
        m_cache = cache;
    }

    /**
     * Groups whose values map is null are skipped, so the list holds only non-null maps and the
     * read methods need no null check on them.
     */
    public HistoricalStatsValueCollection(BnetDestinyHistoricalStatsDefinitionCache cache, List<BnetDestinyHistoricalStatsPeriodGroup> periodGroups) {
        this(cache);

        // The advanced stats are a list of stats for each period, so we need to add them all together
        if (periodGroups != null) {
            for (BnetDestinyHistoricalStatsPeriodGroup period : periodGroups) {
                final Map<String, BnetDestinyHistoricalStatsValue> values = period.values;
                if (values != null) {
                    m_allValues.add(values);
                }
            }
        }
    }

    public HistoricalStatsValueCollection(BnetDestinyHistoricalStatsDefinitionCache cache, Map<String, BnetDestinyHistoricalStatsValue> values) {
        this(cache);

        if (values != null) {
            m_allValues.add(values);
        }
    }

    /**
     * Although it is declared after the constructors, this list is created before any constructor
     * body adds to it, because field initializers run as part of the one-argument constructor that
     * the others call through this(cache).
     */
    private final List<Map<String, BnetDestinyHistoricalStatsValue>> m_allValues = new ArrayList<>();

    /**
     * A stat ID present in any of the maps is included once, even if its value there is null.
     */
    public Set<String> getStatIds() {
        final Set<String> result = new HashSet<>();

        for (Map<String, BnetDestinyHistoricalStatsValue> values : m_allValues) {
            final Set<String> keys = values.keySet();
            result.addAll(keys);
        }

        return result;
    }

    public double getSum(String statId) {
        double sumValue = 0.0;

        for (Map<String, BnetDestinyHistoricalStatsValue> values : m_allValues) {
            final BnetDestinyHistoricalStatsValue statValue = values.get(statId);
            // Maps missing the stat, or lacking a basic value, add nothing; with no usable entries
            // the sum is 0.0.
            if (statValue != null && statValue.basic != null && statValue.basic.value != null) {
                sumValue += statValue.basic.value;
            }
        }

        return sumValue;
    }

    /**
     * Divides by the number of maps that actually held a value, not by the total map count. Values
     * 4, missing and 8 across three periods give a sum of 12 and an average of 6, and with no
     * values the result is 0.0 rather than NaN.
     */
    public double getAverage(String statId) {
        double sumValue = 0.0;
        int count = 0;

        for (Map<String, BnetDestinyHistoricalStatsValue> values : m_allValues) {
            final BnetDestinyHistoricalStatsValue statValue = values.get(statId);
            if (statValue != null && statValue.basic != null && statValue.basic.value != null) {
                sumValue += statValue.basic.value;
                count += 1;
            }
        }

        double result = 0.0;
        if (count > 0) {
            result = sumValue / (double)count;
        }

        return result;
    }

    /**
     * The sum is computed exactly as in getSum; the definition is whatever the cache returns for
     * the same stat ID.
     */
    public DataCalculatedHistoricalStat getSumWithDefinition(String statId) {
        final BnetDestinyHistoricalStatsDefinition def = m_cache.get(statId);

        final double sumValue = getSum(statId);

        return new DataCalculatedHistoricalStat(sumValue, def);
    }
}
