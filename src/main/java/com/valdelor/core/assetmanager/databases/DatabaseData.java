/*
 * Holds the shared state of one database: its DatabaseType, the BnetDatabase wrapper, an Rx
 * subject and a LiveData for status events, and the receiver of the current update. Subclasses
 * supply init to open a file already present and onUpdate2 to fetch a new one. The public update
 * and update2 methods guard against an empty path before calling onUpdate2. The state queries and
 * close all work through the stored receiver, and report NotReady or not ready while no receiver
 * is set.
 */
package com.valdelor.core.assetmanager.databases;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.DataState;
import com.valdelor.bungienet.platform.database.BnetDatabase;
import com.valdelor.core.assetmanager.AssetManifest;
import com.valdelor.core.assetmanager.update.DatabaseDownloadBroadcastReceiver;

import java.io.File;

import com.valdelor.core.assetmanager.DatabaseStatusChangeEvent;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Holds all the data related to a single database
 */
public abstract class DatabaseData {
    private static final String TAG = DatabaseData.class.getSimpleName();

    public final DatabaseType m_type;
    public final BnetDatabase m_database;
    /**
     * Handed to each receiver a subclass creates, and exposed to outside callers through
     * getObservable.
     */
    private final PublishSubject<DatabaseStatusChangeEvent> m_databaseStatusChangeSubject;
    /**
     * Also handed to each new receiver, for observers that use LiveData rather than Rx.
     */
    private final MutableLiveData<DatabaseStatusChangeEvent> m_databaseStatusChangeLiveData;

    /**
     * The receiver of the latest update, and the source of every state query below; it is null
     * until the first onUpdate2 and again after close.
     */
    private DatabaseDownloadBroadcastReceiver m_ddbr;

    public DatabaseData(DatabaseType type, BnetDatabase database) {
        m_databaseStatusChangeSubject = PublishSubject.create();
        m_databaseStatusChangeLiveData = new MutableLiveData<>();
        m_type = type;
        m_database = database;
    }

    /**
     * Update the database to the {@code databasePath} path
     *
     * @param context
     * @param databasePath
     * @param destinationDir
     */

    public abstract void onUpdate2(final Context context, String databasePath, String destinationDir);

    /**
     * Despite its parameter name, every subclass passes its own target directory here.
     */
    protected File getExistingDatabaseFile(String finalPath, String clanBannerDir){
        // Takes the last path segment as the file name, so "a/b/world.content" gives
        // "world.content" and the result is that name inside clanBannerDir.
        String[] parts = finalPath.split(File.separator);
        String fileName = parts[parts.length -1];
        File existingFile = new File(clanBannerDir + File.separator + fileName);

        // Returns null rather than a File that does not exist, so callers can test for null alone.
        if (!existingFile.exists()) {
            return null;
        }

        return existingFile;
    }


    /**
     * Call the sub-classe's onUpdate2 if path is valid
     *
     * @param databasePath
     */
    public final void update2(final Context context, String databasePath, String clanBannerDir) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither ever reaches onUpdate2.
        if (! TextUtils.isEmpty(databasePath)) {
            this.onUpdate2(context, databasePath, clanBannerDir);
        }
        else {
            Logger.e(TAG, m_type + " database path empty, not updating.");
        }
    }

    /**
     * Call the sub-classe's onUpdate2 if path is valid
     *
     * @param databasePath
     */
    public final void update(final Context context, String databasePath, String clanBannerDir) {
        // Behaves the same as update2: the same guard, the same log message and the same call to
        // onUpdate2.
        if (! TextUtils.isEmpty(databasePath)) {
            this.onUpdate2(context, databasePath, clanBannerDir);
        }
        else {
            Logger.e(TAG, m_type + " database path empty, not updating.");
        }
    }


    public DatabaseDownloadBroadcastReceiver getDdbr() {
        return m_ddbr;
    }

    /**
     * Unregisters the receiver being replaced before storing the new one, so at most one
     * registered receiver is held at a time.
     */
    public void setDdbr(DatabaseDownloadBroadcastReceiver m_ddbr, Context context) {

        if (this.m_ddbr != null)
            this.m_ddbr.unregister(context);

        this.m_ddbr = m_ddbr;
    }

    /**
     * share() hands callers an Observable rather than the subject itself, so subscribers cannot
     * emit events.
     */
    public Observable<DatabaseStatusChangeEvent> getObservable() {
        return this.m_databaseStatusChangeSubject.share();
    }

    /**
     * Gives subclasses the raw subject to hand to their receivers.
     */
    protected PublishSubject<DatabaseStatusChangeEvent> getSubject(){
        return m_databaseStatusChangeSubject;
    }

    public MutableLiveData<DatabaseStatusChangeEvent> getDatabaseStatusLiveData() {
        return m_databaseStatusChangeLiveData;
    }

    /**
     * Closes the database connection, then unregisters and clears the receiver, which returns
     * getState to NotReady.
     */
    public void close(Context context) {
        this.m_database.closeDatabase();
        if (m_ddbr != null){
            m_ddbr.unregister(context);
            m_ddbr = null;
        }
    }

    /**
     * Ensures the database is ready to be used
     * @return
     */
    public boolean isReady() {
        // Needs both a receiver whose state has data and an open connection. A database opened
        // only by init therefore still reports not ready until an update has set a receiver.
        return m_ddbr != null && m_ddbr.getState().hasData() && m_database != null && m_database.isDatabaseOpen();
    }

    /**
     * Is the database being updated
     * @return
     */
    public boolean isUpdating() {

        // Loading and Processing both count as updating; any other state, or no receiver, does
        // not.
        return m_ddbr != null && (m_ddbr.getState() ==  DataState.Loading || m_ddbr.getState() ==  DataState.Processing);

    }

    /**
     * Return the internal database state
     */
    public DataState getState() {
        if (m_ddbr != null)
            return m_ddbr.getState();

        // NotReady is returned whenever no update has run since construction or close.
        return DataState.NotReady;
    }

    /**
     * Initially sets up the database. Checks for existing databases and sets it up.
     * @param context
     */
    public abstract void init(Context context, AssetManifest assetManifest);
}
