package com.valdelor.bungiemobile.assetmanager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.assetmanager.runnables.UnzipTask;
import com.valdelor.bungiemobile.assetmanager.update.DatabaseDownloadBroadcastReceiver;
import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseAsset;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.services.bigfiledownload.BigFileDownloadService;
import com.valdelor.bungiemobile.utilities.TimeMarker;
import com.squareup.otto.Produce;

import java.io.File;

/*
 * Class that encapsulates the lifecycle of the world and asset databases
 */
public class AssetManager implements  AssetManifest.Listener {

    /**
     * Measured in hours: a manifest check is forced once more than one hour has passed since the
     * last update attempt.
     */
    private final static double MIN_HOURS_FOR_STALE_CHECK = 1;
    public static final Intent INTENT_MANIFEST_UPDATED = new Intent(AssetManager.class.getName() + ".INTENT_MANIFEST_UPDATED");
    public static final IntentFilter INTENT_FILTER_MANIFEST_UPDATED       = new IntentFilter(INTENT_MANIFEST_UPDATED.getAction());

    public static final Intent INTENT_ASSETS_DB_DOWNLOAD_STARTED = new Intent(AssetManager.class.getName() + ".INTENT_ASSETS_DB_DOWNLOAD_STARTED");
    public static final Intent INTENT_WORLD_DB_DOWNLOAD_STARTED  = new Intent(AssetManager.class.getName() + ".INTENT_WORLD_DB_DOWNLOAD_STARTED");

    public static final Intent INTENT_ASSETS_DB_UPDATED = new Intent(AssetManager.class.getName() + ".INTENT_ASSETS_DB_UPDATED");
    public static final Intent INTENT_WORLD_DB_UPDATED  = new Intent(AssetManager.class.getName() + ".INTENT_WORLD_DB_UPDATED");

    private static final String TAG = AssetManager.class.getSimpleName();

    /**
     * Returns the directory that the downloaded databases are stored in
     * @param context A context to resolve the database path with
     * @return The directory the downloaded databases are stored in
     */
    public static File getDatabasePath(Context context) {
        // The database name doesn't actually matter, we just want to get the full path of the databases folder
        return getDatabasePath(context, "no_a_real_database");
    }

    /**
     * Returns the directory containing the given database
     * @param context A context to resolve the database path with
     * @param databaseFileName The string name of the database we want the path to
     * @return the directory the downloaded databases are stored in
     */
    public static File getDatabasePath(Context context, String databaseFileName) {
        // Only the parent directory is used, so the file named here never needs to exist.
        return context.getDatabasePath(databaseFileName).getParentFile();
    }

    /**
     * Opens any database files already on disk, but leaves both receivers null until a download
     * runs.
     */
    public AssetManager(Context context) {
        // Always need our AssetManifest
        m_assetManifest = new AssetManifest(this, context);

        // Create a time marker
        m_updateTimeMarker = new TimeMarker();

        // Construct World and Asset databases
        String currentDatabaseVersion = context.getString(R.string.bnet_database_version);
        worldDatabase = new BnetDatabaseWorld(currentDatabaseVersion);
        assetDatabase = new BnetDatabaseAsset(currentDatabaseVersion);
        initLocalDatabases(context);
    }

    /**
     * Attempt to connect to existing content databases stored on the local filesystem
     * @param context A context to run the update off of
     */
    public void initLocalDatabases(Context context) {
        // Our current World database file
        if (!worldDatabase.isDatabaseOpen()) {
            File worldDatabaseFile = m_assetManifest.getCurrentWorldDatabaseFile(context);
            if (worldDatabaseFile != null) {
                Log.d(TAG, "worldDatabaseFile FOUND");
                // Opened read-only and without localized collators. openDatabase throws if the
                // file cannot be opened, so a bad file fails the constructor.
                SQLiteDatabase db = SQLiteDatabase.openDatabase(worldDatabaseFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                Log.d(TAG, "worldDatabase open? " + (db != null));
                worldDatabase.setDatabase(db);
            } else {
                Log.d(TAG, "worldDatabaseFile NOT found");
            }
        } else {
            Log.d(TAG, "worldDatabaseFile already open");
        }

        // Our current Asset database file
        if (!assetDatabase.isDatabaseOpen()) {
            File assetDatabaseFile = m_assetManifest.getCurrentAssetDatabaseFile(context);
            if (assetDatabaseFile != null) {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(assetDatabaseFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                assetDatabase.setDatabase(db);
            }
        }
    }

    /**
     * Closes and resets all content databases and related resources
     */
    public void resetDatabases() {
        // Closing alone does not clear readiness; nulling the receivers below is what marks both
        // databases as not ready.
        worldDatabase.closeDatabase();
        assetDatabase.closeDatabase();
        m_assetsDDBR = null;
        m_worldDDBR = null;
    }

    /**
     * Readiness comes only from the download receivers, not from the opened files. After
     * construction both receivers are null, so the first checkForUpdates always updates even when
     * local databases opened.
     */
    public boolean isAssetDatabaseReady() { return (m_assetsDDBR != null && m_assetsDDBR.getState().hasData()); }
    public boolean isWorldDatabaseReady() { return (m_worldDDBR != null && m_worldDDBR.getState().hasData()); }
    public boolean areDatabasesReady() { return (isWorldDatabaseReady() && isAssetDatabaseReady()); }

    /**
     * Check and download updated databases from the Torrino Network
     * @param context A context to run the update off of
     */
    public void checkForUpdates(Context context) {
        Log.d(TAG, "checkForUpdates");
		if(shouldUpdate()) {
            update(context);
        }
    }

    /**
     * Checks to see if we should update our content databases
     * @return If we should update our content database or not
     */
    private boolean shouldUpdate() {
        boolean shouldUpdate = false;

        // Check to see if we're already downloading content
        boolean isDownloadingContent = ((m_assetsDDBR != null && m_assetsDDBR.getState() == DestinyDataState.Loading) ||
                                        (m_worldDDBR  != null && m_worldDDBR.getState()  == DestinyDataState.Loading));
        if (!isDownloadingContent) {
            // Conditions where we should update our databases:
            // 1) The current manifest has exceeded its expiration time
            // 2) It has been over MIN_HOURS_FOR_STALE_CHECK hours since our last manifest update attempt
            // 3) Our world database is not marked as created
            // 4) Our assets database is not marked as created
            shouldUpdate = (m_assetManifest.shouldUpdate() ||
                            m_updateTimeMarker.isAfterLastMarkHours(AssetManager.MIN_HOURS_FOR_STALE_CHECK) ||
                            !isWorldDatabaseReady() ||
                            !isAssetDatabaseReady());
        }

        Log.d(TAG, "shouldUpdate: "+shouldUpdate);
        return shouldUpdate;
    }

    /**
     * Forcibly update our content databases, useful for when we specifically want
     * to download a new manifest (EG: A user pressing Update Database)
     * @param context A context to run the update off of
     */
    public void forceUpdate(Context context) {
        // Clear the HTTP cache so the manifest is fetched again
        BnetApp.networking().clearHttpCache();
        // Databases are closed before their files are deleted. Dropping the receivers makes both
        // report not ready, so the callback downloads them again.
        resetDatabases();
        m_assetManifest.deleteContentDatabases(context);
        m_assetManifest.resetManifest();
        update(context);
    }

    /**
     * Begins updating our content databases
     * @param context A context to run the update off of
     */
    private void update(Context context) {
        // The stale timer restarts on every attempt, successful or not. The one-hour rule only
        // forces a check when the manifest and both databases otherwise look current.
        Log.d(TAG, "update() - Beginning update of AssetManifest");
        // Mark the time
        m_updateTimeMarker.markTime();

        // Fetch the latest manifest
        Context appContext = context.getApplicationContext();
        // The application context is passed so the manifest never holds on to the caller's
        // Activity.
        m_assetManifest.update(appContext);
    }

    /**
     * The current fetch state of our world database
     */
    private DatabaseDownloadBroadcastReceiver.World m_worldDDBR;

    /**
     * The current fetch state of our assets database
     */
    private DatabaseDownloadBroadcastReceiver.Assets m_assetsDDBR;

    /**
     * The manifest used to update our databases
     */
    private AssetManifest m_assetManifest;

    /**
     * A TimeMarker to keep track of how long it's been since we last
     * allowed a database update.
     * If it has been long enough, an update check is forced even if our
     * databases say that an update isn't needed.
     */
    private TimeMarker m_updateTimeMarker;

    /**
     * Produced events for the lowest common state of our databases
     * @return An event of the lowest shared state among our databases
     */
    @Produce
    public DatabaseStatusChangeEvent produceDatabaseState() {
        DestinyDataState worldState = DestinyDataState.NotReady;
        if (m_worldDDBR != null) {
            worldState  = m_worldDDBR.getState();
        }

        DestinyDataState assetState = DestinyDataState.NotReady;
        if (m_assetsDDBR != null) {
            assetState  = m_assetsDDBR.getState();
        }

        // The combined state is the lower of the two, and a database with no receiver counts as
        // NotReady. Otto calls this producer when a subscriber registers.
        DestinyDataState lowestCommonState = worldState.lowestState(assetState);
        Log.d(TAG, "Lowest Common State: " + lowestCommonState);
        return new DatabaseStatusChangeEvent(DatabaseStatusChangeEvent.Database.All, lowestCommonState);
    }

    /**
     * Public readable instance of our world content database
     */
    public final BnetDatabaseWorld worldDatabase;

    /**
     * Public readable instance of our world asset database
     */
    public final BnetDatabaseAsset assetDatabase;

	/**
	 * Responsible for handling updates from the BNet Platform asset manifest lifecycle
	 * @param c A context to use for the update
	 */
    @Override
	public void handleAssetManifestUpdate(boolean assetManifestHandled, boolean isSameManifest, String worldDbPath, String assetDbPath, Context c) {
        // Only do the update if we got called with a context, and we indeed have a valid manifest to use
		if (c != null && assetManifestHandled) {
            // Determine if we should proceed with the databases update
            boolean downloadDatabases = !isSameManifest;
            // Both databases are downloaded again if either one lacks data or the manifest
            // changed, not just the missing one.
            downloadDatabases = downloadDatabases || (m_assetsDDBR == null);
            // Each || short-circuits, so a getState() call runs only once the null check before it
            // has come out false.
            downloadDatabases = downloadDatabases || (!m_assetsDDBR.getState().hasData());
            downloadDatabases = downloadDatabases || (m_worldDDBR == null);
            downloadDatabases = downloadDatabases || (!m_worldDDBR.getState().hasData());

            if (downloadDatabases) {
                // Directory the downloaded databases are stored in
                File databasePath = AssetManager.getDatabasePath(c);

                String databaseDir = databasePath.getAbsolutePath();
                Log.d(TAG, "handleAssetManifestUpdate() - Updating databases:");

                // First, deal with the asset database
                if (!TextUtils.isEmpty(assetDbPath)) {
                    Log.d(TAG, "handleAssetManifestUpdate() -     "+assetDbPath);
                    // The started broadcast goes out before the download is queued, so listeners
                    // hear of it first.
                    c.sendBroadcast(INTENT_ASSETS_DB_DOWNLOAD_STARTED);

                    // The receiver is replaced before the download starts so readiness and
                    // shouldUpdate follow this download. An empty path leaves the previous
                    // receiver in place.
                    m_assetsDDBR = new DatabaseDownloadBroadcastReceiver.Assets(c);
                    BigFileDownloadService.getBigFile(assetDbPath, databaseDir, m_assetsDDBR, c.getString(R.string.bigfileservice_notification_asset_database_download), UnzipTask.class, c);
                } else {
                    Log.e(TAG, "assetDbPath empty, not updating.");
                }

                // Now deal with the world database
                if (!TextUtils.isEmpty(worldDbPath)) {
                    Log.d(TAG, "handleAssetManifestUpdate() -     "+worldDbPath);
                    c.sendBroadcast(INTENT_WORLD_DB_DOWNLOAD_STARTED);

                    m_worldDDBR = new DatabaseDownloadBroadcastReceiver.World(c);
                    BigFileDownloadService.getBigFile(worldDbPath, databaseDir, m_worldDDBR, c.getString(R.string.bigfileservice_notification_world_database_download), UnzipTask.class, c);
                } else {
                    Log.e(TAG, "worldDbPath empty, not updating.");
                }
            }
        }
	}

}
