/*
 * Loads a character's most recent activities from the activity-history service and turns each one
 * into a DataStatsHistory row for the stats overview model. The background callback clears and
 * refills m_allActivityHistoryData. For each activity it looks up the activity definition,
 * activity type, destination and four stat entries in the world database. The foreground callback
 * then hands that same list to the model. Activities whose details or definition hashes are
 * missing are dropped, so the list can be shorter than the requested count.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.data.DataStatsHistory;
import com.valdelor.bungiemobile.experiences.stats.overview.StatsOverviewFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generic parameter fixes the model type that onLoadWithDataSuccess receives.
 */
public class StatsOverviewFragmentActivityHistoryLoader extends BnetServiceLoaderDestiny.GetActivityHistory<StatsOverviewFragmentModel> {
    /**
     * Number of activities requested in one call, passed to the base constructor as the count
     * argument.
     */
    private static final int ACTIVITY_COUNT = 10;
    /**
     * Written in the background callback and read in onLoadWithDataSuccess, so it holds whatever
     * the latest successful background pass produced.
     */
    private List<DataStatsHistory> m_allActivityHistoryData = new ArrayList<>();

    /**
     * Constructs a new activity history loader
     * @param context the context
     * @param destinyCharacterId the character id
     * @param activityModeTypes the activity mode types (not used)
     */
    public StatsOverviewFragmentActivityHistoryLoader(Context context, DestinyCharacterId destinyCharacterId, List<BnetDestinyActivityModeType> activityModeTypes) {
        // The activityModeTypes argument is ignored: the request always uses
        // BnetDestinyActivityModeType.None, ACTIVITY_COUNT, 0 and false, with membership type,
        // membership id and character id taken from the DestinyCharacterId.
        super(
                context,
                destinyCharacterId.m_membershipType,
                destinyCharacterId.m_membershipId,
                destinyCharacterId.m_characterId,
                BnetDestinyActivityModeType.None,
                ACTIVITY_COUNT,
                0,
                false
        );
    }

    /**
     * Returns null when the activity has no values map or no entry under the stat's id. Otherwise
     * it wraps the value with whatever getHistoricalStatDefinition returns, with no null check on
     * that definition.
     */
    private DataHistoricalStat getStatDef(BnetDestinyHistoricalStatsPeriodGroup activity, DestinyHistoricalStat destinyHistoricalStat,
                                          Map<String, BnetDestinyHistoricalStatsDefinition> statsDefinitionCache,
                                          BnetDatabaseWorld worldDatabase) {
        DataHistoricalStat statsDef = null;
        final String statId = destinyHistoricalStat.getStatId();
        final Map<String, BnetDestinyHistoricalStatsValue> activityValues = activity.values;

        if (activityValues != null && activityValues.containsKey(statId)) {
            final BnetDestinyHistoricalStatsValue statsValue = activityValues.get(statId);
            final BnetDestinyHistoricalStatsDefinition statsDefinition = getHistoricalStatDefinition(statId, statsDefinitionCache, worldDatabase);
            statsDef = new DataHistoricalStat(statsValue, statsDefinition);
        }

        return statsDef;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyActivityHistoryResults data) {
        // Cleared before the null checks so a response without activities leaves an empty list
        // rather than rows from an earlier load.
        m_allActivityHistoryData.clear();

        // A missing layer anywhere in the response ends the pass with the list empty.
        if (data == null || data.data == null || data.data.activities == null) {
            return;
        }
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // One map per kind of definition, created fresh for each load and shared by every activity
        // in the loop.
        final Map<Long, BnetDestinyActivityDefinition> activityDefinitionCache=new HashMap<>();
        final Map<Long, BnetDestinyActivityTypeDefinition> activityTypeDefinitionCache=new HashMap<>();
        final Map<Long, BnetDestinyDestinationDefinition> destinationDefinitionCache=new HashMap<>();
        final Map<String, BnetDestinyHistoricalStatsDefinition> statsDefinitionCache = new HashMap<>();

        final BnetDestinyActivityHistoryResults activityHistoryResults = data.data;

        for (BnetDestinyHistoricalStatsPeriodGroup activity : activityHistoryResults.activities) {
            // Without a reference id there is no activity hash to look up, so the activity is
            // skipped rather than added with missing definitions.
            if (activity.activityDetails == null ||activity.activityDetails.referenceId == null){
                continue;
            }
            final BnetDestinyHistoricalStatsActivity activityDetails = activity.activityDetails;
            final Long activityHash = activityDetails.referenceId;
            final BnetDestinyActivityDefinition activityDefinition = getActivityDefinition(activityHash, activityDefinitionCache, worldDatabase);
            // Both hashes are unboxed to long just below, so a null in either would throw; such
            // activities are skipped instead.
            if (activityDefinition == null || activityDefinition.activityTypeHash == null || activityDefinition.destinationHash == null) {
                continue;
            }
            final long activityTypeHash = activityDefinition.activityTypeHash;
            final long destinationHash = activityDefinition.destinationHash;
            // Unlike a missing activity definition, a null type or destination definition does not
            // skip the activity; it is passed to DataStatsHistory as is.
            final BnetDestinyActivityTypeDefinition activityTypeDefinition = getActivityTypeDefinition(activityTypeHash, activityTypeDefinitionCache, worldDatabase);
            final BnetDestinyDestinationDefinition destinationDefinition = getDestinationDefinition(destinationHash, destinationDefinitionCache, worldDatabase);

            // Each of these is null when the activity's values lack that stat, and
            // DataStatsHistory receives the null.
            final DataHistoricalStat killsDef = getStatDef(activity, DestinyHistoricalStat.Kills, statsDefinitionCache, worldDatabase);
            final DataHistoricalStat deathsDef = getStatDef(activity, DestinyHistoricalStat.Deaths, statsDefinitionCache, worldDatabase);
            final DataHistoricalStat assistsDef = getStatDef(activity, DestinyHistoricalStat.Assists, statsDefinitionCache, worldDatabase);
            final BnetDestinyActivityModeType activityModeType = activity.activityDetails.mode;
            final boolean isPvp = BnetDestinyActivityModeTypeUtilities.isPvp(activityModeType);
            // The fourth column depends on the mode: if isPvp reports the mode as PvP the Score
            // stat is used, otherwise KDa.
            final DataHistoricalStat lastDef = getStatDef(activity, isPvp ? DestinyHistoricalStat.Score : DestinyHistoricalStat.KDa, statsDefinitionCache, worldDatabase);

            final DataStatsHistory activityHistoryData = new DataStatsHistory(
                    activity,
                    activityDefinition,
                    activityTypeDefinition,
                    destinationDefinition,
                    killsDef,
                    deathsDef,
                    assistsDef,
                    lastDef
            );

            // Rows keep the order of the service's activities list, minus any skipped entries.
            m_allActivityHistoryData.add(activityHistoryData);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, StatsOverviewFragmentModel model, BnetServiceResultDestinyActivityHistoryResults data) {
        model.populateAllActivityHistoryData(m_allActivityHistoryData);
    }

    /**
     * Checks the map first and queries the world database when the map has no entry; a null hash
     * returns null without either lookup.
     */
    private static BnetDestinyActivityDefinition getActivityDefinition(Long activityHash, Map<Long, BnetDestinyActivityDefinition> activityDefinitionCache, BnetDatabaseWorld worldDatabase){
        BnetDestinyActivityDefinition activityDefinition = null;

        if (activityHash != null) {
            activityDefinition = activityDefinitionCache.get(activityHash);
            if (activityDefinition == null) {
                activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityHash);
            }
        }

        return activityDefinition;
    }

    /**
     * Same map-then-database order; the hash is a primitive long, so no null guard is needed.
     */
    private static BnetDestinyActivityTypeDefinition getActivityTypeDefinition(long activityTypeHash, Map<Long, BnetDestinyActivityTypeDefinition> activityTypeDefinitionCache, BnetDatabaseWorld worldDatabase){
        BnetDestinyActivityTypeDefinition activityTypeDefinition = activityTypeDefinitionCache.get(activityTypeHash);
        if (activityTypeDefinition == null) {
            activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityTypeHash);
        }
        return activityTypeDefinition;
    }

    /**
     * Same map-then-database order as the activity type lookup.
     */
    private static BnetDestinyDestinationDefinition getDestinationDefinition(long destinationHash, Map<Long, BnetDestinyDestinationDefinition> destinationDefinitionCache, BnetDatabaseWorld worldDatabase){
        BnetDestinyDestinationDefinition destinationDefinition = destinationDefinitionCache.get(destinationHash);
        if (destinationDefinition == null) {
            destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(destinationHash);
        }
        return destinationDefinition;
    }

    /**
     * Keyed by the stat id string; a null id returns null, otherwise the map is checked before the
     * world database.
     */
    private static BnetDestinyHistoricalStatsDefinition getHistoricalStatDefinition(String statId, Map<String, BnetDestinyHistoricalStatsDefinition> statsDefinitionCache, BnetDatabaseWorld worldDatabase){
        BnetDestinyHistoricalStatsDefinition statsDefinition = null;

        if (statId != null) {
            statsDefinition = statsDefinitionCache.get(statId);
            if (statsDefinition == null) {
                statsDefinition = worldDatabase.getBnetDestinyHistoricalStatsDefinition(statId);
            }
        }
        return statsDefinition;
    }
}
