/*
 * Stores raw image bytes in one process-wide DiskLruCache and reads them back as streams, keyed by
 * the lowercased result of PlatformUtilities.sha1Hash on each URL. The first constructor call
 * opens the cache in an image_cache subfolder of the directory CacheUtilities picks, with a 32 MiB
 * limit and one value per entry; later instances share that static cache and never use their
 * context. All four public methods map the URL through getKey, so put, get, contains and remove
 * agree on keys. I/O errors are logged and become false or null results; only a failed open
 * throws.
 */
package com.valdelor.core.imageloader.cache.defaultimplementation;

import android.content.Context;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.PlatformUtilities;
import com.valdelor.core.imageloader.MarkableFileInputStream;
import com.valdelor.core.imageloader.cache.DiskCache;
import com.valdelor.core.utilities.CacheUtilities;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class DefaultDiskCache implements DiskCache {
    final private static String TAG = "DefaultDiskCache";

    /**
     * 32 * 1024 * 1024 = 33,554,432 bytes; DiskLruCache evicts least recently used entries once
     * the stored total goes past this.
     */
    private final static int         DISK_CACHE_SIZE_IN_BYTES= (1024*1024)*32;   // the max amount of space in bytes that we'll store on disk
    private final static String      DISK_CACHE_PATH         = "image_cache";

    /**
     * Static so every DefaultDiskCache instance reads and writes the same open cache.
     */
    private static DiskLruCache      s_diskCache             = null;             // There is only 1 instance of this because there's only 1 disk cache.

    public DefaultDiskCache(Context context) {
        // Only the first construction opens the cache; later calls skip this block, so their
        // context is not even checked for null.
        if (s_diskCache == null) {
            if (context == null) {
                throw new IllegalStateException("Image Cache failed to initialize, context was null");
            }
            final File cacheDir = CacheUtilities.getBestCacheDir(context);
            final File subDir = new File(cacheDir, DISK_CACHE_PATH);

            try {
                // The version from CacheUtilities is the cache's app version, and DiskLruCache
                // discards existing entries when it differs from the one stored; the value count
                // of 1 is why put and get use index 0.
                s_diskCache = DiskLruCache.open(subDir, CacheUtilities.getVersion(context), 1, DISK_CACHE_SIZE_IN_BYTES);
            } catch(IOException e) {
                // Left null so a later construction tries to open the cache again before the
                // failure is rethrown.
                s_diskCache = null;
                TorrinoLog.exception(e);
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public boolean contains(String url) {
        final String key = getKey(url);

        return CacheUtilities.diskCacheContains(s_diskCache, key);
    }

    @Override
    public boolean put(String url, byte[] bytes) {
        boolean success = false;
        final String key = getKey(url);

        OutputStream output = null;
        try {
            // edit returns null while another edit of the same key is open; put then returns false
            // without writing.
            final DiskLruCache.Editor editor = s_diskCache.edit(key);
            if (editor != null) {
                output = editor.newOutputStream(0);
                if (output != null) {
                    output.write(bytes);
                    editor.commit();
                    success = true;
                }
                else {
                    // Aborting releases the edit so later puts for this key are not blocked.
                    editor.abort();
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "Failed to save image to disk cache for key: " + url + " (" + key + ")");
            TorrinoLog.exception(e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    TorrinoLog.exception(e);
                }
            }
        }

        return success;
    }

    @Override
    public InputStream get(String url) {
        InputStream result = null;
        try {
            // A null snapshot means no readable entry exists for the key, and get returns null.
            final DiskLruCache.Snapshot snapshot = s_diskCache.get(getKey(url));
            if (null != snapshot) {

                // The cast relies on DiskLruCache handing back a file stream; callers receive the
                // MarkableFileInputStream wrapper.
                final FileInputStream inputStream = (FileInputStream) snapshot.getInputStream(0);
                result = new MarkableFileInputStream(inputStream);
            }

        } catch (IOException e) {
            TorrinoLog.exception(e);
        }

        return result;
    }

    @Override
    public boolean remove(String url) {
        boolean result = false;
        try {
            result = s_diskCache.remove(getKey(url));
        } catch (IOException e) {
            TorrinoLog.exception(e);
        }
        return result;
    }

    /**
     * Hashing turns any URL into a key of fixed form, and Locale.ENGLISH keeps the lowercasing the
     * same on every device locale.
     */
    private static String getKey(String url) {
        return PlatformUtilities.sha1Hash(url).toLowerCase(Locale.ENGLISH);
    }

}
