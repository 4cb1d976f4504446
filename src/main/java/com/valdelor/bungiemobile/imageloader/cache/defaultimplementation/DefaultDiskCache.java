/*
 * Stores raw image bytes on disk through one DiskLruCache shared by every instance, keyed by a
 * hash of the image URL. The first constructor opens that cache. contains, put and get each turn
 * the URL into the same key. get hands back a stream that supports mark and reset.
 */
package com.valdelor.bungiemobile.imageloader.cache.defaultimplementation;

import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.imageloader.MarkableFileInputStream;
import com.valdelor.bungiemobile.imageloader.cache.DiskCache;
import com.valdelor.bungiemobile.platform.TorrinoLog;
import com.valdelor.bungiemobile.platform.PlatformUtilities;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import junit.framework.Assert;

public class DefaultDiskCache implements DiskCache {

    private static final String TAG = DefaultDiskCache.class.getSimpleName();

    private static final String IMAGE_CACHE_DIR_NAME = "image_cache";
    /**
     * 32 × 1024 × 1024 = 33,554,432 bytes; DiskLruCache evicts least recently used entries once
     * the stored total passes this.
     */
    private static final long IMAGE_CACHE_MAX_SIZE = 1024 * 1024 * 32;
    /**
     * Passed as DiskLruCache's value count, so each key holds one file, written and read at index
     * 0.
     */
    private static final int IMAGE_CACHE_MAX_ENTRIES = 1;

    /**
     * Static so every instance shares one open cache over the same directory; it stays null until
     * a constructor succeeds in opening it.
     */
    private static DiskLruCache s_diskCache;

    public DefaultDiskCache(Context context) {
        if (s_diskCache == null) {
            Assert.assertNotNull("Image Cache failed to initialize, context was null", context);
            File gamerCacheDir = Utilities.getBestCacheDir(context);
            File imageCacheDir = new File(gamerCacheDir, IMAGE_CACHE_DIR_NAME);
            try {
                // The app version goes in as DiskLruCache's app version, so a change in it makes
                // the library discard the stored entries.
                s_diskCache = DiskLruCache.open(imageCacheDir, Utilities.getVersion(context), IMAGE_CACHE_MAX_ENTRIES, IMAGE_CACHE_MAX_SIZE);
            } catch (IOException e) {
                // Left null so the next construction tries to open the cache again; the failure
                // still reaches this caller as an IllegalStateException.
                s_diskCache = null;
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public boolean contains(String key) {
        // DiskLruCache has no contains: an entry is there when get gives a snapshot.
        try {
            DiskLruCache.Snapshot snapshot = s_diskCache.get(getKey(key));
            if (snapshot != null) {
                // A snapshot holds open file streams, so it is closed as soon as its presence has
                // been seen.
                snapshot.close();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean put(String key, byte[] rawImage) {
        boolean success = false;

        OutputStream out = null;
        String hashKey = getKey(key);

        try {

            // edit gives null while another edit of the same key is open; then nothing is written
            // and false is returned.
            final DiskLruCache.Editor editor = s_diskCache.edit(hashKey);
            if (editor != null) {
                out = editor.newOutputStream(0);

                if (out != null) {
                    out.write(rawImage);
                    editor.commit();
                    success = true;
                } else {
                    editor.abort();
                }

            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to save image to disk cache for key: " + key + " (" + hashKey + ")");
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    TorrinoLog.exception(e);
                }
            }
        }

        return success;
    }

    @Override
    public InputStream get(String key) {
        MarkableFileInputStream imageStream = null;

        try {
            final DiskLruCache.Snapshot snapshot = s_diskCache.get(getKey(key));
            if (snapshot != null) {

                // The cast depends on DiskLruCache handing back file streams. The snapshot is not
                // closed here, so the caller must close the returned stream to release the file.
                FileInputStream inStream = (FileInputStream) snapshot.getInputStream(0);
                imageStream = new MarkableFileInputStream(inStream);

            }
        } catch (IOException e) {
            // We failed to retrieve from disk cache, the caller gets null.
            e.printStackTrace();
        }

        return imageStream;
    }

    private static String getKey(String url) {
        // A fixed locale keeps the lowercasing the same under every device locale, so one URL
        // always maps to one key.
        return PlatformUtilities.sha1Hash(url).toLowerCase(Locale.ENGLISH);
    }

}
