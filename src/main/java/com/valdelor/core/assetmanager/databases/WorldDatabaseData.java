/*
 * Manages the world database. init attaches a read-only SQLite connection to a world database file
 * already on disk, logging whether the file was found, opened or already open. onUpdate2 sends a
 * started broadcast and installs a new DatabaseDownloadBroadcastReceiverWorld as the current
 * receiver. It then either passes an existing file with the expected name straight to that
 * receiver or queues a download through DatabaseDownloadWorker. The download's success, failure
 * and progress callbacks all report to that same receiver, and through it to this object's subject
 * and LiveData.
 */
package com.valdelor.core.assetmanager.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.work.WorkManager;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungienet.platform.database.BnetDatabase;
import com.valdelor.core.CoreApp;
import com.valdelor.core.assetmanager.AssetManifest;
import com.valdelor.core.assetmanager.update.DatabaseDownloadBroadcastReceiverWorld;
import com.valdelor.core.services.bigfiledownload.DatabaseDownloadWorker;

import java.io.File;

import kotlin.Unit;

public class WorldDatabaseData extends DatabaseData {
    private static final String TAG = WorldDatabaseData.class.getSimpleName();

    /**
     * Builds the BnetDatabaseWorld that becomes m_database, with DatabaseType.World as the type.
     */
    public WorldDatabaseData(String appReleaseVersion, BnetDatabase.StatusListener statusListener) {
        super (DatabaseType.World, new BnetDatabaseWorld(appReleaseVersion, statusListener));
    }

    /**
     * Opens the world file once. Later calls only log "already open" and leave the existing
     * connection in place.
     */
    @Override
    public void init(Context context, AssetManifest assetManifest) {

        if (!((BnetDatabaseWorld) m_database).isDatabaseOpen()) {
            File worldDatabaseFile = assetManifest.getCurrentWorldDatabaseFile(context);
            // Both a null file and a file not yet on disk fall through to the "NOT found" log,
            // with no connection made.
            if (worldDatabaseFile != null && worldDatabaseFile.exists()) {
                Logger.d(TAG, "worldDatabaseFile FOUND");

                try {
                    // The error handler wraps the world database's m_statusListener; SQLite calls
                    // a DatabaseErrorHandler when it finds a file corrupt.
                    ReportingDatabaseErrorHandler errorHandler = new ReportingDatabaseErrorHandler(((BnetDatabaseWorld)m_database).m_statusListener);

                    // The file is opened read-only, and NO_LOCALIZED_COLLATORS means it needs no
                    // android_metadata table.
                    final SQLiteDatabase worldDatabase = SQLiteDatabase.openDatabase(worldDatabaseFile.getAbsolutePath(), null,
                            SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS, errorHandler);
                    // Logs whether openDatabase returned a reference before that reference is
                    // stored in m_database.
                    Logger.d(TAG, "worldDatabase open? " + (worldDatabase != null));
                    ((BnetDatabaseWorld)m_database).setDatabase(worldDatabase);
                } catch (Exception e) {
                    // Any exception from opening is caught and logged, so init returns normally
                    // and m_database gets no connection.
                    Logger.e(TAG, "worldDatabaseFile exception");
                    TorrinoLog.exception(e);
                }
            } else {
                Logger.d(TAG, "worldDatabaseFile NOT found");
            }
        } else  {
            // This branch reports that init was skipped because a connection already exists.
            Logger.d(TAG, "worldDatabaseFile already open");
        }
    }

    /**
     * Entered only through update or update2 with a non-empty path. The started broadcast is sent
     * before the receiver swap and before the file lookup.
     */
    @Override
    public void onUpdate2(final Context context, String worldDatabasePath, String worldDatabaseDir) {
        Logger.d(TAG, "handleAssetManifestUpdate() -     " + worldDatabasePath);
        context.sendBroadcast(DatabaseDownloadBroadcastReceiverWorld.INTENT_WORLD_DB_DOWNLOAD_STARTED);

        final String finalWorldDatabasePath = worldDatabasePath;

        // Each call creates a new receiver bound to this object's subject and LiveData. Status
        // from this update therefore reaches existing subscribers.
        final DatabaseDownloadBroadcastReceiverWorld worldReceiver = new DatabaseDownloadBroadcastReceiverWorld(context, this.getSubject(), this.getDatabaseStatusLiveData());
        // Stored before the branch below because the reuse path reports success immediately.
        // Storing it also unregisters the previous receiver.
        setDdbr(worldReceiver, context);

        // Looks for a file named after the last segment of worldDatabasePath inside
        // worldDatabaseDir; when one is found, no download happens.
        File existingFile = this.getExistingDatabaseFile(finalWorldDatabasePath, worldDatabaseDir);
        if (existingFile != null && existingFile.exists()) {
            worldReceiver.onBigFileDownloadSuccess(finalWorldDatabasePath, existingFile);
        } else {
            // The id is "world-db" plus the current time in milliseconds, for example
            // "world-db9000", so repeated updates do not share an id.
            DatabaseDownloadWorker.FileDownloadInfo dbDownload = new DatabaseDownloadWorker.FileDownloadInfo(
                    "world-db" + System.currentTimeMillis(),
                    "world_db",
                    "zip",
                    TorrinoNetSettings.getFinalUrl(worldDatabasePath, true, context),
                    worldDatabaseDir,
                    true);

            Context appContext = context.getApplicationContext();
            // Each callback returns Unit.INSTANCE because the worker takes Kotlin functions.
            DatabaseDownloadWorker.Companion.startDownloadingFile(
                    WorkManager.getInstance(appContext),
                    dbDownload,
                    worldFile -> {
                        // The downloaded file arrives as a path string and is wrapped in a File
                        // before the receiver is marked successful.
                        worldReceiver.onBigFileDownloadSuccess(finalWorldDatabasePath, new File(worldFile));
                        return Unit.INSTANCE;
                    },
                    error -> {
                        // On failure the error is logged and recorded in analytics as
                        // DBDownloadFailedWorld before the receiver is told the download failed.
                        Logger.e(TAG, "World DB - " + error);
                        CoreApp.Companion.getInstance().analytics().logEvent(AnalyticsEvent.DBDownloadFailedWorld, Pair.create(AnalyticsParameter.Exception, error));
                        worldReceiver.onBigFileDownloadFailure(finalWorldDatabasePath);
                        return Unit.INSTANCE;
                    },
                    progress -> {
                        // Progress values are not forwarded; the receiver only learns that the
                        // download is still processing.
                        worldReceiver.onBigFileDownloadProcessing(finalWorldDatabasePath);
                        return Unit.INSTANCE;
                    }
            );
        }
    }
}
