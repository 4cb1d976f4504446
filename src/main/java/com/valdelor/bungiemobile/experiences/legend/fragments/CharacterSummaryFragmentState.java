/*
 * Holds the data behind the summary screen of one character, whose id arrives as the CHARACTER_ID
 * extra. A nested event handler is resumed and paused with the fragment. It takes character
 * summary events, stores the summary and reports its state. Separately, getActivityHistory
 * requests the character's recent activity, builds a CharacterSummaryModel from it in a
 * ProcessDataTask, and then reports success. Both flows notify the main fragment through Listener,
 * but only when that fragment implements it. The fragment then reads the results back through the
 * two getters.
 */
package com.valdelor.bungiemobile.experiences.legend.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterSummaryEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterSummaryChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryModel;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.f2prateek.dart.InjectExtra;

/**
 * Acts as the listener for its own activity history requests, so success and failure come back to
 * this class.
 */
public class CharacterSummaryFragmentState extends TorrinoFragmentState implements BnetServiceRequestDestiny.GetActivityHistory.Listener {
    @InjectExtra("CHARACTER_ID")
    DestinyCharacterId m_destinyCharacterId;

    /**
     * With the next constant, sent as strings in each history request: a count of 25 and page 0.
     */
    private static final int ACTIVITY_HISTORY_COUNT = 25;
    private static final int ACTIVITY_HISTORY_PAGE = 0;
    /**
     * Null until a history load finishes, and null again after reset.
     */
    private CharacterSummaryModel m_characterSummaryModel;
    /**
     * Replaced on each success or loading event; a failed event leaves the previous value in
     * place.
     */
    private BnetDestinyCharacterSummary m_character;

    /**
     * Id of the last registered history request, checked so that a call made while it is still
     * active does nothing.
     */
    private int m_getActivityHistoryRequestId;

    /**
     * Set only when the main fragment implements Listener and cleared on detach, so dispatches
     * made while no listener is set are dropped.
     */
    private Listener m_listener;
    private CharacterEventHandler m_characterEventHandler;

    @Override
    protected void onCreateFragmentState() {
        // Built from the injected id; a field initializer would run in the constructor, before the
        // injector can set that id.
        m_characterEventHandler = new CharacterEventHandler(m_destinyCharacterId);
    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Event delivery follows resume and pause, so summary events are handled only between
        // onResume and onPause.
        m_characterEventHandler.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        m_characterEventHandler.pause();
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof Listener) {
            m_listener = (Listener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_listener = null;
    }

    public CharacterSummaryModel getCharacterSummaryModel() {
        return m_characterSummaryModel;
    }

    public BnetDestinyCharacterSummary getCharacterSummary() {
        return m_character;
    }

    /**
     * Drops the model but keeps m_character, so a later getActivityHistory has to rebuild the
     * model.
     */
    public void reset() {
        cancelAllServiceRequests();
        cancelAllAsyncTasks();
        m_characterSummaryModel = null;
    }

    public void getActivityHistory(Context context) {
        // Prevents a duplicate history request while one with the stored id is active.
        if (!isServiceRequestActive(m_getActivityHistoryRequestId)) {

            String membershipType = m_destinyCharacterId.m_membershipType.toString();
            String destinyMembershipId = m_destinyCharacterId.m_membershipId;
            String characterId = m_destinyCharacterId.m_characterId;
            BnetServiceRequestDestiny.GetActivityHistory requestHistory = new BnetServiceRequestDestiny.GetActivityHistory(membershipType, destinyMembershipId, characterId, ""+ BnetDestinyActivityModeType.None, String.valueOf(ACTIVITY_HISTORY_COUNT), String.valueOf(ACTIVITY_HISTORY_PAGE), "false");
            // Listeners hear Loading before the request is registered and sent, so Loading comes
            // before the result's own state.
            dispatchHistoryListener(DestinyDataState.Loading);

            // The id is stored before the request starts, so the active check on the next call can
            // see it.
            m_getActivityHistoryRequestId = registerServiceRequest(requestHistory);
            requestHistory.getActivityHistory(this, context);
        }
    }

    private void dispatchHistoryListener(DestinyDataState state) {
        if (m_listener != null) {
            m_listener.onCharacterHistoryStateChanged(state);
        }
    }

    private void dispatchCharacterListener(DestinyDataState state) {
        if (m_listener != null) {
            m_listener.onCharacterSummaryStateChanged(state);
        }
    }

    /**
     * Building the model is left to a registered ProcessDataTask, so the history state stays
     * Loading until that task posts its result.
     */
    @Override
    public void onGetActivityHistorySuccess(BnetServiceRequestDestiny.GetActivityHistory request, BnetServiceResultDestinyActivityHistoryResults result) {
        BnetDestinyActivityHistoryResults history = result.data;
        ProcessDataTask task = new ProcessDataTask();
        registerAsyncTask(task, true);
        task.execute(history);
    }

    @Override
    public void onGetActivityHistoryFailure(BnetServiceRequestDestiny.GetActivityHistory request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
        // The error type, code and message are dropped; listeners only hear Failed.
        dispatchHistoryListener(DestinyDataState.Failed);
    }

    // CLASSES
    private class CharacterEventHandler extends DestinyCharacterSummaryEventHandler {
        public CharacterEventHandler(DestinyCharacterId destinyCharacterId) {
            super(destinyCharacterId);
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyCharacterSummaryChangedEvent destinyCharacterEvent) {
            // Success and loading events both store the event data, so getCharacterSummary can
            // return what arrived while loading.
            m_character = destinyCharacterEvent.getData();
            dispatchCharacterListener(DestinyDataState.LoadSuccess);
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyCharacterSummaryChangedEvent destinyCharacterEvent) {
            m_character = destinyCharacterEvent.getData();
            dispatchCharacterListener(DestinyDataState.Loading);
        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyCharacterSummaryChangedEvent destinyCharacterEvent) {
            dispatchCharacterListener(DestinyDataState.Failed);
        }
    }

    /**
     * Turns raw activity history into a CharacterSummaryModel in doInBackground, then stores it
     * and reports LoadSuccess.
     */
    private class ProcessDataTask extends TorrinoAsyncTask<BnetDestinyActivityHistoryResults, Void, CharacterSummaryModel> {

        @Override
        protected CharacterSummaryModel doInBackground(BnetDestinyActivityHistoryResults... params) {
            CharacterSummaryModel model = null;
            // With no argument the model stays null, and onPostExecuteTask still reports
            // LoadSuccess with a null model.
            if (params != null && params.length != 0) {
                BnetDestinyActivityHistoryResults destinyActivityHistoryResults = params[0];
                model = new CharacterSummaryModel(destinyActivityHistoryResults);
            }
            return model;
        }

        @Override
        protected void onPostExecuteTask(CharacterSummaryModel characterSummaryModelProperty) {
            m_characterSummaryModel = characterSummaryModelProperty;
            dispatchHistoryListener(DestinyDataState.LoadSuccess);
        }
    }

    /**
     * The main fragment implements this to hear history state and summary state separately; the
     * data itself is read through the getters.
     */
    public interface Listener {
        void onCharacterHistoryStateChanged(DestinyDataState state);
        void onCharacterSummaryStateChanged(DestinyDataState state);
    }
}
