/*
 * Stores bitmaps as PNG in the disk layer of DiskLruAssetCache, which hashes keys before calling
 * in. A read decodes stream 0 of the entry, and a write compresses into stream 0 and commits it.
 * An IOException is printed, and the read then returns null.
 */
package com.valdelor.bungiemobile.assetmanager.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valdelor.bungiemobile.platform.TorrinoLog;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Caches a bitmap to disk. */
public class BitmapAssetCache extends DiskLruAssetCache<Bitmap> {
    /**
     * The base class opens the disk cache under the app cache folder and creates a memory cache
     * only when numLruItems is positive.
     */
    public BitmapAssetCache(Context context, int versionCode, String cacheDirectory, float maxSizeMb, int numLruItems) {
        super(context, versionCode, cacheDirectory, maxSizeMb, numLruItems);
    }

    @Override
    protected Bitmap onGetFromCache(String hash) {
        Bitmap bitmapFromCache = null;
        InputStream input = null;
        DiskLruCache.Snapshot cacheSnapshot = null;
        try {
            cacheSnapshot = m_diskCache.get(hash);
            // get returns null when no entry exists for the key, so the result stays null.
            if (cacheSnapshot != null) {
                input = cacheSnapshot.getInputStream(0);

                // Do the deserialization
                if (input != null) {
                    // decodeStream gives null for data it cannot decode, and the base class then
                    // does not store anything in memory.
                    bitmapFromCache = BitmapFactory.decodeStream(input);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null)
                try {  input.close(); } catch (IOException e) { TorrinoLog.exception(e); }
            // Closing the snapshot in finally releases the entry even when reading failed.
            if (cacheSnapshot != null)
                cacheSnapshot.close();
        }

        return bitmapFromCache;
    }

    @Override
    protected void onSaveToCache(String hash, Bitmap asset) {
        OutputStream out = null;
        try {
            DiskLruCache.Editor editor = m_diskCache.edit(hash);
            out = editor.newOutputStream(0);
            // PNG is lossless, so the quality value has no effect.
            asset.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The entry only becomes readable once committed.
            editor.commit();
        } catch (IOException e) {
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
    }
}
