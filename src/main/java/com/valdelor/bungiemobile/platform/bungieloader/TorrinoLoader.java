package com.valdelor.bungiemobile.platform.bungieloader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.valdelor.bungiemobile.platform.DestinyDataState;

/**
 * This is an extension of AsyncTaskLoader that keeps its state in a TorrinoLoaderModel.
 * 
 * Subclass must implement:
 * - onLoadInBackground()
 *
 */

public abstract class TorrinoLoader<M extends TorrinoLoaderModel> extends AsyncTaskLoader<M> {
    /**
     * Set once through setModel; every load reads and updates this same model.
     */
    private M                       m_model;
    private boolean                 m_hasLoaded = false;
    
    public TorrinoLoader(Context context) {
        super(context);
    }
    
    // Does a forceLoad of the loader if needed
    @Override
    protected void onStartLoading() {
        M model = getModel();
        
        // A model that was already delivered is handed back at once. A reload still follows below
        // if the content changed.
        if (m_hasLoaded) { // Already loaded
            stopLoading();
            deliverResult(model);
        }
    
        if (takeContentChanged() || !m_hasLoaded) {
            int loaderIndex = getId();
            model.updateLoaderState(loaderIndex, DestinyDataState.Loading);
            forceLoad(); // Will call loadInBackground()
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        m_hasLoaded = false;
    }

    @Override
    public boolean isStarted() {
        // Reports false once a result has been delivered, until onReset clears m_hasLoaded.
        return !m_hasLoaded && super.isStarted();
    }

    @Override
    public M loadInBackground() {
        M model = getModel();
        Context context = getContext();
        if (context != null && model != null) {
            boolean success = onLoadInBackground(context, model);
            int loaderIndex = getId();
            model.updateLoaderState(loaderIndex, success ? DestinyDataState.LoadSuccess : DestinyDataState.Failed);
        }
    
        return model;
    }
    
    @Override
    public void deliverResult(M model) {
        // Set before super so that later calls see hasLoaded() as true; TorrinoServiceLoader uses
        // this to run its callbacks only on the first delivery.
        m_hasLoaded = true;
        super.deliverResult(model);
    }

    public M getModel() {
        return m_model;
    }

    protected abstract boolean onLoadInBackground(Context context, M model);

    /* The model can only be set once */
    public void setModel(M model) {
        // Later calls are ignored, so the first non-null model stays for the loader's lifetime.
        if (m_model == null) {
            m_model = model;
        }
    }

    protected boolean hasLoaded() {
        return m_hasLoaded;
    }

    protected synchronized void loaderWait() {
        try {
            // An interrupt is only logged, so the caller carries on as if it had been notified.
            wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected synchronized void loaderNotify() {
        notifyAll();
    }
}
