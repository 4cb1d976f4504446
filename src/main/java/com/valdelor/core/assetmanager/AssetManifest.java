/*
 * Fetches the Destiny manifest from the service, keeps the last one on disk, and tells a listener
 * where the world, gear asset and clan banner databases live. The constructor loads the cached
 * manifest, and update2 requests a fresh one. On success the versions are compared; a changed
 * manifest is written to disk and adopted, stale ".content" files are deleted, and then the
 * listener is called. When the request fails, the copy on disk is replayed through the other
 * listener callback; if there is no copy, Failed events go out for all three database types.
 * m_isUpdating keeps a second request from starting while one is pending, and m_destinyManifest
 * drives both shouldUpdate and the lists of valid database file names.
 */
package com.valdelor.core.assetmanager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.DataState;
import com.valdelor.bungienet.platform.codegen.contracts.config.BnetDestinyManifest;
import com.valdelor.bungienet.platform.codegen.contracts.config.BnetGearAssetDataBaseDefinition;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.core.assetmanager.databases.DatabaseType;
import com.valdelor.core.utilities.CacheUtilities;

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
import java.util.Set;

import rx.functions.Action1;
import rx.subjects.Subject;

public class AssetManifest {

    private static final String TAG = "AssetManifest";

    /**
     * The gear asset database entry whose version equals this value is the one
     * getPathForAssetDatabase chooses.
     */
    private static int kBNGRenderContentVersion = 1;

    /**
     * Receives the outcome of a manifest check: whether a manifest was obtained, whether its
     * version equals the one already held, the three database paths (any of them may be null) and
     * the context of the request.
     */
    public interface Listener {
        /**
         * Called from processNewManifest, which runs when the network request fails and a manifest
         * is read back from disk.
         */
        void handleAssetManifestUpdate(boolean fHasManifest,
                                       boolean fHaveSameVersionAsFile,
                                       String pathForWorldDatabase,
                                       String pathForAssetDatabase,
                                       String pathForClanBannerDatabase,
                                       Context context);

        /**
         * Called from processNewManifest2, which is the path taken when the network request in
         * update2 succeeds.
         */
        void handleAssetManifestUpdate2(boolean fHasManifest,
                                       boolean fHaveSameVersionAsFile,
                                       String pathForWorldDatabase,
                                       String pathForAssetDatabase,
                                       String pathForClanBannerDatabase,
                                       Context context);
    }

    /**
     * True from the start of update2 until either response listener runs; while it is set,
     * overlapping requests are blocked and shouldUpdate returns false.
     */
    private boolean m_isUpdating;
    private final Listener m_listener;
    /**
     * Held weakly so a pending request does not keep the caller's Context alive. If the Context
     * has been collected when a response arrives, the listener is not called and no old databases
     * are removed.
     */
    private WeakReference<Context> m_updateContext;

    /**
     * The manifest currently in effect, loaded from disk at construction and replaced only when a
     * newly fetched one has a different version; null means no manifest is known.
     */
    private BnetDestinyManifest m_destinyManifest;
    private final Subject m_databaseStatusChangeEventSubject;
    private final MutableLiveData m_databaseStatusChangeEventLiveData;
    /**
     * Cached copy of the manifest, a file named AssetManifest in the cache directory chosen by
     * CacheUtilities.
     */
    private File m_assetManifestFile;

    public AssetManifest(Listener listener, Subject databaseStatusChangeEventSubject, MutableLiveData databaseStatusChangeEventLiveData, Context context) {
        m_listener = listener;
        m_updateContext = new WeakReference<Context>(null);
        m_databaseStatusChangeEventSubject = databaseStatusChangeEventSubject;
        m_databaseStatusChangeEventLiveData = databaseStatusChangeEventLiveData;

        // mkdirs makes sure the directory exists so the manifest file can be created in it later;
        // its result is ignored because it also returns false when the directory already exists.
        final File cacheDir = CacheUtilities.getBestCacheDir(context);
        cacheDir.mkdirs();

        m_assetManifestFile = new File(cacheDir.getAbsolutePath(),"AssetManifest");
        // Loading the cached manifest here means shouldUpdate starts out false whenever a parsable
        // copy is already on disk.
        m_destinyManifest = readManifestFromDisk();
    }

    /**
     * Forgetting the manifest makes shouldUpdate true again, so the next check fetches it from the
     * service; files on disk are left as they are.
     */
    public void resetManifest() {
        m_destinyManifest = null;
    }

    /**
     * True only when no manifest is held and no request is pending.
     */
    public boolean shouldUpdate() {
        return m_destinyManifest == null && !m_isUpdating;
    }

    /**
     * Returns null for a null manifest.
     */
    public static String getPathForAssetDatabase(BnetDestinyManifest fromManifest) {
        String pathForDatabase = null;
        // We need to process the submanifest to find out which path we should use.
        if (fromManifest != null) {

            // When the manifest lists gear databases, the path comes from an entry whose version
            // equals kBNGRenderContentVersion; if several match, the last one wins, and if none
            // match the result is null. Example: versions [0, 1, 2] give the path of the version-1
            // entry. With no list at all, the single mobile asset content path is used.
            if (fromManifest.getMobileGearAssetDataBases() != null) {
                for (BnetGearAssetDataBaseDefinition gearDB : fromManifest.getMobileGearAssetDataBases()) {

                    // The null check must come before the comparison, because comparing a null
                    // boxed version with an int would throw.
                    if (gearDB.getVersion() != null) {
                        if (gearDB.getVersion() == kBNGRenderContentVersion) {
                            pathForDatabase = gearDB.getPath();
                        }
                    }
                }
            } else {
                pathForDatabase = fromManifest.getMobileAssetContentPath();
            }

        }
        return pathForDatabase;
    }

    public static String getPathForClanBannerDatabase(BnetDestinyManifest fromManifest) {
        if (fromManifest == null) {
            return null;
        }

        return fromManifest.getMobileClanBannerDatabasePath();
    }

    /**
     * Picks the world content path for the current locale; the result is null when the manifest or
     * its path map is null.
     */
    public static String getPathForWorldDatabase(BnetDestinyManifest fromManifest) {
        if (fromManifest == null) {
            return null;
        }

        return getPathWithCurrentLocaleInMap(fromManifest.getMobileWorldContentPaths());
    }

    /**
     * Does nothing while a request is already pending. Otherwise it records the context and
     * subscribes to the service call, whose result reaches ManifestSuccessListener2 or
     * ManifestFailureListener.
     */
    public void update2(Context context) {
        if ( m_isUpdating ) {
            return;
        } else {
            m_isUpdating = true;
        }

        m_updateContext = new WeakReference<>(context);
        RxBnetServiceDestiny2.GetDestinyManifest(context).subscribe(new ManifestSuccessListener2(),new ManifestFailureListener());
    }

    /**
     * Lookup order: the app's locale setting lowercased, then the device language, then a key
     * matching the device language-country pair ignoring case, then "en". Example: a setting of
     * "PT-BR" looks up "pt-br". If that is absent and the device is zh_TW with no "zh" key, a key
     * "zh-tw" matches "zh-TW". If none of these exist, the "en" path is returned, or null if the
     * map has no "en" either.
     */
    private static String getPathWithCurrentLocaleInMap(Map<String,String> pathsByLocale) {

        if ( pathsByLocale != null ) {
            String locale = TorrinoNetSettings.getLocaleString().toLowerCase();
            if (pathsByLocale.containsKey(locale)) {
                return pathsByLocale.get(locale);
            }
            String languageCode = Locale.getDefault().getLanguage();
            String countryCode = Locale.getDefault().getCountry();

            // Locale.getCountry returns an empty string rather than null when no country is set,
            // so the combination becomes something like "zh-" and only matches a key of exactly
            // that form.
            if (!pathsByLocale.containsKey(languageCode) && countryCode != null) {
                String langCountryCombo = languageCode + "-" + countryCode;
                // If several keys match ignoring case, the last one iterated is used.
                for (String key : pathsByLocale.keySet()) {
                    if (langCountryCombo.equalsIgnoreCase(key)) {
                        languageCode = key;
                    }
                }
            }
            if (!pathsByLocale.containsKey(languageCode)) {
                languageCode = "en";
            }
            return pathsByLocale.get(languageCode);

        }
        return null;
    }

    /**
     * Reports through handleAssetManifestUpdate and is used when a manifest is replayed from disk
     * after a failed request. When the replayed copy has the same version as m_destinyManifest,
     * nothing is written or deleted, and the listener receives true for the version match.
     */
    private void processNewManifest(BnetDestinyManifest newManifest) {
        Context saveContext = m_updateContext.get();

        boolean newManifestParsed = newManifest != null;
        boolean newManifestVersionMatchesFile = false;
        String newManifestVersion = null;
        BnetDestinyManifest oldManifest;

        if (newManifestParsed) {
            newManifestVersion = newManifest.getVersion();
        }

        oldManifest = m_destinyManifest;
        // The comparison is against the manifest held in memory, not against the file. A null old
        // manifest or a null new version always counts as a change.
        if (oldManifest != null && newManifestVersion != null && newManifestVersion.equals(oldManifest.getVersion())) {
            newManifestVersionMatchesFile = true;
        }

        // removeOldDatabases builds its keep-list from m_destinyManifest, so it must run after the
        // assignment in order to delete the files the old manifest named but the new one does not.
        if (newManifestParsed && !newManifestVersionMatchesFile) {
            writeManifestToDisk(newManifest);
            m_destinyManifest = newManifest;

            removeOldDatabases();
        }

        // callback and update the asset manager
        if ( saveContext != null ) {
            // The paths are taken from the incoming manifest even when its version matched. With a
            // null manifest all three paths are null and fHasManifest is false.
            final String worldDatabasePath = getPathForWorldDatabase(newManifest);
            final String assetDatabasePath = getPathForAssetDatabase(newManifest);
            final String clanBannerDatabasePath = getPathForClanBannerDatabase(newManifest);

            m_listener.handleAssetManifestUpdate(newManifestParsed,
                    newManifestVersionMatchesFile,
                    worldDatabasePath,
                    assetDatabasePath,
                    clanBannerDatabasePath,
                    saveContext);
        }

    }

    /**
     * m_isUpdating is cleared only after processing has finished, so an update2 call made
     * synchronously from inside the listener callback is ignored.
     */
    private class ManifestSuccessListener2 implements Action1<BnetDestinyManifest> {
        @Override
        public void call(BnetDestinyManifest newManifest) {
            processNewManifest2(newManifest);
            m_isUpdating = false;
        }
    }

    /**
     * Mirrors processNewManifest step by step, and only the listener method differs, so changes to
     * the version check or the deletion rules apply to both.
     */
    private void processNewManifest2(BnetDestinyManifest newManifest) {
        Context saveContext = m_updateContext.get();

        boolean newManifestParsed = newManifest != null;
        boolean newManifestVersionMatchesFile = false;
        String newManifestVersion = null;
        BnetDestinyManifest oldManifest;

        if (newManifestParsed) {
            newManifestVersion = newManifest.getVersion();
        }

        oldManifest = m_destinyManifest;
        if (oldManifest != null && newManifestVersion != null && newManifestVersion.equals(oldManifest.getVersion())) {
            newManifestVersionMatchesFile = true;
        }

        if (newManifestParsed && !newManifestVersionMatchesFile) {
            writeManifestToDisk(newManifest);
            m_destinyManifest = newManifest;

            removeOldDatabases();
        }

        // callback and update the asset manager
        if ( saveContext != null ) {
            final String worldDatabasePath = getPathForWorldDatabase(newManifest);
            final String assetDatabasePath = getPathForAssetDatabase(newManifest);
            final String clanBannerDatabasePath = getPathForClanBannerDatabase(newManifest);

            m_listener.handleAssetManifestUpdate2(newManifestParsed,
                    newManifestVersionMatchesFile,
                    worldDatabasePath,
                    assetDatabasePath,
                    clanBannerDatabasePath,
                    saveContext);
        }

    }

    /**
     * Returns null when the file is missing or does not parse. Each line is rejoined with '\n',
     * and if an IOException interrupts reading, the text read so far is still handed to
     * parseFromJson.
     */
    private BnetDestinyManifest readManifestFromDisk() {
        BnetDestinyManifest manifest = null;

        if (!m_assetManifestFile.exists()){
            Logger.d(TAG, "FILE DOES NOT EXIST");
        } else {
            StringBuilder fileString = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(m_assetManifestFile));
                String line;

                while ((line = br.readLine()) != null) {
                    fileString.append(line);
                    fileString.append('\n');
                }
            } catch (IOException e) {
            }

            manifest = BnetDestinyManifest.parseFromJson(fileString.toString());
            if (manifest != null) {
                Logger.d(TAG, "Successfully deserialized manifest");
            }
        }

        return manifest;
    }

    /**
     * FileOutputStream truncates any existing content, so the file holds only the latest
     * manifest's toString output, which is the text readManifestFromDisk later passes to
     * parseFromJson.
     */
    private void writeManifestToDisk(BnetDestinyManifest manifest) {
        FileOutputStream outputStream = null;

        // Nothing is written for a null manifest, and failures to create or write the file are
        // caught here without reaching the caller.
        if (m_assetManifestFile == null || manifest == null) {
            return;
        }
        if (!m_assetManifestFile.exists()) {
            try {
                boolean success = m_assetManifestFile.createNewFile();
                if (!success) {
                    Logger.e(TAG, "unable to create file: " + m_assetManifestFile.getAbsolutePath());
                }
            } catch (IOException e) {
                TorrinoLog.exception(e);
            }
        }

        try {
            outputStream = new FileOutputStream(m_assetManifestFile);
            // getBytes encodes with the platform default charset.
            outputStream.write(manifest.toString().getBytes());
            outputStream.close();
            Logger.d(TAG,"Successfully written file");
        } catch (FileNotFoundException e) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException f) {
                    TorrinoLog.exception(f);
                }
            }
        } catch (IOException e) {
            TorrinoLog.exception(e);
        }
    }

    /**
     * Deletes each ".content" file in the database directory whose name is not among the current
     * manifest's gear, world or clan banner file names; other files are untouched. Nothing happens
     * without a manifest or a live context. Example: with a keep-list of [world_b.content] and a
     * directory holding world_a.content and world_b.content, only world_a.content is deleted.
     */
    private void removeOldDatabases() {
        Context context = m_updateContext.get();
        if (m_destinyManifest != null && context != null) {
            List<String> listOfValidDatabases = getListOfValidDatabases();

            List<File> listOfCurrentDatabases = getListOfDatabases(context);
            for (File file : listOfCurrentDatabases) {
                String fileName = file.getName();
                if (isContentDatabase(fileName) &&  !listOfValidDatabases.contains(fileName)) {
                    if (file.delete()) {
                        Logger.d(TAG, "Old database deleted: " + file.getAbsolutePath());
                    } else {
                        Logger.w(TAG, "Failed to delete old database: " + file.getAbsolutePath());
                    }
                }
            }
        }
    }

    public File getCurrentAssetDatabaseFile(Context context) {
        return getCurrentDatabaseFile(getListOfGearDatabases(), context);
    }

    public File getCurrentWorldDatabaseFile(Context context) {
        return getCurrentDatabaseFile(getListOfWorldDatabases(), context);
    }

    public File getCurrentClanBannerDatabaseFile(Context context) {
        return getCurrentDatabaseFile(getListOfClanBannerDatabases(), context);
    }

    /**
     * Returns the first ".content" file in the directory whose name the manifest lists for that
     * database type, or null. File.listFiles guarantees no order, so when several files match (for
     * example, world files for several locales), which one is returned is not fixed.
     */
    private File getCurrentDatabaseFile(List<String> validDatabases, Context context) {
        List<File> listOfCurrentDatabases = getListOfDatabases(context);
        for (File file : listOfCurrentDatabases) {
            String fileName = file.getName();
            if (isContentDatabase(fileName) && validDatabases.contains(fileName)) {
                return file;
            }
        }
        return null;
    }

    /**
     * Collects file names only, taken from the last path segment of each gear entry, across all
     * versions rather than only kBNGRenderContentVersion.
     */
    private List<String> getListOfGearDatabases() {
        List<String> listOfValidDatabases = new ArrayList<String>();

        if (m_destinyManifest != null) {
            List<BnetGearAssetDataBaseDefinition> gearDatabases = m_destinyManifest.getMobileGearAssetDataBases();
            if (gearDatabases != null) {
                for (BnetGearAssetDataBaseDefinition db : gearDatabases) {
                    String path = db.getPath();
                    String fileName = getFileName(path);
                    addValidFile(fileName, listOfValidDatabases);
                }
            }
        }
        return listOfValidDatabases;
    }

    /**
     * Includes the file for every locale, so removeOldDatabases also keeps the databases for other
     * languages.
     */
    private List<String> getListOfWorldDatabases() {
        List<String> listOfValidDatabases = new ArrayList<String>();
        if (m_destinyManifest != null) {
            Map<String, String> worldDatabases = m_destinyManifest.getMobileWorldContentPaths();
            if (worldDatabases != null) {
                Set<Map.Entry<String, String>> entries = worldDatabases.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    String path = entry.getValue();
                    String fileName = getFileName(path);
                    addValidFile(fileName, listOfValidDatabases);
                }
            }
        }
        return listOfValidDatabases;
    }

    private List<String> getListOfClanBannerDatabases() {
        List<String> listOfValidDatabases = new ArrayList<String>();
        if (m_destinyManifest != null) {
            String path = m_destinyManifest.getMobileClanBannerDatabasePath();
            // A null or empty path yields an empty list.
            if (!TextUtils.isEmpty(path)) {
                String fileName = getFileName(m_destinyManifest.getMobileClanBannerDatabasePath());

                addValidFile(fileName, listOfValidDatabases);
            }
        }
        return listOfValidDatabases;
    }

    /**
     * Starts from the fresh ArrayList returned for the gear list, so the addAll calls change no
     * shared state.
     */
    private List<String> getListOfValidDatabases() {
        List<String> listOfValidDatabases = getListOfGearDatabases();
        listOfValidDatabases.addAll(getListOfWorldDatabases());
        listOfValidDatabases.addAll(getListOfClanBannerDatabases());
        return listOfValidDatabases;
    }

    private void addValidFile(String file, List<String> list) {
        if (!TextUtils.isEmpty(file)) {
            list.add(file);
        }
    }

    public static boolean isContentDatabase(String database) {
        // manifest content databases end with ".content"
        return database.endsWith(".content");
    }

    /**
     * Lists the regular files directly inside AssetManager's database directory; subdirectories
     * are skipped. A missing or unreadable directory, for which listFiles returns null, gives an
     * empty list.
     */
    public static List<File> getListOfDatabases(Context context) {
        List<File> listOfDatabases = new ArrayList<File>();

        File databaseDir = AssetManager.Companion.getDatabasePath(context);
        File[] databases = databaseDir.listFiles();
        if (databases != null) {
            for (File database : databases) {
                if (!database.isDirectory()) {
                    listOfDatabases.add(database);
                }
            }
        }
        return listOfDatabases;
    }

    /**
     * Removes every ".content" file regardless of the manifest and returns how many were deleted.
     * Files that fail to delete are logged and not counted, and m_destinyManifest is left
     * unchanged.
     */
    public int deleteContentDatabases(Context context) {
        int deletedDatabaseFiles = 0;
        List<File> listOfCurrentDatabases = getListOfDatabases(context);
        for (File file : listOfCurrentDatabases) {
            String fileName = file.getName();
            if (isContentDatabase(fileName)) {
                if (file.delete()) {
                    deletedDatabaseFiles++;
                } else {
                    Logger.w(TAG, "Failed to delete database: " + file.getName());
                }
            }
        }
        return deletedDatabaseFiles;
    }

    /**
     * Example: "/a/b/world_sql.content" gives "world_sql.content". A null or empty path gives
     * null, which addValidFile then drops.
     */
    private String getFileName(String path) {
        String fileName = null;
        if (!TextUtils.isEmpty(path)) {
            Uri uri = Uri.parse(path);
            fileName = uri.getLastPathSegment();
        }
        return fileName;
    }

    /**
     * Clears m_isUpdating first, then falls back to the cached manifest file, which goes through
     * processNewManifest and its handleAssetManifestUpdate callback.
     */
    private class ManifestFailureListener implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            Logger.d(TAG,"handleBnetDestinyServiceRequest_GetDestinyManifestFailure()");
            m_isUpdating = false;

            // Check if we have a manifest on disk
            BnetDestinyManifest manifest = readManifestFromDisk();
            if (manifest != null) {
                processNewManifest(manifest);
            } else {

                // With no usable manifest at all, each database type gets a Failed event on both
                // the Subject and the LiveData. postValue merges calls made before the main thread
                // runs, so LiveData observers may see only the last of these three events, while
                // Subject subscribers receive all of them.
                DatabaseStatusChangeEvent assetEvent = new DatabaseStatusChangeEvent(DatabaseType.Asset, DataState.Failed);
                m_databaseStatusChangeEventSubject.onNext(assetEvent);
                m_databaseStatusChangeEventLiveData.postValue(assetEvent);
                DatabaseStatusChangeEvent worldEvent = new DatabaseStatusChangeEvent(DatabaseType.World, DataState.Failed);
                m_databaseStatusChangeEventSubject.onNext(worldEvent);
                m_databaseStatusChangeEventLiveData.postValue(worldEvent);
                DatabaseStatusChangeEvent clanBannerEvent = new DatabaseStatusChangeEvent(DatabaseType.ClanBanner, DataState.Failed);
                m_databaseStatusChangeEventSubject.onNext(clanBannerEvent);
                m_databaseStatusChangeEventLiveData.postValue(clanBannerEvent);

            }
        }
    }

}
