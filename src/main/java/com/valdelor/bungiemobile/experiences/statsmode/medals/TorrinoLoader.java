/*
 * Loader that hands its work to one TorrinoRunnable; the background load runs it to completion and
 * returns its model, which the runnable filled in place.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loader that runs one TorrinoRunnable on its background thread and returns the runnable's model as
 * the result.
 */
public class TorrinoLoader<T> extends AsyncTaskLoader<T> {

    public TorrinoLoader(Context context) {
        super(context);
    }

    public void setRunnable(TorrinoRunnable<T> runnable) {
        this.m_runnable = runnable;
    }

    @Override
    protected void onStartLoading() {
        // Every start, including a restart, triggers a new background load instead of delivering a
        // cached result.
        forceLoad();
    }

    @Override
    public T loadInBackground() {
        T model = null;
        Context context = getContext();
        // Without a runnable or a context the load delivers null.
        if (this.m_runnable != null && context != null) {
            this.m_runnable.run(context);
            model = this.m_runnable.getModel();
        }
        return model;
    }

    public T getModel() {
        T model = null;
        if (this.m_runnable != null) {
            model = this.m_runnable.getModel();
        }
        return model;
    }

    private TorrinoRunnable<T> m_runnable;
}
