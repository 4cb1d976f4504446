/*
 * Blocks the calling thread until the database reports success or failure, recording each state it
 * sees. run holds this object's monitor while it starts a database handler and then waits. The
 * handler's success and failure callbacks take the same monitor to store the state and notify,
 * which wakes run.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.accountpager;

import com.valdelor.bungiemobile.eventbus.commoneventhandlers.DatabaseEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;

public class DatabaseReadyRunnable implements DestinyDataRunnable {
    @Override
    public DestinyDataState getState() {
        return null;
    }

    /**
     * Starts as NotReady and is overwritten by every database state event.
     */
    private DestinyDataState m_state = DestinyDataState.NotReady;

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void run() {
        // The handler is resumed while run holds the monitor, so callbacks on another thread
        // cannot notify until wait() releases it.
        DatabaseHandler databaseHandler = new DatabaseHandler();
        synchronized (this) {
            databaseHandler.resume();
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt is printed and run returns without waiting for a state.
                e.printStackTrace();
            }
        }
    }

    private class DatabaseHandler extends DatabaseEventHandler {
        @Override
        protected void handleStateSuccess(DestinyDataState state, DatabaseStatusChangeEvent databaseStatusChangeEvent) {
            synchronized (DatabaseReadyRunnable.this) {
                m_state = state;
                DatabaseReadyRunnable.this.notify();
            }
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DatabaseStatusChangeEvent databaseStatusChangeEvent) {
            // Loading updates the state without taking the monitor and does not wake the waiting
            // thread.
            m_state = state;
        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DatabaseStatusChangeEvent databaseStatusChangeEvent) {
            // Failure wakes the waiting thread just as success does, so run returns for either
            // outcome.
            synchronized (DatabaseReadyRunnable.this) {
                m_state = state;
                DatabaseReadyRunnable.this.notify();
            }
        }
    }
}
