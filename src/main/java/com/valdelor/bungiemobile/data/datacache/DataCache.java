package com.valdelor.bungiemobile.data.datacache;

import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.DataCacheClearedEvent;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.OutputStream;

import org.nustaq.serialization.FSTConfiguration;
import org.nustaq.serialization.FSTObjectInput;
import org.nustaq.serialization.FSTObjectOutput;

/**
 * <b>DataCache - Entire class must be threadsafe!</b><br/>
 * This class is a database for serialized objects, to be retrieved on demand.
 * You have to provide a unique string identifier as each 'key' to store the items into an LRU cache.
 */
public class DataCache {

    private static final String       TAG              = DataCache.class.getSimpleName();

    private static final String       CACHE_DIR_NAME   = "DataCache";
    /**
     * 1024 * 1024 * 25 = 26,214,400 bytes is the total disk budget. Above it, DiskLruCache evicts
     * the least recently used entries.
     */
    private static final long         CACHE_MAX_SIZE   = 1024 * 1024 * 25; // 25 megs max
    /**
     * Each key stores one value stream, so STREAM_INDEX must stay 0.
     */
    private static final int          CACHE_MAX_ENTRIES = 1;       // Number of entries stored per key
    private static final int          STREAM_INDEX     = 0;     // Index of object stream stored in the cache
    private static final FSTConfiguration s_fst = FSTConfiguration.createDefaultConfiguration();

    // ----------------------------------------
    // Members
    // ----------------------------------------
    private DiskLruCache                m_diskCache;

    // ----------------------------------------
    // Public methods
    // ----------------------------------------
    /**
     * Load the cache from disk if it exists
     */
    public DataCache(Context context) throws IOException {
        openDataCache(context);
    }

    private void openDataCache(Context context) throws IOException {
        File cacheDir = context.getCacheDir();
        File dataCacheDir = new File (cacheDir, CACHE_DIR_NAME);

        // The app version is passed as the cache version. DiskLruCache discards existing entries
        // when it changes, so objects written by an older build are not read back.
        m_diskCache = DiskLruCache.open(dataCacheDir, Utilities.getVersion(context), CACHE_MAX_ENTRIES, CACHE_MAX_SIZE);
        if (m_diskCache == null) {
            throw new IllegalStateException("Failed to initialize DataCache");
        }
    }

    /**
     * Store an object into the cache database with a unique string identifier.
     */
    public synchronized <T> void putObject(ICacheItem<T> item) {
        OutputStream outStream = null;
        DiskLruCache.Editor editor = null;
        try {
            String key = item.getKey();
            editor = m_diskCache.edit(key);

            outStream = editor.newOutputStream(STREAM_INDEX);
            FSTObjectOutput oos = s_fst.getObjectOutput(outStream);
            oos.writeObject(item);
            // Closing the FST stream flushes its buffer, so it has to happen before commit or the
            // stored entry could be incomplete.
            oos.close();
            editor.commit();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != editor) {
                // After a successful commit this does nothing. On any failure it discards the
                // half-written edit, and the key keeps its previous value.
                editor.abortUnlessCommitted();
            }

            if (null != outStream) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true if the item is in the cache
     */
    public boolean contains(String key) {
        boolean bContained = false;
        if (m_diskCache != null) {
            // DiskLruCache has no contains: an entry is there when get gives a snapshot.
            try {
                DiskLruCache.Snapshot snapshot = m_diskCache.get(key);
                if (snapshot != null) {
                    bContained = true;
                    snapshot.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "contains failed", e);
            }
        }

        return bContained;
    }

    /**
     * Retrieve a cached object given a unique identifier.
     */
    public synchronized <T> ICacheItem<T> getObject(String key) {
        ICacheItem<T> obj = null;
        try {
            if (contains(key)) {
                DiskLruCache.Snapshot snapshot = m_diskCache.get(key);
                if (snapshot != null) {
                    InputStream in = snapshot.getInputStream(STREAM_INDEX);
                    // An empty stream counts as a miss, not a deserialization error.
                    if (in != null && in.available() > 0) {
                        FSTObjectInput  ios = s_fst.getObjectInput(in);
                        obj = (ICacheItem<T>) ios.readObject();
                    }
                    snapshot.close();
                }
            }
        } catch (InvalidClassException e) {
            Log.i(TAG, "Removing invalid item from DataCache");
            removeObject(key);
        } catch (IOException | ClassCastException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // A miss or a failed read drops the key, so a corrupt entry is not retried on the next
            // call.
            if (obj == null) {
                Log.w(TAG, "Failed to fetch object, removing it from Cache: " + key);
                removeObject(key);
            }
        }
        return obj;
    }

    /**
     * Deletes the object and returns whether it succeeded
     */
    public synchronized boolean removeObject(String key) {
        boolean deleted = false;
        try {
            // Returns false if the key was absent or removal hit an I/O error.
            deleted = m_diskCache.remove(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return deleted;
    }

    /**
     * Removes all items from the cache.
     */
    public synchronized void clearCache(Context context) {
        // Files are deleted directly rather than through DiskLruCache. The cache is then closed
        // and reopened, which gives it a fresh, empty state in the same directory.
        File dir = m_diskCache.getDirectory();
        String[] files = dir.list();

        if (files != null) {
            for (String s : files) {
                File file = new File(dir.getPath(), s);
                boolean deleted = file.delete();
                if (!deleted) {
                    Log.e(TAG, "failed to delete data cache file: " + s);
                }
            }
        }

        if (dir.delete()) {
            Log.d(TAG, "DataCache deleted.");
        } else {
            Log.e(TAG, "Failed to delete DataCache!");
        }

        // reopen the cache
        try {
            m_diskCache.close();
            m_diskCache = null;
            openDataCache(context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Listeners are told only after the cache has been reopened, so they can write into it
        // straight away.
        BusProvider.get().post(new DataCacheClearedEvent());

    }

}
