/*
 * Tracks one downloaded SQLite database through the big-file download callbacks and publishes each
 * state change to the asset manager, an Rx subject and a LiveData. Subclasses supply the start and
 * complete intents, the database type and onDatabaseOpened, which hands the opened database to its
 * holder. A start moves the state to Downloading and sends the start intent; processing moves it
 * to Processing. Success opens the file read-only, sets LoadSuccess, lets the subclass take the
 * database, then sends the complete intent. A failure, or any exception in that success path, sets
 * Failed, and in the success path the file is also deleted.
 */
package com.valdelor.core.assetmanager.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.DataState;
import com.valdelor.core.assetmanager.AssetManagerProvider;
import com.valdelor.core.assetmanager.DatabaseStatusChangeEvent;
import com.valdelor.core.assetmanager.databases.DatabaseType;
import com.valdelor.core.services.bigfiledownload.BigFileDownloadBroadcastReceiver;

import java.io.File;

import rx.subjects.PublishSubject;

public abstract class DatabaseDownloadBroadcastReceiver extends BigFileDownloadBroadcastReceiver {

    private static final String TAG = DatabaseDownloadBroadcastReceiver.class.getSimpleName();
    private Context m_context;

    private DatabaseType m_databaseType;
    private Intent m_completeIntent;
    private Intent m_startIntent;

    private DataState m_state = DataState.NotReady;
    /**
     * Set once the database opens; nothing in this class clears it.
     */
    private boolean m_isDatabaseReady;

    private final PublishSubject m_databaseStatusChangeSubject;
    private final MutableLiveData m_databaseStatusChangeEventLiveData;

    protected abstract void onDatabaseOpened(SQLiteDatabase database);

    public DatabaseDownloadBroadcastReceiver(Context context, Intent completeIntent, Intent startIntent, DatabaseType databaseType, PublishSubject databaseStatusChangeSubject, MutableLiveData databaseStatusChangeEventLiveData) {
        m_context = context;
        m_completeIntent = completeIntent;
        m_startIntent = startIntent;
        m_databaseType = databaseType;
        m_databaseStatusChangeSubject = databaseStatusChangeSubject;
        m_databaseStatusChangeEventLiveData = databaseStatusChangeEventLiveData;
    }


    /**
     * Starts as NotReady and reflects the last callback handled.
     */
    public DataState getState() {
        return m_state;
    }

    @Override
    public void onBigFileDownloadStarted(String filename) {
        Logger.d(TAG, "onBigFileDownloadStarted()");
        m_state = DataState.Downloading;

        broadcastIntent(m_startIntent);
        notifyDatabaseStateChanged(new DatabaseStatusChangeEvent(m_databaseType, m_state));
    }

    /**
     * Unlike the start callback, this sends no intent; it only publishes the Processing event.
     */
    public void onBigFileDownloadProcessing(String filename) {
        Logger.d(TAG, "onBigFileDownloadProcessing()");
        m_state = DataState.Processing;

        notifyDatabaseStateChanged(new DatabaseStatusChangeEvent(m_databaseType, m_state));
    }

    @Override
    public void onBigFileDownloadSuccess(String filename, File file) {
        Logger.d(TAG, "onBigFileDownloadSuccess()");

        try {
            // Opened read-only without localized collators; the lint suppression covers this flag
            // combination.
            @SuppressLint("WrongConstant") SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            m_isDatabaseReady = true;

            // The state is set before databaseOpened, so listeners notified there already see
            // LoadSuccess from getState.
            m_state = DataState.LoadSuccess;

            databaseOpened(db);

            // The complete intent goes out only after the subclass holds the database and
            // listeners were told.
            broadcastIntent(m_completeIntent);
        } catch (Exception ex) {
            // problem opening the database
            TorrinoLog.exception(ex);

            // This catch also handles exceptions from onDatabaseOpened or the broadcast, so a file
            // that opened fine can still be deleted and reported as Failed.
            if(file.exists()) {
                if (file.delete()) {
                    Logger.i(TAG, "Deleted corrupt database file: " + file.getAbsolutePath());
                } else {
                    Logger.e(TAG, "FAILED to delete corrupt database file: " + file.getAbsolutePath());
                }
            }

            m_state = DataState.Failed;
            notifyDatabaseStateChanged(new DatabaseStatusChangeEvent(m_databaseType, m_state));
        }
    }

    @Override
    public void onBigFileDownloadFailure(String filename) {
        Logger.d(TAG, "onBigFileDownloadFailure()");

        m_state = DataState.Failed;

        notifyDatabaseStateChanged(new DatabaseStatusChangeEvent(m_databaseType, m_state));
    }


    /**
     * Final, so the LoadSuccess event always follows the subclass hook; it publishes LoadSuccess
     * whatever m_state holds.
     */
    protected final void databaseOpened(SQLiteDatabase db) {
        onDatabaseOpened(db);
        notifyDatabaseStateChanged(new DatabaseStatusChangeEvent(m_databaseType, DataState.LoadSuccess));
    }

    /**
     * postValue delivers on the main thread later, so LiveData observers may see only the latest
     * of several quick events, while the subject and asset manager get each one at once.
     */
    private void notifyDatabaseStateChanged(DatabaseStatusChangeEvent databaseStatusChangeEvent) {
        AssetManagerProvider.get().notifyDatabaseStateChanged(databaseStatusChangeEvent);
        m_databaseStatusChangeSubject.onNext(databaseStatusChangeEvent);
        m_databaseStatusChangeEventLiveData.postValue(databaseStatusChangeEvent);
    }

    /**
     * A null context or intent is skipped silently; local broadcasts reach only receivers in this
     * app's process.
     */
    protected void broadcastIntent(Intent intent) {
        if ((m_context != null) && (intent != null)) {
            LocalBroadcastManager.getInstance(m_context).sendBroadcast(intent);
            Logger.d(TAG, "Sending Intent Action: " + intent.getAction());


        }
    }
}
