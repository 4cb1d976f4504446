package com.valdelor.bungiemobile.data.appcache;

import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.AppSettings;
import com.valdelor.bungiemobile.platform.TorrinoLog;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotification;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache used throughout the app to store data items that can be saved in memory.  Used to
 * save to/from memory and reduce repeated network requests to the server
 *
 * NOTE: Add needed cache items to the constants below.  Try to not overload this cache with lots of data
 *
 * Usage:  In code, use the add, get, contains and remove static methods to save and retrieve objects
 * from the cache.  Make sure to use the "AppCache." reference to access the methods.
 *
 * You must initialize the cache at application start with the initialize method
 * You can pass an optional cache lifetime (in seconds) for the item to expire (defaults to the default cache item lifetime in AppSettings)
 * The saved object must be implement Serializable.  Deserialized data will be the class you added.
 *
 */
@Deprecated
public final class AppCache {

    // Cache keys, used with add, get, remove methods
    public static final String KEY_COMMON_CONFIG = "CommonConfig";
    public static final String KEY_FRIENDS = "Friends";
    public static final String KEY_USER_COUNTS = "UserCounts";
    public static final String KEY_NOTIFICATIONS = "Notifications";
    public static final String KEY_NEWS_TORRINO = "TorrinoNews";
    public static final String KEY_NEWS_TWITTER = "TwitterNews";
    public static final String KEY_NEWS_YOUTUBE = "YouTubeNews";
    public static final String KEY_TOP_STORIES = "TopStories";
    public static final String KEY_DESTINY_MEDIA = "DestinyMedia";

    // Cache item lifetimes
    public static final int BADGE_COUNT_LIFETIME = 45; //in seconds
    public static final int NEWS_LIFETIME = 120 * 60; //in seconds---2 hours
    public static final int NOTIFICATIONS_LIFETIME = 60; //in seconds


    private static boolean s_initialized = false;
    private static ConcurrentHashMap<String, AppCacheItem> s_cacheMap;
    private static final String TAG = AppCache.class.getSimpleName();
    private static boolean s_isDirty = false;
    private static WriteThread s_writeThread;

    static {
        s_cacheMap = new ConcurrentHashMap<String, AppCacheItem>();
    }

	/**
	 * Must be called during application startup
	 */
	public static void initialize(Context c) {
		if (!s_initialized) {
			readCacheFile(c);
			s_initialized = true;
		}
	}

    public static int getCacheLifetime(Context c) {
        return AppSettings.getDefaultCacheItemLifetime(c);
    }

    /**
     * Method to add an item to the cache.  Uses the default cache lifetime for the item.
     *
     * @param key Key used to store and retrieve object.  Acts as a key to the map.
     * @param data No non-serializable objects allowed here...if an object does not
     * serialize, we're going to skip it
     *
     * Object's class to add
     */
    public static synchronized void add(String key, Serializable data, Context c) {
        add(key, data, getCacheLifetime(c), c);
    }

    public static void setCommonConfig(BnetCoreSettingsConfiguration commonConfig, Context c) {
        add(KEY_COMMON_CONFIG, commonConfig, c);
    }

    /**
     * Null when none is cached or it has expired.
     */
    public static BnetCoreSettingsConfiguration getCommonConfig(Context c) {
        return (BnetCoreSettingsConfiguration) get(KEY_COMMON_CONFIG, c);
    }

    private static synchronized void deleteItem(String key, Context c) {
        AppCacheItem item = s_cacheMap.get(key);
        if (item != null) {
            try {
                item.waitOnWrite();
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                item.delete(c);
                s_cacheMap.remove(key);
            }
        }
    }

    /**
     * Method to add an item to the cache.
     *
     * @param key Key used to store and retrieve object.  Acts as a key to the map.
     * @param data No non-serializable objects allowed here...if an object does not
     * serialize, we're going to skip it
     * NOTE: If the Object parameter passed in is an AppCacheItem, we're going to just add that item
     * to the cache instead of overwriting its settings
     * @param cacheLifetime The lifetime of the object, in seconds.
     */
    public static synchronized void add(String key, Serializable data, int
            cacheLifetime, Context c) {

        try {
            final AppCacheItem item;

            if (data instanceof AppCacheItem) {
                item = (AppCacheItem)data;
            } else {
                item = new AppCacheItem(key, data, cacheLifetime, c);
            }

            addCacheItem(key, item);
        } catch (IllegalStateException e) {
            // Eat IllegalStateException on non-serializable object
        }


    }

    public static synchronized void addCacheItem(String key, AppCacheItem item) {
        s_cacheMap.put(key, item);
        s_isDirty = true;
    }



    public static void bustCacheForPushNotification(Context c) {
        removeNotifications(c);
    }

    /**
     * Method to check if the object for a key is expired
     *
     * @param key Identifer used to retrieve the object
     *
     * @return True if the object is missing or expired
     */
    public static synchronized boolean isExpired(String key) {

        boolean isExpired = true;
        AppCacheItem item = s_cacheMap.get(key);
        if(item != null) {
            isExpired = item.m_dateExpired.isBeforeNow();
        }


        return isExpired;
    }
    /**
     * Method to check if object exists
     *
     * @param key Identifer used to retrieve the object
     *
     * @return True/False if object exists
     */
    public static synchronized boolean containsKey(String key) {

        boolean containsKey = false;

        if(key != null) {
            containsKey = s_cacheMap.containsKey(key);
        }

        return containsKey;
    }

    public static String getLocaleSpecificKey(String key) {
        return key + "_" + TorrinoNetSettings.getLocaleString();
    }

    /**
     * Removes any notification messages (from Push service) stored in cache
     *
     */
    public static synchronized void removeNotifications(Context c) {
        remove(KEY_NOTIFICATIONS, c);
    }

    /**
     * Keeps the recent notifications (none when the list is null) for NOTIFICATIONS_LIFETIME.
     */
    public static void addNotifications(List<BnetNotification> notifications, Context c) {
        add(KEY_NOTIFICATIONS, notifications != null ? new ArrayList<>(notifications) : new ArrayList<BnetNotification>(), NOTIFICATIONS_LIFETIME, c);
    }

    /**
     * The notifications kept under the key, or null when none are kept or they have expired.
     */
    @SuppressWarnings("unchecked")
    public static List<BnetNotification> getNotifications(String key, Context c) {
        Object notifications = get(key, c);
        return notifications instanceof List ? (List<BnetNotification>) notifications : null;
    }

    /**
     * Retrieves object from cache (if present).  Object must not be expired.
     *
     * @param key Identifier used to retrieve the object
     * @param c Context used to read file from device file system
     *
     * @return Object retrieved from cache.  null if not found, expired, or cannot be retrieved
     */
    public static synchronized Object get(String key, Context c) {
        return get(key,false, c);
    }


    /**
     * Retrieves object from cache (if present).
     *
     * @param key Identifier used to retrieve the object
     * @param overrideExpire Set to override expire so any valid object found is returned, regardless of whether
     * or not it's expired (default is false)
     * @param c Context used to read file from device file system
     *
     * @return Object retrieved from cache.  null if not found or error retrieving
     */
    public static synchronized Object get(String key, boolean overrideExpire, Context c) {
        Object cachedObject = null;

        if (s_cacheMap.containsKey(key)) {
            AppCacheItem item = s_cacheMap.get(key);
            cachedObject = item.getObject(overrideExpire, c);
            if(cachedObject == null) {
                s_cacheMap.remove(key);
                Log.d(TAG, "Key = " + key + ", object found, expired, removed");
            }
        } else {
            Log.d(TAG, "Key = " + key + ", object not found");

        }


        return cachedObject;
    }

    /**
     * Removes object from cache
     *
     * @param key Identifer used to remove the object
     */
    public static synchronized void remove(String key, Context c) {

        if (s_cacheMap.containsKey(key)) {
            deleteItem(key, c);
            s_cacheMap.remove(key);
            s_isDirty = true;
        }
    }
    /**
     * Should only be called on low memory warning from the OS. This will drop all in memory copies of cached objects, but leave them on disk,
     * so that future requests for them will still succeed, but with a disk access penalty.
     */
    public static synchronized void clearInMemoryCache() {
        Log.d(TAG,"clearCacheMemory");
        Enumeration<AppCacheItem> list = s_cacheMap.elements();
        while (list.hasMoreElements()) {
            AppCacheItem item = list.nextElement();
            item.clearInMemoryObject();
        }

    }
    /**
     * Removes all items from cache.  Makes sure all pending writes are finished,
     * so we can call delete without issues
     */
    public static synchronized void clearCache(Context c) {
        Log.d(TAG, "clearCache");

        deleteCacheFiles(c);

        s_cacheMap.clear();
        s_isDirty = true;

    }

    /**
     * Deletes all cache files from disk
     *
     * @param c Context used to access file system
     */
    protected static synchronized void deleteCacheFiles(Context c) {

        Log.i(TAG, "deleteCacheFiles");
        if (c != null) {

            Enumeration<AppCacheItem> list = s_cacheMap.elements();

            // Remove all files from the map
            while (list.hasMoreElements()) {
                AppCacheItem item = list.nextElement();

                try {
                    item.waitOnWrite();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (!item.delete(c)) {
                        Log.d(TAG, "Failed to delete file: " + item);
                    } else {
                        Log.d(TAG, "Deleted: " + item);
                    }
                }
            }
            s_cacheMap.clear();

            // The following code is to try to deal with the race condition that can happen where
            // an item is added to the cache, then removed before it has been flushed. In this case perhaps a
            // file in local storage would be part of the cache but not added to the cache map. So
            // attempt to clear this by clearing out every file in local storage except INSTALLATION
            String fileList[];
            fileList = c.fileList();

            if (fileList != null && fileList.length > 0) {
                // remove all files in local storage except INSTALLATION, otherwise we run the risk of not clearing the
                // cache completely
                for (String file : fileList) {
                    if (!file.equals("INSTALLATION")) {
                        boolean result = false;
                        result = c.deleteFile(file);
                        Log.d(TAG, "Delete " + (result ? "success" : "fail") + ": " + file);
                    } else {
                        Log.w(TAG, "Not deleting " + file);
                    }
                }

            }

        }

    }

    public static void writeSynchronous(Context context) {
        // Call the write method directly.
        writeCacheFile(context);
    }

    public static void writeIfDirty(Context context) {

        if(s_isDirty) {

            // Start a new write thread
            s_writeThread = new WriteThread(context);
            s_writeThread.start();
            s_isDirty = false;
        }
    }

    private static class WriteThread extends Thread {

        private final WeakReference<Context> m_context;

        public WriteThread(Context context) {

            m_context = new WeakReference<Context>(context);
        }

        @Override
        public void run() {

            // write the cache file
            writeCacheFile(m_context.get());
            s_writeThread = null;
        }
    }

    private static final String CACHE_FILE_NAME = "TorrinoCacheFile";
    /**
     * Writes ConcurrentHashMap<String, AppCacheItem> to file
     *
     */
    private static synchronized void writeCacheFile(Context c) {

        Log.d(TAG, "writeCacheFile");

        FileOutputStream out = null;

        try {
            // The previous cache file is overwritten
            out = c.openFileOutput(CACHE_FILE_NAME, Context.MODE_PRIVATE);

            // Add the cache map to the file
            ObjectOutputStream objOut = new ObjectOutputStream(out);
            objOut.writeObject(s_cacheMap);

        } catch (Exception e) {
            Log.d(TAG, "Write cache file failure");
            TorrinoLog.exception(e);
        } finally {
            if(out != null) {
                try { out.close(); } catch(IOException e) { }
            }
        }
    }

    /**
     * Reads ConcurrentHashMap<String, AppCacheItem> from file
     */

    @SuppressWarnings("unchecked")
    private static synchronized void readCacheFile(Context c) {

        Log.d(TAG, "readCacheFile");

        boolean foundFile = false;

        FileInputStream in = null;

        try {
            in = c.openFileInput(CACHE_FILE_NAME);

            //try to read in the set
            ObjectInputStream objIn = new ObjectInputStream(in);

            Object o = objIn.readObject();

            if (o instanceof ConcurrentHashMap) {
                // Just use it.  We expect the item to be AppCacheItems
                s_cacheMap = (ConcurrentHashMap<String, AppCacheItem>)o;
                s_isDirty = false;
                foundFile = true;
            }


        } catch (FileNotFoundException e) {
            // No cache file written yet
            Log.d(TAG, "No cache file");
        } catch(IOException|ClassNotFoundException e) {
            TorrinoLog.exception(e);
        } catch(Exception e) {
            TorrinoLog.exception(e);
        } finally {
            if(in != null) {
                try { in.close(); } catch(IOException e) { TorrinoLog.exception(e); }
            }
        }

        // If we weren't able to retrieve a ConcurrentHashMap, then we
        // need to create one
        if (!foundFile) {
            s_cacheMap = new ConcurrentHashMap<String, AppCacheItem>();
        }
    }

    public synchronized static String getString(final String key, final Context context) {
        final Object obj = get(key, context);
        if (obj instanceof String) {
            return (String)obj;
        }
        return null;
    }
}
