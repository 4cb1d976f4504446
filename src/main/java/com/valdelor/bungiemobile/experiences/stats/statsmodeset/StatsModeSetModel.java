/*
 * Holds the state behind one activity-mode-set stats screen: the data set for the recent-games
 * graph, a model for the best recent game, lists of historical stats and medals, and leaderboard
 * results. The fields are filled from outside through the populate and set methods and read back
 * through getters. Four definition caches are built lazily from the app's world database on first
 * request. The leaderboard success callback is present but does nothing, so leaderboard data
 * reaches this model only through setLeaderboardResults.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.data.DataStatsLeaderboardResults;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsRecentGamesGraphListItem;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.experiences.stats.viewholder.StatsActivityHistoryViewHolder;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardResults;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityTypeDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyDestinationDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.List;

public class StatsModeSetModel extends TorrinoLoaderModel implements BnetServiceLoaderDestiny.GetLeaderboards.SuccessHandler {
    private BnetDestinyHistoricalStatsDefinitionCache m_historicalStatsDefinitionCache;

    /**
     * Public and final so callers can fill its points directly. The constructor registers this
     * same instance with the graph model, so changes made here appear in that graph.
     */
    public final StatsRecentGamesGraphListItem.Model.DataSet dataSet = new StatsRecentGamesGraphListItem.Model.DataSet();
    private StatsRecentGamesGraphListItem.Model m_recentGamesGraphModel = new StatsRecentGamesGraphListItem.Model();

    /**
     * Created once and never replaced; callers fill it in place rather than assigning a new model.
     */
    public final StatsActivityHistoryViewHolder.Model bestRecentGameModel = new StatsActivityHistoryViewHolder.Model();

    private List<DataHistoricalStat> m_historicalStats;
    private List<DataCalculatedHistoricalStat> m_medals;

    private DataStatsLeaderboardResults m_leaderboardResults;

    private BnetDestinyActivityDefinitionCache m_activityDefinitionCache;
    private BnetDestinyActivityTypeDefinitionCache m_activityTypeDefinitionCache;
    private BnetDestinyDestinationDefinitionCache m_destinationDefinitionCache;

    public StatsModeSetModel() {
        // Set up the data set graph
        m_recentGamesGraphModel.addDataSet(dataSet);
    }

    /**
     * Only the set's name resource is used here; it becomes the graph data set's title, and the
     * modes inside the set are ignored.
     */
    public void setActivityModeTypeSet(final ActivityModeTypeSet activityModeTypeSet) {
        final int titleResId;

        titleResId = activityModeTypeSet.getNameResId();

        dataSet.setTitleResId(titleResId);
    }

    public StatsRecentGamesGraphListItem.Model getRecentGamesGraphModel() {
        return this.m_recentGamesGraphModel;
    }

    public void populateMedals(List<DataCalculatedHistoricalStat> medals) {
        this.m_medals = medals;
    }

    /**
     * Before populateMedals runs, or after it is given null, each call returns a fresh empty list
     * that is not stored, so items added to that list are lost.
     */
    public List<DataCalculatedHistoricalStat> getMedals() {
        return this.m_medals == null ? new ArrayList<DataCalculatedHistoricalStat>() : this.m_medals;
    }

    /**
     * Built on the first call from the world database and reused after that. The null check is not
     * synchronized, so two threads calling at once could each build a cache. The three getters
     * below follow the same pattern.
     */
    public BnetDestinyActivityDefinitionCache getActivityDefinitionCache() {
        if (m_activityDefinitionCache == null) {
            BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;
            m_activityDefinitionCache = new BnetDestinyActivityDefinitionCache(db);
        }

        return m_activityDefinitionCache;
    }

    public BnetDestinyActivityTypeDefinitionCache getActivityTypeDefinitionCache() {
        if (m_activityTypeDefinitionCache == null) {
            BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;
            m_activityTypeDefinitionCache = new BnetDestinyActivityTypeDefinitionCache(db);
        }

        return m_activityTypeDefinitionCache;
    }

    public BnetDestinyDestinationDefinitionCache getDestinationDefinitionCache() {
        if (m_destinationDefinitionCache == null) {
            BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;
            m_destinationDefinitionCache = new BnetDestinyDestinationDefinitionCache(db);
        }

        return m_destinationDefinitionCache;
    }

    public BnetDestinyHistoricalStatsDefinitionCache getHistoricalStatsDefinitionCache() {
        if (m_historicalStatsDefinitionCache == null) {
            BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;
            m_historicalStatsDefinitionCache = new BnetDestinyHistoricalStatsDefinitionCache(db);
        }

        return m_historicalStatsDefinitionCache;
    }

    public void populateHistoricalStats(List<DataHistoricalStat> historicalStats) {
        m_historicalStats = historicalStats;
    }

    /**
     * As with getMedals, a null field yields a new, unstored empty list, so callers never receive
     * null.
     */
    public List<DataHistoricalStat> getHistoricalStats() {
        return m_historicalStats == null ? new ArrayList<DataHistoricalStat>() : m_historicalStats;
    }

    @Override
    public void handleGetLeaderboardsSuccess(BnetDestinyLeaderboardResults data, BnetServiceLoaderDestiny.GetLeaderboards loader) {
    }

    public void setLeaderboardResults(DataStatsLeaderboardResults results) {
        this.m_leaderboardResults = results;
    }

    /**
     * Returns null until setLeaderboardResults has been called.
     */
    public DataStatsLeaderboardResults getLeaderboardResults() {
        return this.m_leaderboardResults;
    }}
