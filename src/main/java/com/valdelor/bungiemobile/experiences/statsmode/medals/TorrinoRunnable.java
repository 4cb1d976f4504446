/*
 * Base for blocking work that fills a model of type T; subclasses call the wait and notify helpers
 * only while synchronized on this, as Object.wait and notify require.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals;

import android.content.Context;

public abstract class TorrinoRunnable<T> {

    public abstract void run(Context context);
    public abstract void cancel();

    public void setModel(T model) {
        // The first non-null model sticks, and later calls are ignored.
        if (this.m_model == null && model != null) {
            this.m_model = model;
        }
    }

    public T getModel() {
        return this.m_model;
    }

    protected void runnableWait() {
        try {
            this.wait();
        } catch (InterruptedException e) {
            // An interrupt is logged and wait returns, so run continues as though a callback had
            // arrived.
            e.printStackTrace();
        }
    }

    protected void runnableNotify() {
        this.notify();
    }

    protected T m_model;
}
