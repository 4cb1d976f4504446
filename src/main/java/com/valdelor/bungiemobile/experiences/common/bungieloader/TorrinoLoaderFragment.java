package com.valdelor.bungiemobile.experiences.common.bungieloader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;

import com.valdelor.bungiemobile.eventbus.commoneventhandlers.BusEventHandler;
import com.valdelor.bungiemobile.experiences.common.app.Dependency;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.DestinyDataState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.Instant;

/**
 * One model instance M is shared by every loader of this fragment. Loader ids 0 to
 * getNumAutomaticLoaders()-1 are the automatic loaders that refresh and reload restart. Other ids
 * join through startLoader, and all known ids decide whether the loading indicator shows.
 */
public abstract class TorrinoLoaderFragment<M extends TorrinoLoaderModel> extends TorrinoInjectedFragment implements LoaderManager.LoaderCallbacks<M>, BusEventHandler.Listener {
    private static final String TAG = TorrinoLoaderFragment.class.getSimpleName();

    private static final int                    EVENT_HANDLER_LOAD_ID_OFFSET    = 1000;
    /**
     * Key passed to showLoading/hideLoading to identify the loading state driven by this
     * fragment's loaders.
     */
    private static final int                    LOADER_LOAD_ID_OFFSET           = 2000;

    private M                                   m_model;
    private Handler                             m_uiHandler;
    /**
     * Only onCreate and startLoader add to this set; nothing removes from it. A destroyed loader
     * stays listed, but getLoader returns null for it, so isLoading skips it.
     */
    private Set<Integer>                        m_knownLoaderIndexes            = new HashSet<>();
    /**
     * Holds the time each loader id was last acknowledged. Clearing it makes the next result of
     * every loader count as new.
     */
    private Map<Integer, Instant>               m_loaderAckInstants             = new HashMap<>();

    /**
     * Set to true only inside onRefresh. The loaders that onRefresh re-creates synchronously
     * therefore get forceReload=true in getLoader.
     */
    private boolean                             m_isRefreshing                  = false;
    private List<BusEventHandler>               m_eventHandlers                 = new ArrayList<>();

    /**
     * Returns false for null or an already added handler. A handler added after resume is resumed
     * at once, since onResume has already run.
     */
    protected boolean addEventHandler(BusEventHandler eventHandler) {
        boolean success = (eventHandler != null && !m_eventHandlers.contains(eventHandler));
        if (success) {
            eventHandler.addListener(this);
            m_eventHandlers.add(eventHandler);
            if (isResumed()) {
                eventHandler.resume();
            }
        }
        return success;
    }

    @Override
    public void onStateChanged(BusEventHandler eventHandler, DestinyDataState state) {
        // The handler's list index is its loading id; handlers not in the list are ignored.
        int loadId = m_eventHandlers.indexOf(eventHandler);
        if (loadId != -1) {
            if (state == DestinyDataState.Loading) {
                showLoading(this, loadId + EVENT_HANDLER_LOAD_ID_OFFSET);
            } else {
                hideLoading(this, loadId + EVENT_HANDLER_LOAD_ID_OFFSET);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (BusEventHandler eventHandler : m_eventHandlers) {
            eventHandler.pause();
        }
    }

    /**
     * subclasses override this to return the proper number of loaders
     * @return proper number of loaders
     */
    protected int getNumAutomaticLoaders(){
        return 0;
    }

    /**
     * OnCreate, provides us with a ui handler and the model data the fragment is based on.
     * @param savedInstanceState unused
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_uiHandler = new Handler();
        // Create the model up front so onRefresh can call resetLoaderState on a non-null m_model.
        getModel();
        // Registers the automatic ids so isLoading checks them even before they are started.
        for (int autoLoaderIndex = 0; autoLoaderIndex < getNumAutomaticLoaders(); ++autoLoaderIndex) {
            m_knownLoaderIndexes.add(autoLoaderIndex);
        }
    }

    /**
     * called when the user has requested a refresh event.
     */
    @Override
    public void onRefresh() {
        m_isRefreshing = true;

        // Drop earlier acks so the refreshed results are acknowledged.
        m_loaderAckInstants.clear();
        m_model.prepareForRefresh();

        //refresh the automatic Loaders
        LoaderManager loaderManager = getLoaderManager();
        for (int autoLoaderIndex = 0; autoLoaderIndex < getNumAutomaticLoaders(); ++autoLoaderIndex) {
            // Reset the model state, then destroy before init. Without the destroy, initLoader
            // would reuse the existing loader instead of creating a new one.
            m_model.resetLoaderState(autoLoaderIndex);
            loaderManager.destroyLoader(autoLoaderIndex);
            loaderManager.initLoader(autoLoaderIndex, null, this);
        }

        //call updateLoading so we can show loading status feedback to the user
        updateLoading();

        //done refreshing
        m_isRefreshing = false;
    }

    /**
     * called when the user has requested a forced reload loading
     */
    @Override
    protected void onReload() {
        // The handler only exists after onCreate. Before that, a reload request does nothing.
        if (m_uiHandler != null) {
            m_uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the posted task runs, because the fragment may no longer
                    // be ready by then.
                    if (isReady()) {
                        LoaderManager loaderManager = getLoaderManager();
                        for (int autoLoaderIndex = 0; autoLoaderIndex < getNumAutomaticLoaders(); ++autoLoaderIndex) {
                            Loader<?> loader = loaderManager.getLoader(autoLoaderIndex);
                            // initLoader would keep a reset loader as it is, so a reset loader is
                            // restarted. A live or missing loader goes through initLoader instead.
                            if (loader != null && loader.isReset()) {
                                loaderManager.restartLoader(autoLoaderIndex, null, TorrinoLoaderFragment.this);
                            }else{
                                loaderManager.initLoader(autoLoaderIndex, null, TorrinoLoaderFragment.this);
                            }
                        }

                        //call updateLoading so we can show loading status feedback to the user
                        updateLoading();
                    }
                }
            });
        }
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * We force a view update here in case a loader finished while we were paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        for (BusEventHandler eventHandler : m_eventHandlers) {
            eventHandler.resume();
        }
        // We need to force it sometimes because we may have missed a loader callback while paused
        updateLoading();
        forceUpdateViews();
    }

    /**
     * Called when the fragment's view is being destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        m_loaderAckInstants.clear();
    }

    /**
     * Called before the fragment is completely destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        m_loaderAckInstants.clear();
    }

    /**
     * Called when the fragment has detached itself from the attached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        m_loaderAckInstants.clear();
    }

    /**
     * Called immediately after onCreateView.
     * @param view The view created as the root
     * @param savedInstanceState unused
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m_loaderAckInstants.clear();
    }

    /**
     * called when we expect to need to use another loader.
     * @param newLoaderIndex the new loader index to add
     * @param forceCreate whether or not to force create a new loader
     */
    public void startLoader(int newLoaderIndex, boolean forceCreate) {
        // Does nothing when not ready; the index is not recorded in that case either.
        if (isReady()){
            m_knownLoaderIndexes.add(newLoaderIndex);
            LoaderManager loaderManager = getLoaderManager();
            if (forceCreate) {
                // Destroying first makes initLoader create a fresh loader rather than reuse the
                // existing one.
                loaderManager.destroyLoader(newLoaderIndex);
            }
            loaderManager.initLoader(newLoaderIndex, null, this);
            updateLoading();
        }
    }

    /**
     * called when we wish to destroy a loader, so we don't get in a stuck loading state
     * @param loaderId the loader ID to destroy.
     */
    protected void destroyLoader(int loaderId){
        LoaderManager loaderManager = getLoaderManager();
        // The id stays in m_knownLoaderIndexes, and the loading indicator is not updated here.
        loaderManager.destroyLoader(loaderId);
    }

    /**
     * This forces the current view to update its data.
     */
    protected final void forceUpdateViews() {
        if (isReady()) {
            Context context = this.getActivity();
            M model = getModel();
            // -1 means the update is not tied to any single loader. ackLoader acknowledges every
            // loader for -1.
            int loaderId = -1;
            updateViews(context, model, loaderId);
        }
    }

    /**
     * checks whether or not a loader should be acknowledged
     * @param loaderToCheck
     * @param currentLoader
     * @return whether or not the loader should be acked
     */
    public boolean ackLoader(int loaderToCheck, int currentLoader) {
        // For currentLoader -1, every loader is acked. Otherwise only loaderToCheck ==
        // currentLoader can be acked: on its first ack, or when the model changed after the last
        // ack. Example: loader 2 acked at t1, then asked again with no model update since t1,
        // returns false. Every matching check records the current time.
        boolean shouldAck = true;

        if (currentLoader != -1) {
            shouldAck = false;

            if (loaderToCheck == currentLoader) {
                shouldAck = true;

                Instant prevAck = m_loaderAckInstants.get(loaderToCheck);

                // only ack loaders if there's no record of an ack, or if the loader model data is newer than the last ack
                if (prevAck != null) {
                    m_loaderAckInstants.put(loaderToCheck, prevAck);
                    shouldAck = getModel().isLoaderUpdatedAfterInstant(loaderToCheck, prevAck);
                }

                m_loaderAckInstants.put(loaderToCheck, Instant.now());
            }
        }

        return shouldAck;
    }

    /**
     * gives a chance to derived classes to override this and handle individual loader completions.
     * @param context
     * @param model
     * @param loaderIdFinished
     */
    protected void loaderComplete(Context context, M model, int loaderIdFinished){}

    /**
     * This is used to get the model data, that this fragment is based on. It will be created if it does not exist.
     * @return the model
     */
    public M getModel() {
        // Created lazily here; onLoadFinished may later replace it with the instance a loader
        // delivered.
        if (m_model == null) {
            m_model = createModel();
        }

        return m_model;
    }
    /**
     * This is used to create the model data, that this fragment is based on.
     * @return An instance of the model data
     */
    protected abstract M createModel();

    /**
     * This is used to create a Loader for the proper loader index that loads the model data for the current fragment.
     * @param context The current context
     * @param loaderId The ID for the loader to create
     * @param forceReload Whether or not the fragment is currently refreshing.
     * @return A loader that can be used to load the data that this fragment is based on.
     */
    protected abstract TorrinoLoader<M>       getLoader(Context context, int loaderId, boolean forceReload);

    private boolean isLoading() {
        boolean isLoading = false;
        LoaderManager loaderManager = getLoaderManager();

        for (int loaderIndex : m_knownLoaderIndexes) {
            Loader<M> loader = loaderManager.getLoader(loaderIndex);
            // A loader counts as loading while it is started and neither abandoned nor reset.
            if (loader != null && loader.isStarted() && !loader.isAbandoned() && !loader.isReset()) {
                isLoading = true;
                Log.d(TAG, "loader index " + loaderIndex + " is loading");
            }
        }

        return isLoading;
    }

    private void updateLoading() {
        if (isReady()) {
            final boolean isLoading = isLoading();

            if (isLoading) {
                showLoading(this, LOADER_LOAD_ID_OFFSET);
            } else {
                hideLoading(this, LOADER_LOAD_ID_OFFSET);
            }

            onUpdateLoading(m_model, isLoading);
        }
    }

    /**
     * Override this method to update views that are specific the the loading status of the data.
     * @param model The model the fragment is based on
     * @param isAnyLoaderRunning If any loader owned by this fragment is running
     */
    protected void onUpdateLoading(M model, boolean isAnyLoaderRunning) {}

    /**
     * This method creates the loader used to load the data for this fragment.
     * @param id loader ID to create
     * @param args unused
     * @return A new TorrinoLoader
     */
    @Override
    public Loader<M> onCreateLoader(int id, Bundle args) {
        TorrinoLoader<M> loader = null;

        // Returns null when the fragment is not ready, its dependencies are unmet, or there is no
        // activity.
        if (isReady() && Dependency.areDependenciesMet(this)) {
            Context context = getActivity();
            if (context != null) {
                loader = getLoader(context, id, m_isRefreshing);

                if (loader != null) {
                    // Every loader writes into the same model instance.
                    loader.setModel(getModel());
                }
            }
        }

        return loader;
    }

    /**
     * This method is called when a Loader has successfully fetched the model data for the fragment. m_model is set to the model parameter passed in.
     * @param loader The loader that fetched the data
     * @param model The data the loader fetched
     */
    @Override
    public void onLoadFinished(Loader<M> loader, M model) {
        if (isReady()) {
            // Ack times refer to the old model instance, so they are dropped when a different
            // instance arrives.
            if (model != m_model) {
                m_loaderAckInstants.clear();
            }
            m_model = model;
            int loaderId = loader.getId();

            // Update all bound views
            Context context = getActivity();
            // Order matters: views are updated, then the per-loader hook runs, then the loading
            // state is refreshed.
            updateViews(context, model, loaderId);
            loaderComplete(context, model, loaderId);
            updateLoading();
        }
    }

    /**
     * Update you views that are specific to the model data the fragment is based on.
     * @param context The current context
     * @param model The model data the fragment is based on
     * @param loaderIdFinished The loader ID that just completed loading
     */
    protected abstract void updateViews(Context context, M model, int loaderIdFinished);

    /**
     * Called when a created Loader was previously reset.
     * @param loader The previously reset loader
     */
    @Override
    public void onLoaderReset(Loader<M> loader) {
        if (isReady()) {
            // A reset loader no longer counts as loading, so the indicator is recomputed.
            updateLoading();
        }
    }
}
