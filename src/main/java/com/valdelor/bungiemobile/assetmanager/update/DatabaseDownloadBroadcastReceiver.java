/*
 * Tracks one database download through four states: NotReady, Loading once it starts, then
 * LoadSuccess or Failed. setState both records the state for getState() and posts a
 * DatabaseStatusChangeEvent tagged with the database kind. On success the file is opened and
 * handed to onDatabaseOpened, and the intent given to the constructor is broadcast. World and
 * Assets each fix the kind and intent, and store the opened handle in their own holder on the
 * asset manager.
 */
package com.valdelor.bungiemobile.assetmanager.update;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valdelor.bungiemobile.assetmanager.AssetManager;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.services.bigfiledownload.BigFileDownloadBroadcastReceiver;

import java.io.File;

/**
 * Follows the download of one content database: once the file is there it is opened read-only
 * and handed to the asset manager. Each state change goes out on the event bus, and the finished
 * database's intent is broadcast.
 */
public abstract class DatabaseDownloadBroadcastReceiver extends BigFileDownloadBroadcastReceiver {
    private static final String TAG = DatabaseDownloadBroadcastReceiver.class.getSimpleName();

    private final Context m_context;
    private final DatabaseStatusChangeEvent.Database m_database;
    private final Intent m_updatedIntent;
    /**
     * Stays NotReady until the first download callback arrives.
     */
    private DestinyDataState m_state = DestinyDataState.NotReady;

    DatabaseDownloadBroadcastReceiver(Context context, DatabaseStatusChangeEvent.Database database, Intent updatedIntent) {
        // Keeps the application context rather than the caller's, so an activity context is not
        // held past its life.
        m_context = context.getApplicationContext();
        m_database = database;
        m_updatedIntent = updatedIntent;
    }

    protected abstract void onDatabaseOpened(SQLiteDatabase database);

    public DestinyDataState getState() {
        return m_state;
    }

    @Override
    protected void onBigFileDownloadStarted(String relativePath) {
        setState(DestinyDataState.Loading);
    }

    @Override
    protected void onBigFileDownloadSuccess(String relativePath, File file) {
        try {
            // NO_LOCALIZED_COLLATORS lets a file without Android's locale metadata table be
            // opened.
            SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            // Runs inside the try, so a RuntimeException from a subclass's onDatabaseOpened also
            // deletes the file and sets Failed.
            onDatabaseOpened(database);
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not open the downloaded database " + file, e);
            // A file that can't be opened is not kept.
            if (!file.delete()) {
                Log.e(TAG, "Could not delete " + file);
            }
            setState(DestinyDataState.Failed);
            return;
        }
        // Bus listeners get LoadSuccess before the updated intent is sent.
        setState(DestinyDataState.LoadSuccess);
        m_context.sendBroadcast(m_updatedIntent);
    }

    @Override
    protected void onBigFileDownloadFailure(String relativePath) {
        // A failed download only changes the state; no file is touched here.
        setState(DestinyDataState.Failed);
    }

    private void setState(DestinyDataState state) {
        m_state = state;
        // Posts on every call, even when the state has not changed: two failures in a row post two
        // Failed events.
        BusProvider.get().post(new DatabaseStatusChangeEvent(m_database, state));
    }

    public static class World extends DatabaseDownloadBroadcastReceiver {
        public World(Context context) {
            super(context, DatabaseStatusChangeEvent.Database.World, AssetManager.INTENT_WORLD_DB_UPDATED);
        }

        @Override
        protected void onDatabaseOpened(SQLiteDatabase database) {
            // Replaces the world database handle held by the app's asset manager.
            BnetApp.assetManager().worldDatabase.setDatabase(database);
        }
    }

    public static class Assets extends DatabaseDownloadBroadcastReceiver {
        public Assets(Context context) {
            super(context, DatabaseStatusChangeEvent.Database.Asset, AssetManager.INTENT_ASSETS_DB_UPDATED);
        }

        @Override
        protected void onDatabaseOpened(SQLiteDatabase database) {
            // Replaces the asset database handle held by the app's asset manager.
            BnetApp.assetManager().assetDatabase.setDatabase(database);
        }
    }
}
