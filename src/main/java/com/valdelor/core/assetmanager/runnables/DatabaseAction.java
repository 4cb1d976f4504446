package com.valdelor.core.assetmanager.runnables;

import com.valdelor.core.assetmanager.databases.DatabaseData;

/**
 * Callback that runs one action against the database it is given; implementations receive that
 * database as the argument.
 */
public interface DatabaseAction {
    /**
     * Perform some action on the database passed in via argument.
     * @param database The database to perform an action on.
     */
    void action(DatabaseData database);
}
