/*
 * Wraps AsyncTask so subclasses override non-final hook methods while the final AsyncTask
 * callbacks call those hooks and then notify registered listeners. Completion reaches listeners
 * through onExecuted after onPostExecuteTask, and cancellation through onCancelled after the
 * cancellation hook. Once listeners have been notified, the list is dropped, so each listener
 * hears at most one outcome and later add or remove calls do nothing.
 */
package com.valdelor.bungiemobile.misc;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple helper class that exposes some useful listeners for an AsyncTask.
 * Can be used identically to an AsyncTask, aside from listeners being registered.
 */
public abstract class TorrinoAsyncTask<Params, Progress, Result>
    extends AsyncTask<Params, Progress, Result>
{
    public interface Listener {
        public void onExecuted(TorrinoAsyncTask task);
        public void onCancelled(TorrinoAsyncTask task);
    }
    /**
     * Set to null after the first notification; the null checks in addListener and removeListener
     * depend on this.
     */
    private List<Listener> m_listeners = new ArrayList<Listener>();

    /**
     * Subclasses override these hooks instead of the final AsyncTask callbacks below.
     */
    protected void onPreExecuteTask() {}
    protected void onPostExecuteTask(Result result) {}

    protected void onProgressUpdateTask(Progress... values) {}

    protected void onCancelledTask(Result result) {}
    protected void onCancelledTask() {}

    public void addListener(Listener listener) {
        if(m_listeners != null) {
            m_listeners.add(listener);
        }
    }
    public void removeListener(Listener listener) {
        if(m_listeners != null) {
            m_listeners.remove(listener);
        }
    }

    //
    //  Overridden
    //
    @Override
    protected final void onCancelled(Result result) {
        // The subclass hook runs before listeners, so its side effects are visible to them.
        onCancelledTask(result);

        notifyCancellation();
    }

    @Override
    protected final void onCancelled() {
        onCancelledTask();

        notifyCancellation();
    }
    @Override
    protected final void onPreExecute() {
        onPreExecuteTask();
    }
    @Override
    protected final void onPostExecute(Result result) {
        onPostExecuteTask(result);

        notifyExecution();
    }
    @Override
    protected final void onProgressUpdate(Progress... values) {
        onProgressUpdateTask(values);
    }

    //
    //  Helpers
    //
    private void notifyCancellation() {
        for(Listener listener : m_listeners) {
            listener.onCancelled(this);
        }
        // Dropping the list releases listener references and stops further notifications.
        m_listeners = null;
    }
    private void notifyExecution() {
        for(Listener listener : m_listeners) {
            listener.onExecuted(this);
        }
        m_listeners = null;
    }
}
