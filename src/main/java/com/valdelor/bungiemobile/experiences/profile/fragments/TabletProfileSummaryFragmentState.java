/*
 * Holds the non-view work behind the tablet profile summary: a per-hash cache of class, race and
 * gender definitions, and a stats pipeline. requestStats sends one historical-stats request at a
 * time for a character over four activity modes. Success and failure both start a collate task,
 * whose result is stored and reported through the Listener taken from the main fragment. The
 * Listener is set only between attach and detach, so callbacks that arrive while detached update
 * state without notifying anyone.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.legend.tasks.CollateStatsTask;
import com.valdelor.bungiemobile.experiences.statsoverview.misc.StatsOverview;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.utilities.StatsUtil;

import java.util.ArrayList;
import java.util.List;

public class TabletProfileSummaryFragmentState extends TorrinoFragmentState implements BnetServiceRequestDestiny.GetHistoricalStats.Listener, CollateStatsTask.Listener {

    private       Listener                      m_listener;
    /**
     * Id of the stats request in flight. requestStats checks it to refuse a second concurrent
     * request.
     */
    private       int                           m_statsRequestId;
    /**
     * Character of the latest request; updateStats passes it to each collate task.
     */
    private       DestinyCharacterId            m_requestedCharacterId;
    private       DataCache                     m_dataCache;
    private       StatsOverview                 m_statsOverview;
    /**
     * Lets a new request cancel a collate task still running for the previous one.
     */
    private       int                           m_collateStatsTaskId;
    private       List<BnetDestinyActivityModeType> m_activityModeTypes;

    /**
     * Keyed by definition hash and holds mixed definition types, so each getter checks the type of
     * what it finds.
     */
    private       LongSparseArray<Object>       m_databaseCache;

    public interface Listener {
        void onGetStatsOverviewSuccess();
        void onGetStatsOverviewFailure();
    }

    @Override
    protected void onCreateFragmentState() {
        // Modes sent with every stats request and also passed to the collate task.
        m_activityModeTypes = new ArrayList<>();
        m_activityModeTypes.add(BnetDestinyActivityModeType.Story);
        m_activityModeTypes.add(BnetDestinyActivityModeType.Strike);
        m_activityModeTypes.add(BnetDestinyActivityModeType.Patrol);
        m_activityModeTypes.add(BnetDestinyActivityModeType.Control);

        m_dataCache = BnetApp.dataCache();

        m_databaseCache = new LongSparseArray<>(8);
    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // Only a main fragment that implements Listener receives callbacks. Otherwise m_listener
        // stays null and every notification is skipped.
        if (m_mainFragment instanceof Listener) {
            m_listener = (Listener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_listener = null;
    }

    public StatsOverview getStatsOverview() {
        return m_statsOverview;
    }

    /**
     * A cached entry of the right type is returned without a query. On a miss with the world
     * database ready, the result is stored even when null. A stored null fails the instanceof
     * check, so that hash is queried again next time. When the database is not ready, null is
     * returned and nothing is cached. An entry of another definition type under the same hash is
     * overwritten by this lookup's result.
     */
    public BnetDestinyClassDefinition getClassDefinition(Long hash) {
        Object item = m_databaseCache.get(hash);
        if (item instanceof BnetDestinyClassDefinition) {
            return (BnetDestinyClassDefinition) item;
        } else if (BnetApp.assetManager().isWorldDatabaseReady()) {
            BnetDestinyClassDefinition ret = BnetApp.assetManager().worldDatabase.getBnetDestinyClassDefinition(hash);
            m_databaseCache.put(hash, ret);
            return ret;
        }
        return null;
    }
    /**
     * Same cache rules as getClassDefinition, applied to race definitions.
     */
    public BnetDestinyRaceDefinition getRaceDefinition(Long hash) {
        Object item = m_databaseCache.get(hash);
        if (item instanceof BnetDestinyRaceDefinition) {
            return (BnetDestinyRaceDefinition) item;
        } else if (BnetApp.assetManager().isWorldDatabaseReady()) {
            BnetDestinyRaceDefinition ret = BnetApp.assetManager().worldDatabase.getBnetDestinyRaceDefinition(hash);
            m_databaseCache.put(hash, ret);
            return ret;
        }
        return null;
    }
    /**
     * Same cache rules as getClassDefinition, applied to gender definitions.
     */
    public BnetDestinyGenderDefinition getGenderDefinition(Long hash) {
        Object item = m_databaseCache.get(hash);
        if (item instanceof BnetDestinyGenderDefinition) {
            return (BnetDestinyGenderDefinition) item;
        } else if (BnetApp.assetManager().isWorldDatabaseReady()) {
            BnetDestinyGenderDefinition ret = BnetApp.assetManager().worldDatabase.getBnetDestinyGenderDefinition(hash);
            m_databaseCache.put(hash, ret);
            return ret;
        }
        return null;
    }


    /**
     *
     * @param characterId The characterId for the stats to request.
     * @return True if the request began, false other wise
     */
    public boolean requestStats(DestinyCharacterId characterId) {
        // Returns false without side effects when a stats request is still active or no activity
        // is attached.
        Activity activity = getActivity();
        if (!isServiceRequestActive(m_statsRequestId) && activity != null) {
            // Builds the modes list from the four types set in onCreateFragmentState, and asks for
            // the General stats group over all time.
            String modesList = StatsUtil.getModesList(m_activityModeTypes);
            String statsList = BnetDestinyStatsGroupType.General.toString();

            BnetServiceRequestDestiny.GetHistoricalStats req = new BnetServiceRequestDestiny.GetHistoricalStats(
                    characterId.m_membershipType.toString(),
                    characterId.m_membershipId,
                    characterId.m_characterId+"",
                    BnetPeriodType.AllTime.toString(),
                    modesList,
                    statsList,
                    null,
                    null,
                    null,
                    null
            );
            // The request is started before it is registered. Any collate task from the previous
            // request is cancelled before the new character is recorded.
            req.getHistoricalStats(this, activity);
            m_statsRequestId = registerServiceRequest(req);
            cancelAsyncTask(m_collateStatsTaskId);
            m_requestedCharacterId = characterId;
            return true;
        }
        return false;
    }

    /**
     * The response goes straight to the collate task; success is reported only once collation
     * finishes.
     */
    @Override
    public void onGetHistoricalStatsSuccess(BnetServiceRequestDestiny.GetHistoricalStats request, BnetDestinyHistoricalStatsResults response) {
        updateStats(response);
    }

    @Override
    public void onGetHistoricalStatsFailure(BnetServiceRequestDestiny.GetHistoricalStats request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorStatus) {
        // Failure still runs the collate task, with a null response, and then reports failure. If
        // the task then calls onStatsOverviewLoaded, the listener also receives a success
        // callback.
        updateStats(null);
        if (m_listener != null) {
            m_listener.onGetStatsOverviewFailure();
        }
    }

    @Override
    public void onStatsOverviewLoaded(StatsOverview overview) {
        // Stored before notifying, so the listener can read it through getStatsOverview right
        // away.
        m_statsOverview = overview;
        if (m_listener != null) {
            m_listener.onGetStatsOverviewSuccess();
        }
    }

    /**
     * Each call starts a new task for the most recently requested character and replaces the
     * stored task id.
     */
    private void updateStats(BnetDestinyHistoricalStatsResults response) {
        CollateStatsTask collateStatsTask = new CollateStatsTask(m_dataCache, m_requestedCharacterId, m_activityModeTypes, this);
        collateStatsTask.execute(response);
        m_collateStatsTaskId = registerAsyncTask(collateStatsTask, true);
    }
}
