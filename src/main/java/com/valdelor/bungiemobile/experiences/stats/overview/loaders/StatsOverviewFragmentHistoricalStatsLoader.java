/*
 * Requests a character's all-time historical stats in the General group and reduces them, per
 * activity mode, into AllTimeStat entries plus three maxima for the stats overview model. The
 * whole result is built in the background callback. It iterates the model's activity mode types
 * and skips those without an activity type definition. For the kept modes it tracks the largest
 * kills, games-entered and time-played values, then calls populateStats. The foreground callback
 * is empty, so the model receives the data during the background pass.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.overview.StatsOverviewFragmentModel;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.AllTimeStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyHistoricalStatsResultsUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The loader used by the character all time stats.
 */
public class StatsOverviewFragmentHistoricalStatsLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<StatsOverviewFragmentModel> {
    /**
     * Constructs a new stats overview fragment historical stats loader.
     * @param context            the context
     * @param destinyCharacterId the character id
     */
    public StatsOverviewFragmentHistoricalStatsLoader(Context context, DestinyCharacterId destinyCharacterId, List<BnetDestinyActivityModeType> activityModeTypes) {
        // The period is fixed to AllTime and the stats groups to a single General entry; the four
        // trailing arguments are passed as null.
        super(
                context,
                destinyCharacterId.m_membershipType,
                destinyCharacterId.m_membershipId,
                destinyCharacterId.m_characterId,
                BnetPeriodType.AllTime,
                activityModeTypes,
                new ArrayList<BnetDestinyStatsGroupType>() {{
                    // The double-brace initializer builds an anonymous ArrayList subclass whose
                    // instance block adds General as its only element.
                    add(BnetDestinyStatsGroupType.General);
                }},
                null,
                null,
                null,
                null
        );
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetDestinyHistoricalStatsResults data) {
        final StatsOverviewFragmentModel model = getModel();
        // A null result returns without calling populateStats, leaving the model as it was.
        if (data == null) {
            return;
        }

        // Iteration follows the model's list of modes, not the activityModeTypes given to the
        // constructor.
        final List<BnetDestinyActivityModeType> activityModeTypes = model.getActivityModeTypes();
        final Map<BnetDestinyActivityModeType, AllTimeStat> allTimeStatsMap = new HashMap<>();
        final Map<String, BnetDestinyHistoricalStatsDefinition> statsDefinitionCache = new HashMap<>();
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so each
        // maximum starts just above zero and values of zero or below leave it unchanged.
        double localMaxKills = Double.MIN_VALUE;
        double localMaxGamesEntered = Double.MIN_VALUE;
        double localMaxTimePlayed = Double.MIN_VALUE;

        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        for (BnetDestinyActivityModeType activityModeType : activityModeTypes) {
            final BnetDestinyActivityTypeDefinition activityTypeDefinition = model.getActivityTypeDefinition(activityModeType, worldDatabase);
            // Modes without an activity type definition get no map entry and do not affect the
            // maxima.
            if (activityTypeDefinition == null) {

                continue;
            }
            final BnetDestinyHistoricalStatsByPeriod statsByActivityModeAllTime = BnetDestinyHistoricalStatsResultsUtilities.getStatsByActivityModeType(data, activityModeType);
            // statsDefinitionCache is shared across all modes in this pass.
            final AllTimeStat allTimeStat = new AllTimeStat(activityModeType, activityTypeDefinition, statsByActivityModeAllTime, statsDefinitionCache);
            allTimeStatsMap.put(activityModeType, allTimeStat);

            final double newKills = allTimeStat.getStatValue(DestinyHistoricalStat.Kills);
            final double maxGamesEnteredOrCleared = allTimeStat.getStatValue(DestinyHistoricalStat.ActivitiesEntered);
            final double newTimePlayed = allTimeStat.getStatValue(DestinyHistoricalStat.TimePlayed);
            // Each maximum is taken across modes on its own, so the three can come from different
            // modes.
            localMaxKills = Math.max(localMaxKills, newKills);
            localMaxGamesEntered = Math.max(localMaxGamesEntered, maxGamesEnteredOrCleared);
            localMaxTimePlayed = Math.max(localMaxTimePlayed, newTimePlayed);

            // The maximum starts at Double.MIN_VALUE, so no games entered yet means it has not grown past it
            if(localMaxGamesEntered <= Double.MIN_VALUE){
                // Example: if the first mode has 0 games entered and 5 cleared, the maximum stays
                // at Double.MIN_VALUE, so the cleared count lifts it to 5. Once any mode has
                // raised it, cleared counts are no longer consulted.
                final double maxGamesCleared = allTimeStat.getStatValue(DestinyHistoricalStat.ActivitiesCleared);
                localMaxGamesEntered = Math.max(localMaxGamesEntered, maxGamesCleared);
            }
        }
        // If no mode was kept, the map is empty and all three maxima are still Double.MIN_VALUE.
        model.populateStats(allTimeStatsMap, localMaxKills, localMaxGamesEntered, localMaxTimePlayed);
    }

    /**
     * Left empty because populateStats already ran in the background pass.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, StatsOverviewFragmentModel model, BnetDestinyHistoricalStatsResults data) {
    }

}
