/*
 * Fetches one page of a character's activity history for a given mode and turns it into
 * DataActivityHistory items for the shared StatsRecentGamesModel. The background callback converts
 * the raw activities using the model's definition caches and attaches four extra stats to each
 * item. It keeps the result in a field, which the success callback later appends to the model's
 * list and then clears. Pages therefore accumulate in the model, and the fragment redraws from
 * that full list.
 */
package com.valdelor.bungiemobile.experiences.stats.recentgames;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.data.DataActivityHistory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityTypeDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyDestinationDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.List;

class StatsRecentGamesLoader extends BnetServiceLoaderDestiny.GetActivityHistory<StatsRecentGamesModel> {

    private static final String TAG = StatsRecentGamesLoader.class.getSimpleName();

    /**
     * Activities requested per page. This size and the page number passed in are the only paging
     * inputs this loader sets.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Extra stats attached to every item, added in this order for each history.
     */
    private static final DestinyHistoricalStat[] HISTORICAL_STATS = new DestinyHistoricalStat[]{
            DestinyHistoricalStat.Kills,
            DestinyHistoricalStat.KDa,
            DestinyHistoricalStat.Score,
            DestinyHistoricalStat.Standing,
    };

    /**
     * Carries the converted page from the background callback to onLoadWithDataSuccess. It is null
     * whenever there is nothing to append.
     */
    private List<DataActivityHistory> m_activityHistories;

    public StatsRecentGamesLoader(final Context context, final DestinyCharacterId destinyCharacterId, final BnetDestinyActivityModeType activityModeType, final int page) {
        super(context, destinyCharacterId.m_membershipType, destinyCharacterId.m_membershipId, destinyCharacterId.m_characterId, activityModeType, PAGE_SIZE, page, false);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyActivityHistoryResults result) {
        // Reset first so that a result with no data, or a null activity list, leaves nothing
        // behind from an earlier run to be appended again.
        m_activityHistories = null;

        if ( (result != null) && (result.data != null) && (result.data.activities != null) ) {
            // The caches come from the shared model, so their lazily created instances are reused
            // across pages instead of being rebuilt for each loader.
            final StatsRecentGamesModel statsDetailsModel = getModel();
            final List<BnetDestinyHistoricalStatsPeriodGroup> activities = result.data.activities;

            final BnetDestinyActivityDefinitionCache destinyActivityDefinitionCache = statsDetailsModel.getActivityDefinitionCache();
            final BnetDestinyActivityTypeDefinitionCache destinyActivityTypeDefinitionCache = statsDetailsModel.getActivityTypeDefinitionCache();
            final BnetDestinyDestinationDefinitionCache destinyDestinationDefinitionCache = statsDetailsModel.getDestinationDefinitionCache();
            final BnetDestinyHistoricalStatsDefinitionCache destinyHistoricalStatsDefinitionCache = statsDetailsModel.getHistoricalStatsDefinitionCache();
            m_activityHistories = DataActivityHistory.newInstances(activities, destinyActivityDefinitionCache, destinyActivityTypeDefinitionCache, destinyDestinationDefinitionCache, destinyHistoricalStatsDefinitionCache);

            for (final DataActivityHistory activityHistory : m_activityHistories) {
                for (final DestinyHistoricalStat historicalStat : HISTORICAL_STATS) {
                    activityHistory.addHistoricalStat(historicalStat, destinyHistoricalStatsDefinitionCache);
                }
            }
        }
    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(final Context context, final BnetPlatformErrorCodes errorCode, final String message) {
        super.onLoadInBackgroundWithDataFailure(context, errorCode, message);
        // Clearing here means a failed page adds no rows, even if an earlier background pass had
        // filled the field.
        m_activityHistories = null;
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final StatsRecentGamesModel model, final BnetServiceResultDestinyActivityHistoryResults result)
    {
        // Appends rather than replaces. For example, pages of 20, 20 and 5 activities leave 45
        // items in the model. Setting the field back to null afterwards stops the same batch from
        // being added twice if this callback runs again.
        if ( m_activityHistories != null ) {
            model.activityHistories.addAll(m_activityHistories);
            m_activityHistories = null;
        }
    }
}
