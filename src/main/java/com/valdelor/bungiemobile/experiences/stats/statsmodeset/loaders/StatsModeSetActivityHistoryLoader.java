/*
 * Fetches a character's recent activity history for one mode and fills two parts of the shared
 * StatsModeSetModel: the single best recent game and the recent games data set. The background
 * callback first narrows the returned period groups to the interval of the chosen period option.
 * It then picks the group with the most kills, wraps it using the four definition caches held by
 * the model, and attaches a fixed set of stats. Only after that does it hand the same filtered
 * groups to the data set.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataActivityHistory;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.StatsModeSetModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetServiceResultDestinyActivityHistoryResultsUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityTypeDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyDestinationDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.List;
import java.util.Map;

import org.joda.time.Interval;

public class StatsModeSetActivityHistoryLoader extends BnetServiceLoaderDestiny.GetActivityHistory<StatsModeSetModel> {
    /**
     * Added to the best game in array order, so reordering this array reorders the stats on that
     * game.
     */
    final static private DestinyHistoricalStat[] HISTORICAL_STATS = { DestinyHistoricalStat.Kills, DestinyHistoricalStat.Score, DestinyHistoricalStat.KDa, DestinyHistoricalStat.Standing };
    final static private String STAT_ID_KILLS = DestinyHistoricalStat.Kills.getStatId();
    /**
     * Passed to the request as its activity count; the interval filter then works on whatever the
     * service returns.
     */
    final static private int NUM_ACTIVITIES = 20;
    /**
     * Supplies the interval used to filter period groups; set once in the constructor.
     */
    private StatsHistoricalPeriodOption m_periodOption;

    public StatsModeSetActivityHistoryLoader(Context context, BnetDestinyActivityModeType activityModeType, DestinyCharacterId destinyCharacterId, StatsHistoricalPeriodOption periodOption) {
        // Only the membership type, membership id and character id of destinyCharacterId are read
        // here.
        super(context, destinyCharacterId.m_membershipType, destinyCharacterId.m_membershipId, destinyCharacterId.m_characterId, activityModeType, NUM_ACTIVITIES, 0, false);

        m_periodOption = periodOption;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyActivityHistoryResults activityHistory) {
        StatsModeSetModel model = getModel();

        // Groups outside this interval are dropped before either consumer sees them, so the best
        // game and the recent games come from the same filtered list.
        Interval interval = m_periodOption.getInterval();
        List<BnetDestinyHistoricalStatsPeriodGroup> statsPeriodGroups = BnetServiceResultDestinyActivityHistoryResultsUtilities.getStatsPeriodGroups(activityHistory, interval);

        // Replaced on each load, and set to null when no group qualifies.
        model.bestRecentGameModel.activityHistory = findBestActivityHistory(
                statsPeriodGroups,
                model.getActivityDefinitionCache(),
                model.getActivityTypeDefinitionCache(),
                model.getDestinationDefinitionCache(),
                model.getHistoricalStatsDefinitionCache()
        );

        model.dataSet.populateRecentGames(context, statsPeriodGroups);
    }

    /**
     * Left empty because the model is already filled in the background callback.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, StatsModeSetModel model, BnetServiceResultDestinyActivityHistoryResults activityHistory) {
    }

    public DataActivityHistory findBestActivityHistory(List<BnetDestinyHistoricalStatsPeriodGroup> statsPeriodGroups, BnetDestinyActivityDefinitionCache activityDefinitionCache, BnetDestinyActivityTypeDefinitionCache activityTypeDefinitionCache, BnetDestinyDestinationDefinitionCache destinyDestinationDefinitionCache, BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache) {
        DataActivityHistory activityHistory = null;

        // Null input yields null rather than an exception, and so does a list with no usable kills
        // value or a null from DataActivityHistory.newInstance.
        if(statsPeriodGroups != null) {
            BnetDestinyHistoricalStatsPeriodGroup statsPeriodGroup = findMaxKillsStatsPeriodGroup(statsPeriodGroups);

            if(statsPeriodGroup != null) {
                activityHistory = DataActivityHistory.newInstance(statsPeriodGroup, activityDefinitionCache, activityTypeDefinitionCache, destinyDestinationDefinitionCache, statsDefinitionCache);
                if(activityHistory != null) {
                    // Runs only once the wrapper exists, and stats are added in HISTORICAL_STATS
                    // order along with the stats definition cache.
                    for(DestinyHistoricalStat historicalStat : HISTORICAL_STATS) {
                        String statId = historicalStat.getStatId();
                        activityHistory.addHistoricalStat(statId, statsDefinitionCache);
                    }
                }
            }
        }

        return activityHistory;
    }

    /**
     * This static method finds the stats period group with the highest number of kills
     */
    private static BnetDestinyHistoricalStatsPeriodGroup findMaxKillsStatsPeriodGroup(List<BnetDestinyHistoricalStatsPeriodGroup> statsPeriodGroups) {
        BnetDestinyHistoricalStatsPeriodGroup bestStatsPeriodGroup = null;

        // Starting at the most negative finite double lets the first group with any kills value
        // win, even a zero or negative one.
        double maxKills = -Double.MAX_VALUE;

        for(BnetDestinyHistoricalStatsPeriodGroup statsPeriodGroup : statsPeriodGroups) {
            BnetDestinyHistoricalStatsActivity activityDetails = statsPeriodGroup.activityDetails;
            // Groups missing activity details, a mode or a values map are skipped, as are those
            // whose kills entry or its basic value is null.
            if(activityDetails != null && activityDetails.mode != null && statsPeriodGroup.values != null) {
                Map<String, BnetDestinyHistoricalStatsValue> values = statsPeriodGroup.values;
                BnetDestinyHistoricalStatsValue val = values.get(STAT_ID_KILLS);
                if(val != null && val.basic != null && val.basic.value != null) {
                    double numKills = val.basic.value;
                    // The >= means ties go to the later group: for kills of 12, 7 and 12, the
                    // third group is returned.
                    if(numKills >= maxKills) {
                        bestStatsPeriodGroup = statsPeriodGroup;
                        maxKills = numKills;
                    }
                }
            }
        }

        // Null when no group passed the checks.
        return bestStatsPeriodGroup;
    }

}
