/*
 * Two-level cache: a 25-entry in-memory LRU in front of a 5 MiB disk LRU under the app cache
 * directory, with values serialized by FST. get checks memory first, loads a disk hit into memory,
 * and writes a memory-only hit through to disk; put writes both levels. Disk keys are the key's
 * toString in lower case, while memory uses the key object itself. If the disk cache fails to
 * open, the object works as a memory-only cache.
 */
package com.valdelor.core.data;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.valdelor.core.utilities.CacheUtilities;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.nustaq.serialization.FSTConfiguration;
import org.nustaq.serialization.FSTObjectInput;
import org.nustaq.serialization.FSTObjectOutput;

public class FusedCache<K, V> {
    private static final String TAG = FusedCache.class.getSimpleName();
    /**
     * One FST configuration serves every instance, for both reading and writing.
     */
    private static final FSTConfiguration s_fst = FSTConfiguration.createDefaultConfiguration();

    private final LruCache<K, V> m_memoryCache = new LruCache<K, V>(25);
    private DiskLruCache m_diskCache;

    public FusedCache(String name, Context context) {
        openDiskCache(name, context);
    }

    private void openDiskCache(String name, Context c) {
        File dir = c.getCacheDir();
        File cacheDir = new File(dir, name);
        try {
            // App version 1 and one value per entry; the size limit is 5 × 1024 × 1024 = 5,242,880
            // bytes.
            m_diskCache = DiskLruCache.open(cacheDir, 1, 1, 5 * 1024 * 1024);
        } catch (IOException e) {
            Logger.e(TAG, "Failed to open Disk Cache in FusedCache. This cache will NOT be persisted!");
            TorrinoLog.exception(e);
        }
    }

    private String cleanKey(Object input) {
        // Keys whose text differs only in case, such as Foo and foo, share one disk entry but stay
        // separate in memory; lowercasing uses the default locale.
        return input.toString().toLowerCase();
    }

    @SuppressWarnings("unchecked")
    public synchronized V get(K id) {
        V data = null;
        if (id != null) {
            data = m_memoryCache.get(id);
            // Computed even on a memory hit, because that branch uses it to decide whether to copy
            // the value to disk.
            final boolean diskContains = m_diskCache != null && CacheUtilities.diskCacheContains(m_diskCache, cleanKey(id));
            if (data == null && m_diskCache != null && diskContains) {
                FSTObjectInput diskInput;
                InputStream diskInputStream = null;
                try {
                    DiskLruCache.Snapshot diskSnap = m_diskCache.get(cleanKey(id));

                    if (diskSnap != null) {
                        diskInputStream = diskSnap.getInputStream(0);
                        // An empty stream leaves data null, and nothing is put in memory.
                        if (diskInputStream != null && diskInputStream.available() > 0) {
                            diskInput = s_fst.getObjectInput(diskInputStream);
                            data = (V) diskInput.readObject();
                            m_memoryCache.put(id, data);
                        }

                        diskSnap.close();
                    }
                } catch (IOException | ClassNotFoundException e) {
                    Logger.w(TAG, "Failed to read data from FusedCache, removing entry");
                    TorrinoLog.exception(e);
                    try {
                        // A failed read or deserialization deletes the entry, so the next get is a
                        // plain miss instead of the same failure.
                        m_diskCache.remove(cleanKey(id));
                    } catch (IOException e1) {
                        Logger.w(TAG, "Failed to remove data from DiskCache");
                        e1.printStackTrace();
                    }
                }
            } else if (data != null && m_diskCache != null && !diskContains) {
                // Reentrant call: put is synchronized on the same instance that get already holds.
                put(id, data);
            }
        }
        return data;
    }

    public synchronized void put(K id, V content) {
        m_memoryCache.put(id, content);

        if (m_diskCache != null) {
            DiskLruCache.Editor diskInputEditor = null;
            OutputStream diskOutputStream = null;
            try {
                String cleanKey = cleanKey(id);
                diskInputEditor = m_diskCache.edit(cleanKey);
                diskOutputStream = diskInputEditor.newOutputStream(0);
                FSTObjectOutput out = s_fst.getObjectOutput(diskOutputStream);
                out.writeObject(content);
                out.close();
                diskInputEditor.commit();
            } catch (IOException exception) {
                TorrinoLog.exception(exception);
            } finally {
                if (diskInputEditor != null) {
                    // After a successful commit this does nothing; on failure it discards the
                    // partial write, so the previous entry remains.
                    diskInputEditor.abortUnlessCommitted();
                }

                if (diskOutputStream != null) {
                    try {
                        diskOutputStream.close();
                    } catch (IOException e) {
                        TorrinoLog.exception(e);
                    }
                }
            }
        }
    }

    public synchronized void trimMemCache() {
        // Only memory is cleared; disk entries stay and are reloaded by the next get.
        m_memoryCache.evictAll();
    }
}
