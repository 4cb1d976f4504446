package com.valdelor.bungiemobile.assetmanager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetDestinyManifest;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetGearAssetDataBaseDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Asset Manifest handles updating the manifest, notifying the listener when the update is successful,
 * and deleting old databases.
 **/
public class AssetManifest implements BnetServiceRequestDestiny.GetDestinyManifest.Listener {
    private static final String TAG = AssetManifest.class.getSimpleName();
    private static final String DEFAULT_LOCALE = "en";

    /**
     * Interface that users of AssetManifest must implement to be notified of updates.
     */
    public interface Listener {
        /**
         * Handle a change in the manifest.
         * @param success - whether the asset manifest was valid
         * @param isSameManifest - whether the new asset manifest is the same as the previous one
         * @param pathWorldContent - path to the world database, if valid
         * @param pathAssetContent - path to the asset database, if valid
         * @param context - the context stored for the update
         */
        void handleAssetManifestUpdate(boolean success, boolean isSameManifest, String pathWorldContent, String pathAssetContent, Context context);
    }

    /**
     * Gear databases whose version differs from this are never chosen as the asset path.
     */
    private static int kBNGRenderContentVersion = 1;

    private Listener m_listener;

    private WeakReference<Context> m_updateContext;

    private File m_assetManifestFile;

    private BnetDestinyManifest m_destinyManifest;

    private BnetServiceRequestDestiny.GetDestinyManifest m_requestManifest;

    private boolean m_isUpdating;

    public AssetManifest(Listener listener, Context context) {
        m_listener = listener;
        // Starts as an empty reference so get() returns null rather than failing. Before any
        // update, processNewManifest passes a null context and skips cleanup.
        m_updateContext = new WeakReference<Context>(null);

        File baseDirectory = Utilities.getBestCacheDir(context);
        baseDirectory.mkdirs();
        m_assetManifestFile = new File(baseDirectory.getAbsolutePath(), "AssetManifest");

        m_destinyManifest = readManifestFromDisk();
    }


    /**
     * Will forcibly remove the manifest.
     */
    public void resetManifest() {
        m_destinyManifest = null;
    }

    /**
     * Whether the manifest update should be called.
     * @return true when we don't have a valid manifest and we're not currently updating.
     */
    public boolean shouldUpdate() {
        // A manifest read from disk in the constructor makes this return false. The next refresh
        // then needs resetManifest first.
        return m_destinyManifest == null && !m_isUpdating;
    }

    /***
     * Returns the path for the gear asset database given the specified app manifest.
     * @param manifest - the new manifest
     * @return gear asset db path, null if manifest is invalid or it contains no gear dbs at the kBNGRenderContentVersion.
     */
    private static String getPathForAssetDatabase(BnetDestinyManifest manifest) {
        String gearAssetDatabase = null;

        if (manifest != null) {
            if (manifest.mobileGearAssetDataBases != null) {
                for (BnetGearAssetDataBaseDefinition databaseDef : manifest.mobileGearAssetDataBases) {
                    // Every entry with a matching version is checked, so the last match wins.
                    // Entries with any other version are ignored here.
                    if (databaseDef.version.intValue() == kBNGRenderContentVersion) {
                        gearAssetDatabase = databaseDef.path;
                    }
                }
            } else {
                // The flat asset path is used only when the list is null. An empty list gives
                // null.
                gearAssetDatabase = manifest.mobileAssetContentPath;
            }
        }

        return gearAssetDatabase;
    }

    /***
     * Returns the path for the world database given the specified app manifest.
     * @param manifest - the new manifest
     * @return world db path, null if manifest is invalid or it doesn't contain a db for the current locale.
     */
    private static String getPathForWorldDatabase(BnetDestinyManifest manifest) {
        String worldDatabase = null;
        
        if (manifest != null) {
            worldDatabase = getPathWithCurrentLocaleInMap(manifest.mobileWorldContentPaths);
        }

        return worldDatabase;
    }

    @Override
    public void onGetDestinyManifestSuccess(BnetServiceRequestDestiny.GetDestinyManifest sender, BnetDestinyManifest manifest) {
        processNewManifest(manifest);
        // The flag is cleared only after the listener has run. An update() call made from inside
        // handleAssetManifestUpdate on this path is therefore ignored.
        m_isUpdating = false;
    }

    @Override
    public void onGetDestinyManifestFailure(BnetServiceRequestDestiny.GetDestinyManifest sender, ConnectionDataListener.ErrorType result, BnetPlatformErrorCodes errorStatus, String message) {
        Log.d(TAG, "handleBnetDestinyServiceRequest_GetDestinyManifestFailure()");

        // On failure the flag is cleared before processing, unlike the success path. The manifest
        // is re-read from disk instead of using the one held in memory.
        m_isUpdating = false;
        BnetDestinyManifest manifest = readManifestFromDisk();

        if (manifest != null) {
            // if request failed but there exists a manifest on disk, use that one
            processNewManifest(manifest);
        } else {
            // otherwise we have no way to get data so fail
            DatabaseStatusChangeEvent assetDatabaseStatusChangeEvent = new DatabaseStatusChangeEvent(DatabaseStatusChangeEvent.Database.Asset, DestinyDataState.Failed);
            BusProvider.get().post(assetDatabaseStatusChangeEvent);

            DatabaseStatusChangeEvent worldDatabaseStatusChangeEvent = new DatabaseStatusChangeEvent(DatabaseStatusChangeEvent.Database.World, DestinyDataState.Failed);
            BusProvider.get().post(worldDatabaseStatusChangeEvent);
        }
    }

    /**
     * Asks the Destiny service for the latest manifest.
     */
    public void update(Context ctx) {
        // Guards against overlapping requests. A second call while one is in flight is dropped,
        // including its context.
        if (m_isUpdating) {
            return;
        }
        m_isUpdating = true;

        // Held weakly so a pending request does not keep the caller's context alive.
        m_updateContext = new WeakReference<Context>(ctx);

        m_requestManifest = new BnetServiceRequestDestiny.GetDestinyManifest();
        m_requestManifest.setYellAboutError(false);
        m_requestManifest.getDestinyManifest(this, ctx);
    }


    /**
     * A null map gives null.
     */
    private static String getPathWithCurrentLocaleInMap(Map<String, String> map) {
        String url = null;

        if (map != null) {

            String language = Locale.getDefault().getLanguage();
            String countryCode = Locale.getDefault().getCountry();

            // Example: with language "zh" and country "TW", and no plain "zh" key, a key such as
            // "zh-tw" matches case-insensitively. That key, in its own case, is then used for the
            // lookup.
            if (!map.containsKey(language) && countryCode != null) {
                String languageWithCountry = language + "-" + countryCode;
                for (String key : map.keySet()) {
                    if (languageWithCountry.equalsIgnoreCase(key)) {
                        language = key;
                    }
                }
            }

            if (map.containsKey(language)) {
                url = map.get(language);
            } else {
                // fall back to english
                url = map.get(DEFAULT_LOCALE);
            }
        }

        return url;
    }

    /**
     * Make sure we have all the data we need.
     */
    private boolean validateManifest(BnetDestinyManifest manifest) {
        // mobileAssetContentPath is required even when the gear database list supplies the asset
        // path.
        return (manifest != null &&
                !TextUtils.isEmpty(manifest.mobileAssetContentPath) &&
                !TextUtils.isEmpty(manifest.version) &&
                (manifest.mobileWorldContentPaths != null && manifest.mobileWorldContentPaths.size() > 0));
    }

    /**
     * Process new manifest.
     *
     * @param manifest The new manifest.
     */
    private void processNewManifest(BnetDestinyManifest manifest) {
        // Context we got as param may have gone away by now so just get our stored
        // context.
        Context context = m_updateContext.get();

        boolean validManifest = validateManifest(manifest);
        boolean sameManifest = false;

        if (validManifest) {
            // Manifests are compared by version string only. With an equal version nothing is
            // written, the stored manifest stays, and no databases are removed.
            sameManifest = (manifest == null || (m_destinyManifest != null && manifest.version.equals(m_destinyManifest.version))) ? true : false;

            if (!sameManifest) {
                // The order matters. removeOldDatabases builds its keep-list from
                // m_destinyManifest, so the new manifest must be assigned before that call.
                // Otherwise files named by the new manifest would be deleted as stale.
                writeManifestToDisk(manifest);
                m_destinyManifest = manifest;
                removeOldDatabases();
            }
        }

        if (m_listener != null) {
            String worldPath = getPathForWorldDatabase(manifest);
            String assetPath = getPathForAssetDatabase(manifest);

            // Passing validation is not enough. The listener hears success only if both a world
            // path for the current locale and an asset path can be derived. A null manifest yields
            // null for both paths.
            validManifest = validManifest && !TextUtils.isEmpty(worldPath);
            validManifest = validManifest && !TextUtils.isEmpty(assetPath);

            m_listener.handleAssetManifestUpdate(validManifest, sameManifest, worldPath, assetPath, context);
        }
    }

    /**
     * Read manifest from disk.
     */
    private BnetDestinyManifest readManifestFromDisk() {

        BnetDestinyManifest manifest = null;

        if (!m_assetManifestFile.exists()) {
            // We haven't written the file yet.
            Log.d(TAG, "FILE DOES NOT EXIST");
            return manifest;
        }

        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(m_assetManifestFile));
            String line;

            // Each line gets a trailing newline, including the last. A read error leaves only what
            // was read so far to be parsed.
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
        } catch (IOException e) {
            // do nothing
        }

        String jsonString = text.toString();
        manifest = BnetDestinyManifest.parseFromJson(jsonString);

        if (manifest != null) {
            Log.d(TAG, "Successfully deserialized manifest");
        }

        return manifest;
    }

    /**
     * Write manifest to disk.
     */
    private void writeManifestToDisk(BnetDestinyManifest manifest) {
        if (m_assetManifestFile != null && manifest != null) {
            if (!m_assetManifestFile.exists()) {
                try {
                    m_assetManifestFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileOutputStream outputStream = null;

            try {
                outputStream = new FileOutputStream(m_assetManifestFile);

                String manJsonString = manifest.toString();

                // Bytes use the platform default charset, matching the FileReader used when
                // reading back.
                outputStream.write(manJsonString.getBytes());
                outputStream.close();

                Log.d(TAG, "Successfully written file");

            } catch (FileNotFoundException e) {
                if (outputStream != null) {
                    try {
                        outputStream.close();

                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Safely removes databases that are no longer used.
     * Won't remove anything if the current manifest is null.
     */
    private void removeOldDatabases() {
        Context context = m_updateContext.get();

        // Nothing is removed until both a manifest and a live context are available. A collected
        // context skips cleanup for this update.
        if (m_destinyManifest != null && context != null) {
            List<String> validDatabases = getListOfValidDatabases();
            List<File> databases = getListOfDatabases(context);

            for (File file : databases) {
                String fileName = file.getName();

                // If database is a content database and it's not in the list of valid databases, delete it.
                if (isContentDatabase(fileName) && !validDatabases.contains(fileName)) {
                    if (file.delete()) {
                        Log.d(TAG, "Old database deleted: " + file);
                    } else {
                        Log.w(TAG, "Failed to delete old database: " + file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * Find the current asset database.
     * @return File pointing to asset database
     */
    public File getCurrentAssetDatabaseFile(Context context) {
        return getCurrentDatabaseFile(getListOfGearDatabases(), context);
    }

    /**
     * Find the current world database.
     * @return File pointing to world database
     */
    public File getCurrentWorldDatabaseFile(Context context) {
        return getCurrentDatabaseFile(getListOfWorldDatabases(), context);
    }

    /**
     * Find the current database file.
     * @return File pointing to valid database file
     */
    private File getCurrentDatabaseFile(List<String> validDatabases, Context context) {
        File rtnFile = null;

        List<File> databases = AssetManifest.getListOfDatabases(context);

        for (File file : databases) {
            String fileName = file.getName();

            // The first listed match is returned. When several valid files exist, the result
            // depends on the directory listing order.
            if (isContentDatabase(fileName) && validDatabases.contains(fileName)) {
                rtnFile = file;
                break;
            }
        }

        return rtnFile;
    }

    /**
     * Construct list of local gear databases.
     * @return list of gear databases
     */
    private List<String> getListOfGearDatabases() {
        List<String> validDatabases = new ArrayList<String>();

        if (m_destinyManifest != null && m_destinyManifest.mobileGearAssetDataBases != null) {
            for (BnetGearAssetDataBaseDefinition databaseDef : m_destinyManifest.mobileGearAssetDataBases) {
                // Every gear database is kept, whatever its version. removeOldDatabases never
                // deletes other-version gear files, and getCurrentAssetDatabaseFile may return
                // one.
                String assetDatabase = getFileName(databaseDef.path);
                addValidFile(assetDatabase, validDatabases);
            }
        }

        return validDatabases;
    }

    /**
     * Construct list of local world databases.
     * @return list of world databases
     */
    private List<String> getListOfWorldDatabases() {
        List<String> validDatabases = new ArrayList<String>();

        if (m_destinyManifest != null && m_destinyManifest.mobileWorldContentPaths != null) {
            for (java.util.Map.Entry<String, String> result : m_destinyManifest.mobileWorldContentPaths.entrySet()) {
                String worldDatabase = getFileName(result.getValue());
                addValidFile(worldDatabase, validDatabases);

            }
        }

        return validDatabases;
    }

    /**
     * Construct list of valid local databases.
     * @return list of valid databases
     */
    private List<String> getListOfValidDatabases() {
        List<String> validDatabases = getListOfGearDatabases();
        validDatabases.addAll(getListOfWorldDatabases());
        return validDatabases;
    }

    private void addValidFile(String fileName, List<String> files) {

        if (!TextUtils.isEmpty(fileName)) {
            files.add(fileName);
        }
    }

    public static boolean isContentDatabase(String fileName) {
        // Case-sensitive suffix check. A null name throws.
        return (fileName.endsWith(".content"));
    }

    public static List<File> getListOfDatabases(Context context) {
        List<File> fileList = new ArrayList<File>();

        File databaseDir = AssetManager.getDatabasePath(context);
        // listFiles returns null when the directory is missing or unreadable. That yields an empty
        // list.
        File[] files = databaseDir.listFiles();

        if (files != null) {
            for (File file : files) {
                // Make sure it's not a directory.
                if (!file.isDirectory()) {
                    fileList.add(file);
                }
            }
        }

        return fileList;
    }

    /**
     * Returns how many files were actually deleted. Failures are logged and not counted. The
     * in-memory manifest is left unchanged.
     */
    public int deleteContentDatabases(Context context) {
        int deletedDatabases = 0;

        List<File> databases = getListOfDatabases(context);

        for (File file : databases) {
            String fileName = file.getName();

            // If it is a content database, delete it.
            if (isContentDatabase(fileName)) {
                if (file.delete()) {
                    deletedDatabases++;
                } else {
                    Log.w(TAG, "Failed to delete database: " + fileName);
                }
            }
        }

        return deletedDatabases;
    }

    /**
     * Returns the last component of a URL.
     *
     * @param url - URL
     * @return last path segment of URL
     */
    private String getFileName(String url) {
        String fileName = null;

        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Only the last segment is kept. Two URLs ending in the same file name map to the same
            // local name.
            fileName = uri.getLastPathSegment();
        }

        return fileName;
    }

}
