/*
 * Picks one period's stats from a by-period stats record and wraps them in a
 * HistoricalStatsValueCollection built with the given definition cache.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

public class BnetDestinyHistoricalStatsByPeriodUtilities {
    /**
     * Daily and Monthly select their own fields; every other period type, including null, falls
     * through to allTime. A null record still yields a collection built from the cache alone, so
     * the result is never null.
     */
    public static HistoricalStatsValueCollection getStatValues(BnetDestinyHistoricalStatsByPeriod historicalStatsByPeriod, BnetPeriodType periodType, BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache) {
        if (historicalStatsByPeriod == null) {
            return new HistoricalStatsValueCollection(statsDefinitionCache);
        }

        if (periodType == BnetPeriodType.Daily) {
            return new HistoricalStatsValueCollection(statsDefinitionCache, historicalStatsByPeriod.daily);
        } else if (periodType == BnetPeriodType.Monthly) {
            return new HistoricalStatsValueCollection(statsDefinitionCache, historicalStatsByPeriod.monthly);
        } else {
            return new HistoricalStatsValueCollection(statsDefinitionCache, historicalStatsByPeriod.allTime);
        }
    }
}
