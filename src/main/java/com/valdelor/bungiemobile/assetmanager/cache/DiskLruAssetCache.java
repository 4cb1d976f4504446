package com.valdelor.bungiemobile.assetmanager.cache;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.valdelor.bungiemobile.platform.PlatformUtilities;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/** Asset cache that serializes objects with a disklrucache and caches them in memory
 * with the android built in lrucache
 *
 * @param <T>
 */
public abstract class DiskLruAssetCache<T> implements IAssetCache<T> {
    protected DiskLruCache m_diskCache;
    protected LruCache<String, T> m_memoryCache;
    /**
     * Passed as the values-per-entry count, so every key holds one stream at index 0.
     */
    private static final int DEFAULT_MAX_ENTRIES = 1;

    public DiskLruAssetCache(Context context, int versionCode, String cacheDirectory, float maxSizeMb, int numLruItems) {
        try {
            File cacheFolder = context.getCacheDir();
            File file = new File(cacheFolder, cacheDirectory);
            // Megabytes become bytes in two steps: 1.5 MB rounds to 1536 KB, then 1572864 bytes.
            m_diskCache = DiskLruCache.open(file, versionCode, DEFAULT_MAX_ENTRIES, Math.round(maxSizeMb * 1024) * 1024L);
            // A count of zero or less leaves the memory cache null, so every lookup goes to disk.
            if (numLruItems > 0) {
                m_memoryCache = new LruCache<String, T>(numLruItems);
            }
        } catch (IOException e) {
            // Opening failure is only printed; m_diskCache then stays unset.
            e.printStackTrace();
        }
    }

    /** Returns a suitably lengthed and hashed key for the disk cache */
    private String hashKey(String key) {
        // A fixed locale keeps the lower-casing identical across device locales, so a uri always
        // maps to the same key.
        return PlatformUtilities.sha1Hash(key).toLowerCase(Locale.ENGLISH);
    }

    @Override
    public T getFromCache(String uri) {
        String hashedKey = hashKey(uri);

        T returnObject = null;
        if (m_memoryCache != null) {
            returnObject = m_memoryCache.get(hashedKey);
        }

        // A memory miss falls back to disk, and a disk hit is promoted into memory.
        if (returnObject == null && m_diskCache != null) {
            // Do the deserialization
            returnObject = onGetFromCache(hashedKey);
            if (returnObject != null && m_memoryCache != null) {
                m_memoryCache.put(hashedKey, returnObject);
            }
        }

        return returnObject;
    }

    @Override
    public void saveToCache(String uri, T asset) {
        String hashedKey = hashKey(uri);
        if (m_memoryCache != null) {
            m_memoryCache.put(hashedKey, asset);
        }

        if (m_diskCache != null) {
            onSaveToCache(hashedKey, asset);
        }
    }

    /** Returns an asset from the disk cache based on the already hashed key.
     * Called from getFromCache.
     */
    protected abstract T onGetFromCache(String key);

    /** Saves an asset to the disk cache based on the already hashed key.
     * Called from saveToCache.
     */
    protected abstract void onSaveToCache(String key, T asset);
}
