/*
 * Loads the General stats group for one character over the chosen day range and fills the shared
 * StatsHomeModel from the background success callback. newInstance keeps the caller's modes as the
 * modes to process, but requests those modes plus AllPvP and AllPvE. The summed general stats
 * therefore cover only the caller's modes, while the two aggregate collections are still present
 * for the K/D lookups. The background handler builds the time-played model, sums four general
 * stats across the processed modes, then writes the average K/D into the PvE and PvP recent-games
 * data sets.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsRecentGamesGraphListItem;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsTimePlayedListItem;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeValue;
import com.valdelor.bungiemobile.experiences.stats.statshome.StatsHomeModel;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyHistoricalStatsResultsUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.HistoricalStatsValueCollection;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class StatsHomeHistoricalStatsLoader extends BnetServiceLoaderDestiny.GetHistoricalStats<StatsHomeModel> {

    /**
     * Keeps two lists: the caller's list, unchanged, becomes the process list, and a grown copy
     * becomes the request list. For example, [Story] gives the request [Story, AllPvP, AllPvE] and
     * the process list [Story]. [AllPvP] gives the request [AllPvP, AllPvE] and the process list
     * [AllPvP].
     */
    public static StatsHomeHistoricalStatsLoader newInstance(final Context context, DestinyCharacterId ddci, List<BnetDestinyActivityModeType> activityModeTypesToLoad, final StatsHistoricalPeriodOption periodOption) {
        // Only the requested modes are processed
        final List<BnetDestinyActivityModeType> activityModeTypesToProcess = activityModeTypesToLoad;

        // Make a copy of the list
        activityModeTypesToLoad = new ArrayList<>(activityModeTypesToLoad);

        // Make sure we have allPvP
        if (!activityModeTypesToLoad.contains(BnetDestinyActivityModeType.AllPvP)) {
            // Each aggregate is added only when missing, so the request list never holds it twice.
            activityModeTypesToLoad.add(BnetDestinyActivityModeType.AllPvP);
        }

        // Make sure we have allPvE
        if (!activityModeTypesToLoad.contains(BnetDestinyActivityModeType.AllPvE)) {
            activityModeTypesToLoad.add(BnetDestinyActivityModeType.AllPvE);
        }

        // Only the day range is taken from the option; the month bounds are passed to the
        // constructor as null.
        final BnetPeriodType periodType = periodOption.getPeriodType();

        final DateTime dayStart = periodOption.getDayStart();
        final DateTime dayEnd = periodOption.getDayEnd();

        // Create our loader
        return new StatsHomeHistoricalStatsLoader(context, ddci, activityModeTypesToLoad, activityModeTypesToProcess, periodType, dayStart, dayEnd, null, null);
    }

    /**
     * Stat id whose per-mode average is read for the all-time K/D ratios below.
     */
    private static final String STAT_ID_KD_RATIO = DestinyHistoricalStat.KDa.getStatId();

    /**
     * Kept so the background handler can pick collections for the same period type that was
     * requested.
     */
    private BnetPeriodType m_savedPeriodType;
    /**
     * The caller's original list, without the added aggregates unless the caller already included
     * them.
     */
    private final List<BnetDestinyActivityModeType> m_activityModeTypesToProcess;

    private StatsHomeHistoricalStatsLoader(Context context,
                                          DestinyCharacterId ddci,
                                          List<BnetDestinyActivityModeType> activityModeTypeToLoad,
                                          List<BnetDestinyActivityModeType> activityModeTypesToProcess,
                                          BnetPeriodType periodType,
                                          DateTime dayStart,
                                          DateTime dayEnd,
                                          DateTime monthStart,
                                          DateTime monthEnd)
    {
        // The stats group list holds only General, so the response carries only general-group
        // stats for the request modes.
        super(context, ddci.m_membershipType, ddci.m_membershipId, ddci.m_characterId, periodType, activityModeTypeToLoad, new ArrayList<BnetDestinyStatsGroupType>() {
            {
                add(BnetDestinyStatsGroupType.General);
            }
        }, monthStart, monthEnd, dayStart, dayEnd);

        m_activityModeTypesToProcess = activityModeTypesToProcess;
        m_savedPeriodType = periodType;
    }

    /**
     * Left empty because all model updates are made in the background callback.
     */
    @Override
    protected void onLoadWithDataSuccess(final Context context, final StatsHomeModel model, final BnetDestinyHistoricalStatsResults data) {
        // Do nothing
    }

    // The general stats summed over all processed activities
    private static final DestinyHistoricalStat[] HISTORICAL_STATS = new DestinyHistoricalStat[] {
        DestinyHistoricalStat.Kills,
        DestinyHistoricalStat.CriticalKills,
        DestinyHistoricalStat.ActivitiesEntered,
        DestinyHistoricalStat.AbilityKills,
    };

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetDestinyHistoricalStatsResults data) {
        // Reads the model and its definition cache, which all the stats-home loaders share.
        StatsHomeModel model = getModel();

        // Get the stats definition from the model
        BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache = model.getHistoricalStatsDefinitionCache();

        // Only the processed modes are collected here, so the aggregates that newInstance added do
        // not enter the sums or the time-played model.
        List<ActivityModeTypeValue<HistoricalStatsValueCollection>> hsvcList = BnetDestinyHistoricalStatsResultsUtilities.getAllActivityStatsCollections(m_activityModeTypesToProcess, statsDefinitionCache, this.m_savedPeriodType, data);

        StatsTimePlayedListItem.Model timePlayedModel = new StatsTimePlayedListItem.Model(context, hsvcList);
        model.setTimePlayedModel(timePlayedModel);

        // Calculate the values for the stats and store them to be shown in the UI
        List<DataCalculatedHistoricalStat> generalStats = new ArrayList<>();
        for (DestinyHistoricalStat stat : HISTORICAL_STATS) {
            final String statId = stat.getStatId();
            // Every stat in the array is added to the list, including one whose total stays 0.
            BnetDestinyHistoricalStatsDefinition def = statsDefinitionCache.get(statId);

            // This is the sum over all the activities
            double statSum = 0;
            // Sums one stat across the mode collections; for example, Kills of 10 in one mode and
            // 5 in another give 15.
            for (ActivityModeTypeValue<HistoricalStatsValueCollection> hsvc : hsvcList) {
                final HistoricalStatsValueCollection statsCollection = hsvc.getValue();
                final double sum = statsCollection.getSum(statId);

                statSum += sum;
            }

            DataCalculatedHistoricalStat calcStat = new DataCalculatedHistoricalStat(statSum, def);
            generalStats.add(calcStat);
        }
        // The list is in the order of HISTORICAL_STATS.
        model.populateGeneralHistoricalStats(generalStats);

        // The K/D ratios come from the allPvE and allPvP collections
        HistoricalStatsValueCollection allPvE = BnetDestinyHistoricalStatsResultsUtilities.getActivityStatsCollections(BnetDestinyActivityModeType.AllPvE, statsDefinitionCache, this.m_savedPeriodType, data);
        HistoricalStatsValueCollection allPvP = BnetDestinyHistoricalStatsResultsUtilities.getActivityStatsCollections(BnetDestinyActivityModeType.AllPvP, statsDefinitionCache, this.m_savedPeriodType, data);

        // The K/D ratio uses the collection average rather than the sum, since adding ratios would
        // not give a meaningful total.
        double allPvEKdRatio = allPvE.getAverage(STAT_ID_KD_RATIO);
        double allPvPKdRatio = allPvP.getAverage(STAT_ID_KD_RATIO);

        // false selects the PvE data set and true the PvP one, the same flag that
        // StatsHomeRecentGamesGraphLoader uses.
        StatsRecentGamesGraphListItem.Model.DataSet dataSetPvE = model.getDataSet(false);
        dataSetPvE.setAllTimeKdRatio(context, allPvEKdRatio);

        StatsRecentGamesGraphListItem.Model.DataSet dataSetPvP = model.getDataSet(true);
        dataSetPvP.setAllTimeKdRatio(context, allPvPKdRatio);
    }
}
