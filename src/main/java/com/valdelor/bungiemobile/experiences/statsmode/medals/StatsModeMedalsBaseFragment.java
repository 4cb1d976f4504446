/*
 * Abstract fragment that loads a model of type T through a fixed number of loaders, tracks bus
 * event handlers, and reports both to a shared loading indicator. On creation it builds one model.
 * onCreateLoader hands that model to the runnable for each loader ID from 0 up to
 * getNumAutomaticRunnables. onLoadFinished stores the delivered model and passes it, with the
 * loader's ID, to updateViews. Loading IDs keep the two sources apart: all loaders share ID 2000,
 * while the event handler at list index i reports under 1000 + i. Registered handlers are resumed,
 * paused and dropped along with the fragment.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.BusEventHandler;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the concurrency and networking to support dynamically loading in different parts of its view.
 */
public abstract class StatsModeMedalsBaseFragment<T> extends TorrinoInjectedFragment implements BusEventHandler.Listener, LoaderManager.LoaderCallbacks<T> {
    private static final String TAG = StatsModeMedalsBaseFragment.class.getSimpleName();
    /**
     * One loading ID covers every loader together, so the indicator shows while at least one
     * loader is started.
     */
    private static final int LOADER_LOAD_ID_OFFSET = 2000;
    /**
     * This offset is added to a handler's position in m_eventHandlers, so the handler at index 1
     * reports under 1001.
     */
    private static final int EVENT_HANDLER_LOAD_ID_OFFSET = 1000;
    private List<BusEventHandler> m_eventHandlers = new ArrayList<>();
    private T m_model;

    /**
     * Null handlers and handlers already in the list are rejected with false. A handler added
     * while the fragment is resumed is resumed at once, because onResume has already run without
     * it.
     */
    protected boolean addEventHandler(BusEventHandler eventHandler) {
        boolean success = (eventHandler != null && !m_eventHandlers.contains(eventHandler));
        if (success) {
            eventHandler.addListener(this);
            m_eventHandlers.add(eventHandler);
            if (isResumed())
            {
                eventHandler.resume();
            }
        }
        return success;
    }

    protected abstract TorrinoRunnable<T> getRunnable(int runnableIdx);
    protected abstract T createModel();
    protected abstract int getNumAutomaticRunnables();
    protected abstract void updateViews(T model, int runnableIdx);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_model = createModel();
    }

    @Override
    public void onRefresh() {
        for (BusEventHandler eventHandler : m_eventHandlers) {
            eventHandler.refresh();
        }

        LoaderManager loaderManager = getLoaderManager();
        // Destroying first makes initLoader call onCreateLoader again instead of reusing the old
        // loader, and forceLoad starts the new one right away.
        for (int loaderId = 0; loaderId < getNumAutomaticRunnables(); ++loaderId) {
            loaderManager.destroyLoader(loaderId);
            Loader<T> loader = loaderManager.initLoader(loaderId, null, this);
            loader.forceLoad();
        }

        updateLoading();
    }

    @Override
    protected void onReload() {
        LoaderManager loaderManager = getLoaderManager();
        // initLoader reuses any loader that already exists for an ID and creates only the missing
        // ones through onCreateLoader.
        for (int loaderId = 0; loaderId < getNumAutomaticRunnables(); ++loaderId) {
            loaderManager.initLoader(loaderId, null, this);
        }
        updateLoading();
    }

    @Override
    public void onResume() {
        super.onResume();

        for (BusEventHandler eventHandler : m_eventHandlers) {
            eventHandler.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        for (BusEventHandler eventHandler : m_eventHandlers) {
            eventHandler.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Handlers are paused and then dropped, so a later onResume has nothing to resume until
        // new handlers are added.
        for (BusEventHandler eventHandler : m_eventHandlers) {
            eventHandler.pause();
        }
        m_eventHandlers.clear();
    }

    private void updateLoading() {
        if (!isReady()) {
            return;
        }

        boolean localIsLoading = false;
        LoaderManager loaderManager = getLoaderManager();
        for (int loaderId = 0; loaderId < getNumAutomaticRunnables(); ++loaderId) {
            Loader<T> loader = loaderManager.getLoader(loaderId);
            if (loader != null && loader.isStarted()) {
                localIsLoading = true;
                break;
            }
        }

        if (localIsLoading) {
            showLoading(this, LOADER_LOAD_ID_OFFSET);
        }
        else {
            hideLoading(this, LOADER_LOAD_ID_OFFSET);
        }
    }

    @Override
    public void onStateChanged(BusEventHandler eventHandler, DestinyDataState state)
    {
        // A handler not added through addEventHandler gives -1 and is ignored. Any state other
        // than Loading hides that handler's indicator.
        int loadId = m_eventHandlers.indexOf(eventHandler);
        if (loadId != -1) {
            loadId += EVENT_HANDLER_LOAD_ID_OFFSET;
            boolean isLoading = (state == DestinyDataState.Loading);
            if (isLoading) {
                showLoading(this, loadId);
            }
            else {
                hideLoading(this, loadId);
            }
        }
    }

    @Override
    public Loader<T> onCreateLoader(int id, Bundle args) {
        TorrinoLoader<T> torrinoLoader = null;
        if (isReady()) {
            Context context = getActivity();
            // No loader is made for an ID at or above getNumAutomaticRunnables or when there is no
            // activity; null is returned in those cases.
            if (context != null && id < getNumAutomaticRunnables()) {
                torrinoLoader = new TorrinoLoader<>(context);
                TorrinoRunnable<T> torrinoRunnable = getRunnable(id);
                // The runnable keeps only the first model it receives, so this ties it to the
                // fragment's current model.
                torrinoRunnable.setModel(m_model);
                torrinoLoader.setRunnable(torrinoRunnable);
            }
        }
        return torrinoLoader;
    }

    @Override
    public void onLoadFinished(Loader<T> loader, T model) {
        if (!isReady()) {
            return;
        }

        // The delivered model is the one the runnable populated, and it replaces the fragment's
        // model.
        m_model = model;

        // Stopping the loader makes updateLoading see it as not started, so the indicator hides
        // once every loader has delivered.
        loader.stopLoading();

        int loaderId = loader.getId();
        updateViews(model, loaderId);

        updateLoading();
    }

    @Override
    public void onLoaderReset(Loader<T> loader) {
        if (isReady()) {
            // A reset can change whether any loader is still started, so the shared indicator is
            // recomputed.
            updateLoading();
        }
    }
}
