package com.valdelor.bungiemobile.eventbus.commoneventhandlers;

import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.squareup.otto.Subscribe;

/**
 * Class for listening to the database state
 *
 */
public abstract class DatabaseEventHandler extends BusEventHandler<DatabaseStatusChangeEvent> {

    private DatabaseStatusChangeEvent.Database m_database;

    /**
     * Constructor listening for events of all databases
     */
    public DatabaseEventHandler() {
        this(DatabaseStatusChangeEvent.Database.All);
    }
    /**
     * Constructor, tell us what database this class is listening for events for
     * @param database
     */
    public DatabaseEventHandler(DatabaseStatusChangeEvent.Database database) {
        m_database = database;
    }

    @Override
    protected Object createEventHandler() {
        return new EventHandler();
    }
    @Override
    public boolean refresh() {
        // Always a no op
        return false;
    }
    @Override
    protected void processEvent(DatabaseStatusChangeEvent event) {
        // Exact match only. A handler built with Database.All receives only events tagged All, not
        // events for a single database. Ignored events leave m_state unchanged.
        if ((event != null) && (event.m_database == m_database)) {
            super.processEvent(event);
        }
    }

    // Registered with the event bus, forwards events to processEvent
    private class EventHandler {
        @Subscribe
        public void onDatabaseStateChanged(DatabaseStatusChangeEvent event) {
            processEvent(event);
        }
    }
}
