/*
 * Keeps the asset database usable. init opens an asset database file already on disk, read-only,
 * and onUpdate2 brings in a new file, either found on disk or fetched by a background download.
 * Both update paths report to a DatabaseDownloadBroadcastReceiverAsset. That receiver is stored
 * through setDdbr and given this object's status subject and LiveData. The inherited status checks
 * read that stored receiver, so they report NotReady until onUpdate2 has run at least once.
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
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseAsset;
import com.valdelor.bungienet.platform.database.BnetDatabase;
import com.valdelor.core.CoreApp;
import com.valdelor.core.assetmanager.AssetManifest;
import com.valdelor.core.assetmanager.update.DatabaseDownloadBroadcastReceiverAsset;
import com.valdelor.core.services.bigfiledownload.DatabaseDownloadWorker;

import java.io.File;

import kotlin.Unit;

public class AssetDatabaseData extends DatabaseData {
    private static final String TAG = AssetDatabaseData.class.getSimpleName();

    /**
     * The BnetDatabaseAsset built here becomes m_database, which init later casts back to
     * BnetDatabaseAsset.
     */
    public AssetDatabaseData(String appReleaseVersion, BnetDatabase.StatusListener databaseStatusListener) {
        super(DatabaseType.Asset, new BnetDatabaseAsset(appReleaseVersion, databaseStatusListener));
    }

    public void init(Context context, AssetManifest assetManifest) {
        // Does nothing when a database is already open, so repeated init calls never reopen the
        // file.
        if (!((BnetDatabaseAsset) m_database).isDatabaseOpen()) {
            File assetDbFile = assetManifest.getCurrentAssetDatabaseFile(context);
            // A null or missing file leaves m_database without a connection; nothing is opened.
            if (assetDbFile != null && assetDbFile.exists()) {
                Logger.d(TAG, "assetDB FOUND");

                try {
                    // The handler is built from the database's m_statusListener; SQLite calls a
                    // DatabaseErrorHandler when it detects a corrupt file.
                    ReportingDatabaseErrorHandler errorHandler = new ReportingDatabaseErrorHandler(((BnetDatabaseAsset)m_database).m_statusListener);

                    // The file is opened read-only. NO_LOCALIZED_COLLATORS skips the locale
                    // collator setup, so the file needs no android_metadata table.
                    SQLiteDatabase assetDatabase = SQLiteDatabase.openDatabase(assetDbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS, errorHandler);
                    ((BnetDatabaseAsset)m_database).setDatabase(assetDatabase);
                } catch (Exception e) {
                    // An open failure is logged and passed to TorrinoLog and does not propagate,
                    // so m_database stays without a connection.
                    Logger.e(TAG, "assetDB exception");
                    TorrinoLog.exception(e);
                }
            } else {
                Logger.d(TAG, "assetDB NOT found");
            }
        }
    }

    /**
     * Called through update or update2 only with a non-empty path. The started broadcast goes out
     * first, then a new receiver replaces the old one, and then the file is either reused or
     * downloaded.
     */
    @Override
    public void onUpdate2(final Context context, String assetsDBPath, String assetsDir) {
        Logger.d(TAG, "handleAssetManifestUpdate() -     " + assetsDBPath);
        context.sendBroadcast(DatabaseDownloadBroadcastReceiverAsset.INTENT_ASSETS_DB_DOWNLOAD_STARTED);

        final String finalAssetsDBPath = assetsDBPath;
        final DatabaseDownloadBroadcastReceiverAsset assetReceiver = new DatabaseDownloadBroadcastReceiverAsset(context, this.getSubject(), this.getDatabaseStatusLiveData());
        // This must run before either branch, because the existing-file branch calls the receiver
        // at once. setDdbr also unregisters the previous receiver, so only one is held.
        setDdbr(assetReceiver, context);

        // A file in assetsDir named like the last segment of the path is reused rather than
        // downloaded again.
        File existingFile = this.getExistingDatabaseFile(finalAssetsDBPath, assetsDir);
        if (existingFile != null && existingFile.exists()) {
            assetReceiver.onBigFileDownloadSuccess(finalAssetsDBPath, existingFile);
        } else {
            // The current time in milliseconds is appended to the id, so at 1700 it becomes
            // "asset-db1700" and each request gets its own id.
            DatabaseDownloadWorker.FileDownloadInfo dbDownload = new DatabaseDownloadWorker.FileDownloadInfo(
                    "asset-db" + System.currentTimeMillis(),
                    "asset_db",
                    "zip",
                    TorrinoNetSettings.getFinalUrl(finalAssetsDBPath, true, context),
                    assetsDir,
                    true
            );

            Context appContext = context.getApplicationContext();
            // Each of the three Kotlin callbacks must return Unit.INSTANCE to satisfy the function
            // types.
            DatabaseDownloadWorker.Companion.startDownloadingFile(
                    WorkManager.getInstance(appContext),
                    dbDownload,
                    assetFile -> {
                        // The worker hands back the finished file as a path string, which is
                        // wrapped in a File for the receiver.
                        assetReceiver.onBigFileDownloadSuccess(finalAssetsDBPath, new File(assetFile));
                        return Unit.INSTANCE;
                    },
                    error -> {
                        // A failure is logged, then sent to analytics as DBDownloadFailedAsset
                        // with the error, and only then passed to the receiver.
                        Logger.e(TAG, "Asset DB - " + error);
                        CoreApp.Companion.getInstance().analytics().logEvent(AnalyticsEvent.DBDownloadFailedAsset, Pair.create(AnalyticsParameter.Exception, error));
                        assetReceiver.onBigFileDownloadFailure(finalAssetsDBPath);
                        return Unit.INSTANCE;
                    },
                    progress -> {
                        // The progress value itself is dropped. Every progress tick only tells the
                        // receiver that the download is still processing.
                        assetReceiver.onBigFileDownloadProcessing(finalAssetsDBPath);
                        return Unit.INSTANCE;
                    }
            );
        }
    }
}
