/*
 * Manages the clan banner database. init attaches a read-only connection to a clan banner file
 * already on disk, and onUpdate2 obtains a replacement file. onUpdate2 either reuses a file of the
 * same name in the target directory or starts a background download. Every outcome goes to a
 * DatabaseDownloadBroadcastReceiverClanBanner, which is stored as the current receiver and fed
 * this object's subject and LiveData.
 */
package com.valdelor.core.assetmanager.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.work.WorkManager;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseClanBanner;
import com.valdelor.bungienet.platform.database.BnetDatabase;
import com.valdelor.core.CoreApp;
import com.valdelor.core.assetmanager.AssetManifest;
import com.valdelor.core.assetmanager.update.DatabaseDownloadBroadcastReceiverClanBanner;
import com.valdelor.core.services.bigfiledownload.DatabaseDownloadWorker;

import java.io.File;

import kotlin.Unit;

public class ClanBannerDatabaseData extends DatabaseData {
    private static final String TAG = ClanBannerDatabaseData.class.getSimpleName();

    /**
     * Wraps a new BnetDatabaseClanBanner as m_database, tagged with DatabaseType.ClanBanner.
     */
    public ClanBannerDatabaseData(String appReleaseVersion, BnetDatabase.StatusListener databaseStatusListener) {
        super(DatabaseType.ClanBanner, new BnetDatabaseClanBanner(appReleaseVersion, databaseStatusListener));
    }

    public void init(Context context, AssetManifest assetManifest) {
        // init only acts when m_database has no open connection, so calling it again is a no-op.
        if (! (( BnetDatabaseClanBanner ) m_database).isDatabaseOpen()) {
            File clanbannerDbFile = assetManifest.getCurrentClanBannerDatabaseFile(context);
            // Only null is checked here, and there is no surrounding try. A missing or unreadable
            // file makes openDatabase throw out of init to the caller.
            if (clanbannerDbFile != null) {
                ReportingDatabaseErrorHandler errorHandler = new ReportingDatabaseErrorHandler(((BnetDatabaseClanBanner)m_database).m_statusListener);

                // Read-only access, and without locale collators the file does not need an
                // android_metadata table.
                SQLiteDatabase clanBannerDatabase = SQLiteDatabase.openDatabase(clanbannerDbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS, errorHandler);
                ((BnetDatabaseClanBanner)m_database).setDatabase(clanBannerDatabase);
            }
        }
    }

    /**
     * Runs after update or update2 has rejected an empty path. It broadcasts that the download
     * started before choosing between reuse and download.
     */
    @Override
    public void onUpdate2(final Context context, String clanBannerDBPath, String clanBannerDir) {
        Logger.d(TAG, "handleAssetManifestUpdate() -     " + clanBannerDBPath);
        context.sendBroadcast(DatabaseDownloadBroadcastReceiverClanBanner.INTENT_CLAN_BANNER_DB_DOWNLOAD_STARTED);

        final String finalclanBannerDBPath = clanBannerDBPath;
        final DatabaseDownloadBroadcastReceiverClanBanner clanBannerReceiver = new DatabaseDownloadBroadcastReceiverClanBanner(context, this.getSubject(), this.getDatabaseStatusLiveData());
        // Storing the receiver first unregisters any earlier one. It also means getState and
        // isUpdating reflect this receiver even when the reuse branch completes synchronously.
        setDdbr(clanBannerReceiver, context);

        // Looks in clanBannerDir for a file whose name matches the last segment of the path; a
        // match skips the network entirely.
        File existingFile = this.getExistingDatabaseFile(finalclanBannerDBPath, clanBannerDir);
        if (existingFile != null && existingFile.exists()) {
            clanBannerReceiver.onBigFileDownloadSuccess(finalclanBannerDBPath, existingFile);
        } else {
            // The id is "clanbanner-db" followed by the current milliseconds, so a call at 42 uses
            // "clanbanner-db42".
            DatabaseDownloadWorker.FileDownloadInfo dbDownload = new DatabaseDownloadWorker.FileDownloadInfo(
                    "clanbanner-db" + System.currentTimeMillis(),
                    "clanbanner_db",
                    "zip",
                    TorrinoNetSettings.getFinalUrl(finalclanBannerDBPath, true, context),
                    clanBannerDir,
                    true
            );

            Context appContext = context.getApplicationContext();
            DatabaseDownloadWorker.Companion.startDownloadingFile(
                    WorkManager.getInstance(appContext),
                    dbDownload,
                    filePath -> {
                        // Converts the reported path string into a File and marks the receiver
                        // successful.
                        clanBannerReceiver.onBigFileDownloadSuccess(finalclanBannerDBPath, new File(filePath));
                        return Unit.INSTANCE;
                    },
                    error -> {
                        // The error is logged, recorded as DBDownloadFailedClanBanner in
                        // analytics, and then reported to the receiver as a failure.
                        Logger.e(TAG, "ClanBanner DB - " + error);
                        CoreApp.Companion.getInstance().analytics().logEvent(AnalyticsEvent.DBDownloadFailedClanBanner, Pair.create(AnalyticsParameter.Exception, error));
                        clanBannerReceiver.onBigFileDownloadFailure(finalclanBannerDBPath);
                        return Unit.INSTANCE;
                    },
                    progress -> {
                        // Progress values are ignored; the receiver is just told the download is
                        // still processing.
                        clanBannerReceiver.onBigFileDownloadProcessing(finalclanBannerDBPath);
                        return Unit.INSTANCE;
                    }
            );
        }
    }
}
