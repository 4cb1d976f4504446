/*
 * Turns a page of a character's activity history into row data for the recent-games list and
 * caches the raw results. populate replaces the row list and writes the results to the app data
 * cache under the character's stats overview history key. It then builds one row per activity from
 * definitions looked up in a history cache, plus selected stat values. getDataItems hands the
 * fragment the same list that populate fills, so its contents change on the next populate.
 */
package com.valdelor.bungiemobile.experiences.statsmode.recentgames;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.legend.listitems.DestinyActivityHistoryListItem;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.DestinyActivityHistoryCache;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.StatInfo;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class StatsModeRecentGamesModel extends TorrinoLoaderModel {
    /**
     * Supplies the cache key and is set once in the constructor.
     */
    private final DestinyCharacterId m_destinyCharacterId;
    private List<DestinyActivityHistoryListItem.Data> m_dataItems = new ArrayList<>();
    /**
     * Looks up the activity, activity type, destination and stat definitions by hash or id for
     * every row.
     */
    private DestinyActivityHistoryCache m_activityHistoryCache = new DestinyActivityHistoryCache();

    public StatsModeRecentGamesModel(@NotNull DestinyCharacterId destinyCharacterId) {
        m_destinyCharacterId = destinyCharacterId;
    }

    public void populate(@NotNull final BnetDestinyActivityHistoryResults historyResults) {
        // Clearing first makes each populate replace the rows; with no activities the list ends up
        // empty.
        m_dataItems.clear();

        // Cache the results under the character's stats overview history key
        final CacheItem<BnetDestinyActivityHistoryResults> statsModeOverviewHistoryCacheItem = new CacheItem<>(DataCacheUtilities.Keys.getStatsOverviewHistoryKey(m_destinyCharacterId), historyResults);
        // The cache write happens first, whether or not any activities are present.
        BnetApp.dataCache().putObject(statsModeOverviewHistoryCacheItem);

        if (historyResults.activities != null) {
            for (final BnetDestinyHistoricalStatsPeriodGroup activity : historyResults.activities) {
                final BnetDestinyActivityDefinition activityDef = m_activityHistoryCache.getActivityDef(activity.activityDetails.referenceId);
                // The type and destination are resolved through hashes taken from the activity
                // definition, so the activity definition must be looked up first.
                final BnetDestinyActivityTypeDefinition activityTypeDef = m_activityHistoryCache.getActivityTypeDef(activityDef.activityTypeHash);
                final BnetDestinyDestinationDefinition destDef = m_activityHistoryCache.getDestinationDef(activityDef.destinationHash);
                final StatInfo kills = getStatDef(activity, DestinyHistoricalStat.Kills);
                final StatInfo deaths = getStatDef(activity, DestinyHistoricalStat.Deaths);
                final StatInfo killDeathAssists = getStatDef(activity, DestinyHistoricalStat.Assists);

                final BnetDestinyActivityModeType activityModeDef = activity.activityDetails.mode;
                // The last stat is Score when the activity's own mode is PvP and KDa otherwise.
                // The choice uses each activity's mode, not the mode the list was requested for.
                final StatInfo lastScore = getStatDef(activity, BnetDestinyActivityModeTypeUtilities.isPvp(activityModeDef) ? DestinyHistoricalStat.Score : DestinyHistoricalStat.KDa);

                final DestinyActivityHistoryListItem.Data data = new DestinyActivityHistoryListItem.Data(activity, activityDef, activityTypeDef, destDef, kills, deaths, killDeathAssists, lastScore);
                m_dataItems.add(data);
            }
        }
    }

    @NotNull
    public List<DestinyActivityHistoryListItem.Data> getDataItems() {
        // Returns the live list rather than a copy, so the fragment reads whatever the latest
        // populate left.
        return m_dataItems;
    }

    /**
     * Builds a StatInfo from an activity's value for the given stat together with that stat's
     * definition. It returns null when the activity has no values map or lacks that stat id, so
     * any of the four stats on a row may be null. For example, an activity whose values hold kills
     * and deaths but not assists yields null for Assists.
     */
    private StatInfo getStatDef(BnetDestinyHistoricalStatsPeriodGroup activity, DestinyHistoricalStat destinyHistoricalStat) {
        StatInfo statInfo = null;
        final String killsId = destinyHistoricalStat.getStatId();
        final Map<String, BnetDestinyHistoricalStatsValue> values = activity.values;
        if (values != null && values.containsKey(killsId)) {
            final BnetDestinyHistoricalStatsValue statsValue = values.get(killsId);
            final BnetDestinyHistoricalStatsDefinition statsDef = m_activityHistoryCache.getStatDef(killsId);

            statInfo = new StatInfo(statsValue, statsDef);
        }
        return statInfo;
    }
}
