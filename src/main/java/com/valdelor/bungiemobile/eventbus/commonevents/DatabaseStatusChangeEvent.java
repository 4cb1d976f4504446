/*
 * Reports a load state for one database, passing the database as loadable data while also exposing
 * the database and state through public fields.
 */
package com.valdelor.bungiemobile.eventbus.commonevents;

import com.valdelor.bungiemobile.platform.DestinyDataState;

public class DatabaseStatusChangeEvent extends LoadableEvent<DatabaseStatusChangeEvent.Database> {
    public final Database m_database;
    public final DestinyDataState m_state;

    public enum Database {
        World,
        Asset,
        All
    }


    public DatabaseStatusChangeEvent(Database database, DestinyDataState state) {
        super(state, database);
        m_database = database;
        m_state = state;
    }

}
