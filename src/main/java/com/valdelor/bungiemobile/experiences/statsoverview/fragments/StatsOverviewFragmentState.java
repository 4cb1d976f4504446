/*
 * Holds the data and requests behind one character's stats overview screen. initialize() runs
 * InitTask, which looks up cached historical stats and activity history in doInBackground and,
 * once finished, requests fresh data from the Destiny service for any item that is missing or
 * expired, while still using any cached copy. Cached and fresh results both go through updateStats
 * and updateActivityHistory, which start CollateStatsTask and ActivityHistoryProcessorTask. Their
 * callbacks store the StatsOverview and the activity list and notify the LoadListener. The
 * listener is set on attach and cleared on detach, so every notification is null-checked. reset(),
 * run from onCreateFragmentState, must come before initialize because it creates the data cache
 * reference, history cache and activity list.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.fragments;

import android.app.Activity;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.legend.listitems.DestinyActivityHistoryListItem;
import com.valdelor.bungiemobile.experiences.legend.tasks.CollateStatsTask;
import com.valdelor.bungiemobile.experiences.statsoverview.misc.ActivityHistoryProcessorTask;
import com.valdelor.bungiemobile.experiences.statsoverview.misc.DestinyActivityHistoryCache;
import com.valdelor.bungiemobile.experiences.statsoverview.misc.StatsOverview;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.utilities.StatsUtil;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.List;

public class StatsOverviewFragmentState extends TorrinoFragmentState
        implements
            BnetServiceRequestDestiny.GetHistoricalStats.Listener,
            BnetServiceRequestDestiny.GetActivityHistory.Listener,
            ActivityHistoryProcessorTask.HistoryLoadListener,
            CollateStatsTask.Listener {

    // Interfaces
    public interface LoadListener {
        /**
         * The success callbacks fire after collation or processing finishes, and also straight
         * from InitTask when the data is already in memory. Stats failure is reported only for a
         * failed service request.
         */
        void onGetHistoricalStatsSuccess();
        void onGetHistoricalStatsFailure();
        void onGetActivityHistorySuccess();
        void onGetActivityHistoryFailure();
    }

    // Constants
    private static final String TAG = StatsOverviewFragmentState.class.getSimpleName();

    // Constructor parameters
    @InjectExtra("CHARACTER_ID")
    DestinyCharacterId m_characterId;

    // Data
    private BnetDestinyHistoricalStatsResults m_historicalStats;
    /**
     * Shared by every ActivityHistoryProcessorTask started here, so each new page is processed
     * against the same cache. Replaced on reset.
     */
    private DestinyActivityHistoryCache m_historyCache;
    /**
     * Only reset reassigns this list. onHistoryLoaded clears and refills it in place. An empty
     * list counts as "not loaded" in InitTask.
     */
    private List<DestinyActivityHistoryListItem.Data> m_activities;
    /**
     * Fixed list of nine modes built once in onCreateFragmentState. It is used for both the stats
     * request and stats collation.
     */
    private List<BnetDestinyActivityModeType> m_activityModeTypes;
    private StatsOverview m_statsOverview;

    // Requests
    private int m_statsRequestId;
    /**
     * Checked with isServiceRequestActive so a second request of the same kind is not sent while
     * one is still active.
     */
    private int m_activitiesRequestId;
    private int m_initTaskId;
    private int m_collateStatsTaskId;
    private int m_cachePopulatorTaskId;

    // Data management
    private int m_historyPage;
    /**
     * Taken from BnetApp.dataCache() in reset. InitTask reads from it and CollateStatsTask
     * receives it.
     */
    private DataCache m_dataCache;

    // Listener
    private LoadListener m_loadListener;

    // Class
    private class InitTask extends TorrinoAsyncTask<Void, Void, Void> {
        /**
         * These are fields because doInBackground fills them and onPostExecuteTask reads them.
         * Each stays null when its data was already in memory and no lookup ran.
         */
        private ICacheItem<BnetDestinyHistoricalStatsResults> m_overviewCacheItem;
        private ICacheItem<BnetDestinyActivityHistoryResults> m_historyCacheItem;

        @Override
        protected Void doInBackground(Void... voids) {
            // Get the stats overview object from the cache
            if ( m_historicalStats == null ) {
                // The cache lookup is skipped when stats are already held, for example when
                // initialize runs again. reset does not clear m_historicalStats.
                m_overviewCacheItem =
                        m_dataCache.getObject(
                                DataCacheUtilities.Keys.getStatsOverviewKey(m_characterId) );
            }

            // Get the activity history object from the cache
            if ( m_activities == null || m_activities.isEmpty() ) {
                // An empty list is treated like null, which is the state right after reset.
                m_historyCacheItem =
                        m_dataCache.getObject(
                                DataCacheUtilities.Keys.getStatsOverviewHistoryKey(m_characterId) );
            }

            return null;
        }

        @Override
        protected void onPostExecuteTask(Void aVoid) {
            // Attempt to load the data requests if they weren't found in the cache or expired
            if ( m_historicalStats == null ) {
                // Stats overview
                // Request if not in cache or expired
                if ( m_overviewCacheItem == null || m_overviewCacheItem.isExpired() ) {
                    // A request is sent only when the cached item is missing or expired. Its
                    // response calls updateStats again and replaces the cached stats.
                    requestStats();
                }

                // Use the result from the cache even if it is expired
                if (m_overviewCacheItem != null) {
                    BnetDestinyHistoricalStatsResults historicalStats = m_overviewCacheItem.getObject();
                    // An expired item is still used, so stale stats show until the request
                    // returns. A null object from the item skips collation inside updateStats.
                    updateStats(historicalStats);
                }
            } else if ( m_loadListener != null ) {
                // The stats are already in memory, so success is reported at once without
                // collating again.
                m_loadListener.onGetHistoricalStatsSuccess();
            }

            if ( m_activities == null || m_activities.isEmpty() ) {
                // Activity History
                // Request if not in cache or expired
                if ( m_historyCacheItem == null || m_historyCacheItem.isExpired() ) {
                    // Same rule as for stats: request only when the cached history is missing or
                    // expired.
                    requestActivityHistory();
                }

                // Use the result from the cache even if it is expired
                if (m_historyCacheItem != null) {
                    BnetDestinyActivityHistoryResults historyResults = m_historyCacheItem.getObject();
                    // Expired cached history is processed anyway and shown until the fresh page
                    // arrives.
                    updateActivityHistory(historyResults);
                }
            } else if ( m_loadListener != null ) {
                // The activities are already loaded, so success is reported without reprocessing.
                m_loadListener.onGetActivityHistorySuccess();
            }
        }
    }

    // Fragment state lifecycle
    @Override
    protected void onCreateFragmentState() {
        // This order is the order passed to StatsUtil.getModesList and to CollateStatsTask.
        ArrayList<BnetDestinyActivityModeType> activityModeTypes = new ArrayList<>();
        activityModeTypes.add(BnetDestinyActivityModeType.Story);
        activityModeTypes.add(BnetDestinyActivityModeType.Strike);
        activityModeTypes.add(BnetDestinyActivityModeType.Raid);
        activityModeTypes.add(BnetDestinyActivityModeType.Patrol);
        activityModeTypes.add(BnetDestinyActivityModeType.Control);
        activityModeTypes.add(BnetDestinyActivityModeType.Team);
        activityModeTypes.add(BnetDestinyActivityModeType.FreeForAll);
        activityModeTypes.add(BnetDestinyActivityModeType.ThreeVsThree);
        activityModeTypes.add(BnetDestinyActivityModeType.Lockdown);
        m_activityModeTypes = activityModeTypes;

        // reset needs m_activityModeTypes only indirectly; it sets up the caches and the history
        // page used by the first requests.
        reset();
    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // If the main fragment does not implement LoadListener, every notification below is
        // skipped.
        if (m_mainFragment instanceof LoadListener) {
            m_loadListener = (LoadListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        // Cleared so results that arrive while detached do not call into the detached fragment.
        m_loadListener = null;
    }

    // Data retrieval
    public void reset() {
        // Active requests and tasks are cancelled before the caches they write into are replaced.
        cancelAllServiceRequests();
        cancelAllAsyncTasks();
        // Set to -1 so the next history request asks for page "0" (m_historyPage + 1).
        m_historyPage = -1;

        m_dataCache = BnetApp.dataCache();

        // m_historicalStats and m_statsOverview are not cleared, so a later InitTask still skips
        // the stats lookup once stats were loaded.
        m_historyCache = new DestinyActivityHistoryCache();
        m_activities = new ArrayList<>();
    }

    public BnetDestinyHistoricalStatsResults getHistoricalStats() {
        return m_historicalStats;
    }

    public StatsOverview getStatsOverview() {
        return m_statsOverview;
    }

    /**
     * Returns the live list that onHistoryLoaded clears and refills, not a snapshot.
     */
    public List<DestinyActivityHistoryListItem.Data> getActivities() {
        return m_activities;
    }

    public List<BnetDestinyActivityModeType> getActivityModeTypes() {
        return m_activityModeTypes;
    }

    public void initialize() {
        // Load the data from the cache
        InitTask initTask = new InitTask();
        initTask.execute();

        // The task is registered so reset can cancel it through cancelAllAsyncTasks.
        m_initTaskId = registerAsyncTask(initTask, true);
    }

    public void refresh() {
        // Request new data
        requestStats();
        // Both requests are sent regardless of cache freshness; each is skipped if one of its kind
        // is active. History uses the next page: after page 0 loads, m_historyPage is 0 and this
        // asks for "1".
        requestActivityHistory();
    }

    private boolean requestStats() {
        Activity activity = getActivity();

        boolean requestSent = false;
        // Nothing is sent, and false is returned, while a previous stats request is active or no
        // activity is attached.
        if ( !isServiceRequestActive(m_statsRequestId) && activity != null ) {
            String modeTypesString = StatsUtil.getModesList(m_activityModeTypes);
            String groups = BnetDestinyStatsGroupType.General.toString();

            // Requests all-time stats in the General group for the modes in m_activityModeTypes.
            // The character id is turned into a string by concatenation, and the last four
            // arguments are null.
            BnetServiceRequestDestiny.GetHistoricalStats request =
                    new BnetServiceRequestDestiny.GetHistoricalStats(
                            m_characterId.m_membershipType.toString(),
                            m_characterId.m_membershipId,
                            "" + m_characterId.m_characterId,
                            BnetPeriodType.AllTime.toString(),
                            modeTypesString,
                            groups,
                            null,
                            null,
                            null,
                            null );
            request.getHistoricalStats(this, activity);
            m_statsRequestId = registerServiceRequest(request);
            requestSent = true;
        }

        return requestSent;
    }

    private boolean requestActivityHistory() {
        Activity activity = getActivity();

        boolean requestSent = false;
        if ( !isServiceRequestActive(m_activitiesRequestId) && activity != null ) {
            // Asks for history in mode None with a page size of "10", at page m_historyPage + 1.
            // For example, after reset this is "0".
            BnetServiceRequestDestiny.GetActivityHistory request =
                    new BnetServiceRequestDestiny.GetActivityHistory(
                            m_characterId.m_membershipType.toString(),
                            m_characterId.m_membershipId,
                            "" + m_characterId.m_characterId,
                            "" + BnetDestinyActivityModeType.None,
                            "10",
                            String.valueOf(m_historyPage + 1),
                            "false");
            request.getActivityHistory(this, activity);
            m_activitiesRequestId = registerServiceRequest(request);
            requestSent = true;
        }

        return requestSent;
    }

    // Data processing
    private void updateStats(BnetDestinyHistoricalStatsResults historicalStats) {
        m_historicalStats = historicalStats;

        // Parse the results into stats
        if (m_historicalStats != null) {
            // The collated result comes back through onStatsOverviewLoaded, which stores it and
            // notifies the listener.
            CollateStatsTask collateStatsTask = new CollateStatsTask(m_dataCache, m_characterId, m_activityModeTypes, this);
            collateStatsTask.execute(historicalStats);
            m_collateStatsTaskId = registerAsyncTask(collateStatsTask, true);
        }
    }

    private void updateActivityHistory(BnetDestinyActivityHistoryResults historyResults) {
        // Add the returned history to the cache
        ActivityHistoryProcessorTask cachePopulatorTask = new ActivityHistoryProcessorTask(m_historyCache, m_characterId, this);
        cachePopulatorTask.execute(historyResults);

        m_cachePopulatorTaskId = registerAsyncTask(cachePopulatorTask, true);
    }

    // Stats
    @Override
    public void onGetHistoricalStatsSuccess(
            BnetServiceRequestDestiny.GetHistoricalStats request,
            BnetDestinyHistoricalStatsResults bnetDestinyHistoricalStatsResults ) {
        updateStats(bnetDestinyHistoricalStatsResults);
    }

    @Override
    public void onGetHistoricalStatsFailure(
            BnetServiceRequestDestiny.GetHistoricalStats request,
            ConnectionDataListener.ErrorType errorType,
            BnetPlatformErrorCodes errorCode,
            String errorStatus ) {
        // A failure clears m_historicalStats and starts no collation. m_statsOverview keeps its
        // previous value.
        updateStats(null);

        if ( m_loadListener != null ) {
            m_loadListener.onGetHistoricalStatsFailure();
        }
    }

    // Activity history
    @Override
    public void onGetActivityHistorySuccess( BnetServiceRequestDestiny.GetActivityHistory request, BnetServiceResultDestinyActivityHistoryResults bnetServiceResultDestinyActivityHistoryResults ) {
        // Unwraps the service result before processing.
        BnetDestinyActivityHistoryResults historyResults = bnetServiceResultDestinyActivityHistoryResults.data;
        updateActivityHistory(historyResults);

        // The page number is read back from the request's own page string, so the next request
        // asks for the page after this one. It is set only on success.
        m_historyPage = Integer.parseInt(request.m_page);
    }

    @Override
    public void onGetActivityHistoryFailure( BnetServiceRequestDestiny.GetActivityHistory request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorStatus ) {
        // A failure leaves m_activities and m_historyPage unchanged, so a retry asks for the same
        // page.
        if ( m_loadListener != null ) {
            m_loadListener.onGetActivityHistoryFailure();
        }
    }

    @Override
    public void onHistoryLoaded(List<DestinyActivityHistoryListItem.Data> dataItems) {
        // The list is replaced, not appended to. A null list leaves it empty but still reports
        // success.
        m_activities.clear();
        if (dataItems != null) {
            m_activities.addAll(dataItems);
        }

        if ( m_loadListener != null ) {
            m_loadListener.onGetActivityHistorySuccess();
        }
    }

    @Override
    public void onStatsOverviewLoaded(StatsOverview statsOverview) {
        // Stored before notifying so the listener can read it through getStatsOverview.
        m_statsOverview = statsOverview;

        if ( m_loadListener != null ) {
            m_loadListener.onGetHistoricalStatsSuccess();
        }
    }
}
