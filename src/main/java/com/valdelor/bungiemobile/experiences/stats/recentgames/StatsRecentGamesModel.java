/*
 * Holds the state shared across the paging loads of the recent-games list: the list of activity
 * histories gathered so far, plus four definition caches. Each cache is created on first request
 * from the app's world database and then reused for all later pages. The loaders read the caches
 * in the background and append each page to the list. prepareForRefresh empties the list so a
 * refresh starts from zero, while the caches are kept.
 */
package com.valdelor.bungiemobile.experiences.stats.recentgames;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderModel;
import com.valdelor.bungiemobile.experiences.stats.data.DataActivityHistory;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityTypeDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyDestinationDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.List;

class StatsRecentGamesModel extends PagingLoaderModel {
    private BnetDestinyActivityDefinitionCache m_activityDefinitionCache;
    private BnetDestinyActivityTypeDefinitionCache m_activityTypeDefinitionCache;
    private BnetDestinyDestinationDefinitionCache m_destinationDefinitionCache;
    private BnetDestinyHistoricalStatsDefinitionCache m_historicalStatsDefinitionCache;

    /**
     * Final and never replaced, so the loaders and the fragment always refer to the same list.
     * Only its contents change, through addAll in the loader and clear in prepareForRefresh.
     */
    public final List<DataActivityHistory> activityHistories = new ArrayList<>();

    /**
     * Lazy creation: the first call builds the cache, and every later call returns that same
     * instance. The three getters below follow the same pattern, each for its own definition type.
     */
    public BnetDestinyActivityDefinitionCache getActivityDefinitionCache() {
        if ( m_activityDefinitionCache == null ) {
            m_activityDefinitionCache = new BnetDestinyActivityDefinitionCache(BnetApp.assetManager().worldDatabase);
        }

        return m_activityDefinitionCache;
    }

    public BnetDestinyActivityTypeDefinitionCache getActivityTypeDefinitionCache() {
        if ( m_activityTypeDefinitionCache == null ) {
            m_activityTypeDefinitionCache = new BnetDestinyActivityTypeDefinitionCache(BnetApp.assetManager().worldDatabase);
        }

        return m_activityTypeDefinitionCache;
    }

    public BnetDestinyDestinationDefinitionCache getDestinationDefinitionCache() {
        if ( m_destinationDefinitionCache == null ) {
            m_destinationDefinitionCache = new BnetDestinyDestinationDefinitionCache(BnetApp.assetManager().worldDatabase);
        }

        return m_destinationDefinitionCache;
    }

    public BnetDestinyHistoricalStatsDefinitionCache getHistoricalStatsDefinitionCache() {
        if ( m_historicalStatsDefinitionCache == null ) {
            m_historicalStatsDefinitionCache = new BnetDestinyHistoricalStatsDefinitionCache(BnetApp.assetManager().worldDatabase);
        }

        return m_historicalStatsDefinitionCache;
    }

    @Override
    public void prepareForRefresh() {
        activityHistories.clear();
    }
}
