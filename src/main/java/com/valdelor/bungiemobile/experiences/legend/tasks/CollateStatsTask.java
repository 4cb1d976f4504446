/*
 * Collates one historical stats result into a StatsOverview on a background thread and hands it to
 * the listener. doInBackground caches the raw results under this character's stats-overview key.
 * It then builds one AllTimeStat per requested activity mode type, pairing each with its activity
 * type definition and its slice of the stats. While doing so it tracks the largest kills, games
 * entered and time played across the modes for the overview. The definition map is loaded on the
 * first run and kept for any later run of the same instance.
 */
package com.valdelor.bungiemobile.experiences.legend.tasks;

import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.AllTimeStat;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.StatsOverview;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyHistoricalStatsResultsUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collates historical stats into a stats overview
 */
public class CollateStatsTask extends TorrinoAsyncTask<BnetDestinyHistoricalStatsResults, Void, StatsOverview> {
    /**
     * Receives the finished overview on completion; the value is null when the task was run
     * without an argument.
     */
    public interface Listener {
        void onStatsOverviewLoaded(StatsOverview stats);
    }

   private final CollateStatsTask.Listener m_listener;
   private final DataCache m_dataCache;
   private final DestinyCharacterId m_characterId;
   private final List<BnetDestinyActivityModeType> m_activityModeTypes;
   /**
    * Maps activity type identifier to definition; left null until loadActivityTypeDefinitions
    * fills it on the first doInBackground call.
    */
   private SimpleArrayMap<String, BnetDestinyActivityTypeDefinition> m_activityTypeDefinitionMap;

    //--------------------------------------------------------------------------------
    /**
     * Construct a stats collation task
     * @param dataCache The current data cache
     * @param characterId The character id for the stats
     * @param activityModeTypes The activity mode types to collate stats for
     * @param listener Called when the task is complete
     */
    public CollateStatsTask(final DataCache dataCache, final DestinyCharacterId characterId, List<BnetDestinyActivityModeType> activityModeTypes, final CollateStatsTask.Listener listener) {
        m_dataCache = dataCache;
        m_characterId = characterId;
        m_activityModeTypes = activityModeTypes;
        m_listener = listener;
    }

    /**
     * Reads every activity type definition from the world database once; later calls return at
     * once because the map is already set. If two definitions share an identifier, the later one
     * replaces the earlier.
     */
    private void loadActivityTypeDefinitions() {
        if (m_activityTypeDefinitionMap != null) {
            return;
        }

        final List<BnetDestinyActivityTypeDefinition> activityTypeDefinitions = BnetApp.assetManager().worldDatabase.getAllBnetDestinyActivityTypeDefinition();
        // Sized to the list so the map does not grow while it is filled.
        m_activityTypeDefinitionMap = new SimpleArrayMap<>(activityTypeDefinitions.size());
        for (final BnetDestinyActivityTypeDefinition activityTypeDefinition : activityTypeDefinitions) {
            m_activityTypeDefinitionMap.put(activityTypeDefinition.identifier, activityTypeDefinition);
        }
    }

    //--------------------------------------------------------------------------------
    @Override
    protected StatsOverview doInBackground(final BnetDestinyHistoricalStatsResults... params) {
        // With no argument there is nothing to collate, so null goes to onPostExecuteTask and the
        // listener.
        if (params.length == 0) {
            return null;
        }

        loadActivityTypeDefinitions();

        // Keyed by mode type, so a mode listed twice keeps only its last AllTimeStat, though both
        // passes still feed the maxima.
        final Map<BnetDestinyActivityModeType, AllTimeStat> allTimeStats = new HashMap<>();
        final BnetDestinyHistoricalStatsResults hStatsResults = params[0];

        // One map is passed to every AllTimeStat built below, so they all share it for this run.
        final Map<String, BnetDestinyHistoricalStatsDefinition> statDefCache = new HashMap<>();
        // Double.MIN_VALUE is the smallest positive double; if the results are null or the mode
        // list is empty, all three maxima reach the overview with this value, and zero stats leave
        // it unchanged.
        double maxKills = Double.MIN_VALUE;
        double maxGamesEntered = Double.MIN_VALUE;
        double maxTimePlayed = Double.MIN_VALUE;

        // With null results nothing is cached and the overview gets an empty map.
        if (hStatsResults != null) {
            // Put it in the cache
            final CacheItem<BnetDestinyHistoricalStatsResults> cacheItem = new CacheItem<BnetDestinyHistoricalStatsResults>(
                DataCacheUtilities.Keys.getStatsOverviewKey(m_characterId),
                hStatsResults
            );
            // Stored before collating, under a key derived from the character id.
            m_dataCache.putObject(cacheItem);


            // Create all the time stats objects and compute maximums
            for (final BnetDestinyActivityModeType activityModeType : m_activityModeTypes) {

                // Get the activity type definition so we can get the activity type's name
                final String activityTypeIdentifier = BnetDestinyActivityModeTypeUtilities.getActivityTypeIdentifier(activityModeType);
                // Null when the identifier has no definition; it is passed to AllTimeStat as is.
                final BnetDestinyActivityTypeDefinition activityTypeDefinition = m_activityTypeDefinitionMap.get(activityTypeIdentifier);

                final BnetDestinyHistoricalStatsByPeriod hStatsForActivityType = BnetDestinyHistoricalStatsResultsUtilities.getStatsByActivityModeType(hStatsResults, activityModeType);
                final AllTimeStat allTimeStat = new AllTimeStat(activityModeType, activityTypeDefinition, hStatsForActivityType, statDefCache);

                allTimeStats.put(activityModeType, allTimeStat);

                final double kills = allTimeStat.getStatValue(DestinyHistoricalStat.Kills);
                final double activitiesEntered = allTimeStat.getStatValue(DestinyHistoricalStat.ActivitiesEntered);
                final double timePlayed = allTimeStat.getStatValue(DestinyHistoricalStat.TimePlayed);

                // Example: two modes with 120 and 300 kills give maxKills 300.
                maxKills = Math.max(maxKills, kills);
                maxGamesEntered = Math.max(maxGamesEntered, activitiesEntered);
                maxTimePlayed = Math.max(maxTimePlayed, timePlayed);

                // True only while every mode so far had no ActivitiesEntered above MIN_VALUE; then
                // this mode's ActivitiesCleared is used. Example: first mode entered 0, cleared 7
                // gives 7; a second mode entering 3 leaves 7 and skips the fallback.
                if (maxGamesEntered == Double.MIN_VALUE) {
                    // Fall back to activities cleared when no games entered value is recorded
                    final double activitiesCleared = allTimeStat.getStatValue(DestinyHistoricalStat.ActivitiesCleared);
                    maxGamesEntered = Math.max(maxGamesEntered, activitiesCleared);
                }
            }
        }

        return new StatsOverview(allTimeStats, maxKills, maxGamesEntered, maxTimePlayed);
    }

    //--------------------------------------------------------------------------------
    @Override
    protected void onPostExecuteTask(final StatsOverview result) {
        // With no listener the result is dropped.
        if (m_listener != null) {
            m_listener.onStatsOverviewLoaded(result);
        }
    }
}
