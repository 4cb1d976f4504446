package com.valdelor.bungiemobile.experiences.statsmode.recentgames;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.legend.listitems.DestinyActivityHistoryListItem;
import com.valdelor.bungiemobile.experiences.statsoverview.misc.ActivityHistoryProcessorTask;
import com.valdelor.bungiemobile.experiences.statsoverview.misc.DestinyActivityHistoryCache;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link TorrinoFragmentState} that handles loading recent games for a specific character and mode type.
 */
public class StatsModeRecentGamesFragmentState extends TorrinoFragmentState implements
        BnetServiceRequestDestiny.GetActivityHistory.Listener,
        ActivityHistoryProcessorTask.HistoryLoadListener {

    /**
     * This is the size of the page used when getting history data.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Both extras are filled by the generated injector, which throws if either is missing, so the
     * request code reads them without null checks.
     */
    @InjectExtra("CHARACTER_ID")
    DestinyCharacterId          m_characterId;
    @InjectExtra("MODE_TYPE")
    BnetDestinyActivityModeType m_modeType;

    private DestinyActivityHistoryCache           m_historyCache;
    private List<DestinyActivityHistoryListItem.Data> m_activities;

    private Listener           m_listener;

    /**
     * Only one page request runs at a time. requestNextActivityHistoryPage starts nothing while
     * this id is still active.
     */
    private int  m_activitiesRequestId;

    /* Loading state tracking */
    private int                       m_activityHistoryProcessorTaskId;
    private BnetServiceRequest        m_getActivityHistoryRequest;
    private int                       m_currentPage;
    /**
     * True when the last page came back full. It is passed to the adapter once processing of that
     * page finishes.
     */
    private boolean                   m_hasMore;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreateFragmentState() {
        m_historyCache = new DestinyActivityHistoryCache();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroyFragmentState() {
        m_historyCache = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof Listener) {
            m_listener = (Listener)m_mainFragment;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDetachFragmentState() {
        m_listener = null;
    }

    /**
     * Resets all state for this {@link TorrinoFragmentState} so all data get completely reloaded.
     */
    public void reset() {
        // Tasks and requests are cancelled first so that a late callback cannot append an old page
        // to the cleared list.
        cancelAllAsyncTasks();
        cancelAllServiceRequests();
        m_activities = null;
        m_historyCache = new DestinyActivityHistoryCache();
        m_currentPage = 0;
        m_getActivityHistoryRequest = null;
    }

    /**
     * Returns the activity history objects.
     * @return The activity history objects.
     */
    public List<DestinyActivityHistoryListItem.Data> getActivities() {
        return m_activities;
    }

    /**
     * Requests the next page of activity history.
     * @param context The current context.
     * @param adapterId The id of the adapter that should be associated with this request.
     * @param adapterSection The section of the adapter that should be associated with this request.
     * @return True if a request was started, false otherwise.
     */
    public boolean requestNextActivityHistoryPage(Context context,
                                                  int adapterId,
                                                  int adapterSection) {
        boolean result = false;
        // Returns false without a request when the context is null or a page is already loading,
        // so repeated triggers never fetch the same page twice.
        if (!isServiceRequestActive(m_activitiesRequestId) && m_getActivityHistoryRequest == null
                && context != null) {
            BnetServiceRequestDestiny.GetActivityHistory request = new BnetServiceRequestDestiny.GetActivityHistory(
                    m_characterId.m_membershipType.toString(),
                    m_characterId.m_membershipId,
                    "" + m_characterId.m_characterId,
                    "" + m_modeType,
                    Integer.toString(PAGE_SIZE),
                    Integer.toString(m_currentPage),
                    Boolean.toString(false));
            request.getActivityHistory(this, context);
            // Registering ties the request to the adapter section, which lets
            // setLoadableAdapterHasMore later update that section's has-more state.
            m_activitiesRequestId = registerServiceRequest(request, adapterId, adapterSection);
            result = true;
        }
        return result;
    }

    /**
     * Returns whether the activity history is loading.
     * @return True if the activity history is loading, false otherwise.
     */
    public boolean isLoadingActivityHistory() {
        return isServiceRequestActive(m_activitiesRequestId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onGetActivityHistorySuccess(BnetServiceRequestDestiny.GetActivityHistory request,
                                            BnetServiceResultDestinyActivityHistoryResults bnetServiceResultDestinyActivityHistoryResults) {

        // The page only advances on success, so after a failure the next call asks for the same
        // page again.
        m_currentPage++;
        // The page size is read back from the request, so the comparison matches what was asked
        // for.
        int pageSize = Integer.parseInt(request.m_count);
        BnetDestinyActivityHistoryResults results = bnetServiceResultDestinyActivityHistoryResults.data;
        m_hasMore = false;
        if (results != null && results.activities != null) {
            int resultSize = results.activities.size();
            // A full page means more may follow. With 10 requested, 10 results give true and 7
            // give false. Null data or a null list gives false.
            m_hasMore = resultSize >= pageSize;
        }
        // The next page is requested only after onHistoryLoaded, so no earlier processor task is
        // still running here.
        cancelAsyncTask(m_activityHistoryProcessorTaskId);

        ActivityHistoryProcessorTask cachePopulatorTask =
                new ActivityHistoryProcessorTask(m_historyCache, m_characterId, this);
        cachePopulatorTask.execute(results);
        m_activityHistoryProcessorTaskId = registerAsyncTask(cachePopulatorTask, true);

        // Kept until onHistoryLoaded, which needs it to report has-more after the background
        // processing ends.
        m_getActivityHistoryRequest = request;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onGetActivityHistoryFailure(BnetServiceRequestDestiny.GetActivityHistory request,
                                            ConnectionDataListener.ErrorType errorType,
                                            BnetPlatformErrorCodes errorCode,
                                            String errorMsg) {

        if (m_listener != null) {
            m_listener.onGetActivityHistoryFailure();
        }
        // On failure setLoadableAdapterHasMore is not called for this request.
        m_getActivityHistoryRequest = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onHistoryLoaded(List<DestinyActivityHistoryListItem.Data> activities) {
        if (activities != null) {
            // The list is created lazily, so getActivities returns null until the first page is
            // processed. Later pages are appended in arrival order.
            if (m_activities == null) {
                m_activities = new ArrayList<>(activities.size());
            }
            m_activities.addAll(activities);
        }

        // The listener is told of success even when processing produced a null list.
        if (m_listener != null) {
            m_listener.onGetActivityHistorySuccess();
        }
        setLoadableAdapterHasMore(m_getActivityHistoryRequest, m_hasMore);
        m_getActivityHistoryRequest = null;
    }

    /**
     * Listener for when recent games are loaded/not loaded.
     */
    public interface Listener {

        /**
         * Called when the activity history is successfully loaded.
         */
        void onGetActivityHistorySuccess();

        /**
         * Called when the activity history fails to load.
         */
        void onGetActivityHistoryFailure();
    }
}
