/*
 * Turns a fetched activity history into list rows for one character. The caller hands the task a
 * history result. Its background step first writes the raw result to the app data cache under that
 * character's stats-overview history key. It then walks each activity, resolving the activity,
 * activity type and destination definitions and four stats through the shared
 * DestinyActivityHistoryCache. The finished list goes to the HistoryLoadListener through the
 * post-execute hook, and null goes there instead when the input is missing or has no activities
 * list.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.misc;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities.Keys;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.legend.listitems.DestinyActivityHistoryListItem.Data;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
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

public class ActivityHistoryProcessorTask extends TorrinoAsyncTask<BnetDestinyActivityHistoryResults, Void, List<Data>> {
    /**
     * Receives either the built rows or null, so implementations must handle both.
     */
    public interface HistoryLoadListener
    {
        public void onHistoryLoaded(List<Data> historyItems);
    }

    private final DestinyCharacterId           m_characterId;
    /**
     * Supplies memoized definitions for every activity in a run, so an activity hash that repeats
     * across the history is read from the world database once.
     */
    private final DestinyActivityHistoryCache  m_cache;
    private final HistoryLoadListener          m_listener;

    public ActivityHistoryProcessorTask(DestinyActivityHistoryCache cache, DestinyCharacterId characterId, HistoryLoadListener listener){
        m_cache = cache;
        m_listener = listener;
        m_characterId = characterId;
    }

    @Override
    protected List<Data> doInBackground(BnetDestinyActivityHistoryResults... params) {
        // Only the first argument is used, and every one of these empty cases returns null rather
        // than an empty list.
        if(params == null || params.length <= 0 || params[0] == null || params[0].activities == null)
        {
            return null;
        }

        List<Data> data = new ArrayList<>();
        BnetDestinyActivityHistoryResults results = params[0];
        // The raw result is cached before any row is built, so it is stored even when row building
        // stops partway.
        CacheItem<BnetDestinyActivityHistoryResults> cacheItem = new CacheItem<>(Keys.getStatsOverviewHistoryKey(m_characterId), results);
        BnetApp.dataCache().putObject(cacheItem);

        for (BnetDestinyHistoricalStatsPeriodGroup activity : results.activities) {
            BnetDestinyActivityDefinition activityDef = m_cache.getActivityDef(activity.activityDetails.referenceId);
            BnetDestinyActivityTypeDefinition activityTypeDef = m_cache.getActivityTypeDef(activityDef.activityTypeHash);
            BnetDestinyDestinationDefinition destinationDef = m_cache.getDestinationDef(activityDef.destinationHash);

            StatInfo killsDef = getStatDef(activity, DestinyHistoricalStat.Kills);
            StatInfo deathsDef = getStatDef(activity, DestinyHistoricalStat.Deaths);
            StatInfo assistsDef = getStatDef(activity, DestinyHistoricalStat.Assists);
            BnetDestinyActivityModeType modeType = activity.activityDetails.mode;
            // Holds the fourth stat slot, whose meaning depends on the mode, as chosen just below.
            StatInfo kdaef;

            // In PvP modes this slot carries Score instead of KDa, so code reading a row's last
            // StatInfo must check the mode to know which stat it shows.
            if(BnetDestinyActivityModeTypeUtilities.isPvp(modeType))
                kdaef = getStatDef(activity, DestinyHistoricalStat.Score);
            else
                kdaef = getStatDef(activity, DestinyHistoricalStat.KDa);

            // Any of the four StatInfo arguments may be null, because getStatDef returns null for
            // a stat the activity lacks.
            Data item = new Data(activity, activityDef, activityTypeDef, destinationDef, killsDef, deathsDef, assistsDef, kdaef);
            data.add(item);
        }

        return data;
    }

    /**
     * Returns null when the activity has no values map or the map lacks this stat id. Otherwise it
     * pairs the activity's value with the definition from the shared cache, which may itself be
     * null when the world database has none.
     */
    private StatInfo getStatDef(BnetDestinyHistoricalStatsPeriodGroup activity, DestinyHistoricalStat destinyHistoricalStat) {
        final String statId = destinyHistoricalStat.getStatId();
        StatInfo statInfo = null;

        Map<String, BnetDestinyHistoricalStatsValue> stats = activity.values;

        if (stats != null && stats.containsKey(statId))
        {
            final BnetDestinyHistoricalStatsValue statsValue = stats.get(statId);
            final BnetDestinyHistoricalStatsDefinition statsDef = m_cache.getStatDef(statId);

            statInfo = new StatInfo(statsValue, statsDef);
        }

        return statInfo;
    }

    @Override
    protected void onPostExecuteTask(List<Data> data) {
        // With no listener set, the result is dropped.
        if(m_listener != null)
            m_listener.onHistoryLoaded(data);
    }

}
