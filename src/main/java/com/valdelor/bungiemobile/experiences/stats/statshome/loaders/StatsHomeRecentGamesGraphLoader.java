/*
 * Requests the last 20 activities in AllPvP or AllPvE for one character, keeps those inside the
 * period option's interval, and fills that mode's recent-games data set. The first kept activity
 * becomes the model's most recent game when none is held or when it is strictly later than the one
 * held. A PvP instance and a PvE instance can both write to the same model, and the later game
 * stays whatever order they finish in. On failure the data set is filled with null.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataActivityHistory;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsRecentGamesGraphListItem;
import com.valdelor.bungiemobile.experiences.stats.statshome.StatsHomeModel;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetServiceResultDestinyActivityHistoryResultsUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class StatsHomeRecentGamesGraphLoader extends BnetServiceLoaderDestiny.GetActivityHistory<StatsHomeModel> {
    /**
     * Selects both the requested aggregate mode and which data set of the model is filled.
     */
    private boolean m_isPvp;
    /**
     * Time window used to filter the returned activities.
     */
    private Interval m_interval;

    public StatsHomeRecentGamesGraphLoader(Context context, DestinyCharacterId ddci, final StatsHistoricalPeriodOption periodOption, final boolean isPvp) {
        // The mode follows isPvp, the count is NUM_ACTIVITIES, and the page index is 0.
        super(context, ddci.m_membershipType, ddci.m_membershipId, ddci.m_characterId,
                isPvp ? BnetDestinyActivityModeType.AllPvP : BnetDestinyActivityModeType.AllPvE,
                NUM_ACTIVITIES, 0, false);
        m_isPvp = isPvp;
        m_interval = periodOption.getInterval();
    }

    private static final int NUM_ACTIVITIES = 20;

    @Override
    protected void onLoadWithDataSuccess(final Context context, final StatsHomeModel model, final BnetServiceResultDestinyActivityHistoryResults data) {
        // Do nothing
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyActivityHistoryResults data) {
        StatsHomeModel model = getModel();

        // First update the PvP or PvE data set
        List<BnetDestinyHistoricalStatsPeriodGroup> activities = BnetServiceResultDestinyActivityHistoryResultsUtilities.getStatsPeriodGroups(data, m_interval);
        // The data set is filled even when no activity falls inside the interval.
        StatsRecentGamesGraphListItem.Model.DataSet dataset = model.getDataSet(m_isPvp);
        dataset.populateRecentGames(context, activities);

        // Now let's see if we can replace the most recent game ...

        // If there are no activities, then don't even try
        if (activities.size() > 0) {

            // The first filtered group is the only one offered as the most recent game.
            BnetDestinyHistoricalStatsPeriodGroup statsPeriodGroup = activities.get(0);
            possibleReplaceLatestGame(statsPeriodGroup, model);
        }
    }

    /**
     * Per-activity stats attached to the candidate game before it can replace the stored one.
     */
    private static final DestinyHistoricalStat[] HISTORICAL_STATS = new DestinyHistoricalStat[] {
            DestinyHistoricalStat.Kills,
            DestinyHistoricalStat.Score,
            DestinyHistoricalStat.KDa,
            DestinyHistoricalStat.Standing
    };

    /**
     * Builds an activity history from the group and swaps it into mostRecentGameModel only when it
     * is newer. A group with no period, or one that DataActivityHistory cannot build, leaves the
     * model untouched.
     */
    private void possibleReplaceLatestGame(final BnetDestinyHistoricalStatsPeriodGroup statsPeriodGroup, final StatsHomeModel model) {

        final DateTime period = statsPeriodGroup.period;
        if (period != null) {

            final BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache = model.getHistoricalStatsDefinitionCache();

            final DataActivityHistory dateActivityHistory = DataActivityHistory.newInstance(
                    statsPeriodGroup,
                    model.getActivityDefinitionCache(),
                    model.getActivityTypeDefinitionCache(),
                    model.getDestinationDefinitionCache(),
                    statsDefinitionCache);
            // newInstance can return null, and in that case the stored game is kept.
            if (dateActivityHistory != null) {
                // Need to add the historical stats into this
                for (DestinyHistoricalStat dhs : HISTORICAL_STATS) {
                    final String statId = dhs.getStatId();
                    dateActivityHistory.addHistoricalStat(statId, statsDefinitionCache);
                }

                // -- Figure out what to replace

                boolean replaceIt;
                if (model.mostRecentGameModel.activityHistory == null) {
                    // Always replace
                    replaceIt = true;
                } else {
                    // isAfter is strict, so a game with the same timestamp as the stored one does
                    // not replace it.
                    boolean isAfter = period.isAfter(model.mostRecentGameModel.activityHistory.getDateTime());
                    replaceIt = isAfter;
                }

                if (replaceIt) {
                    model.mostRecentGameModel.activityHistory = dateActivityHistory;
                }
            }
        }
    }

    /**
     * Populating with null still gives the data set a state to show after an error, instead of
     * leaving it unfilled.
     */
    @Override
    protected void onLoadInBackgroundWithDataFailure(final Context context, final BnetPlatformErrorCodes errorCode, final String message) {
        StatsHomeModel model = getModel();

        StatsRecentGamesGraphListItem.Model.DataSet dataset = model.getDataSet(m_isPvp);
        dataset.populateRecentGames(context, null);
    }
}
