/*
 * Keeps ICacheItem objects on disk between runs: putObject serializes an item with FST into a
 * DiskLruCache entry named by its key, getObject reads it back and casts it, and removeObject and
 * clearCache drop entries. One ReentrantReadWriteLock per instance lets reads run together, while
 * writes, removals and clearing each run alone. An entry that cannot be read back is removed, so a
 * later get misses instead of failing the same way again.
 */
package com.valdelor.core.datacache;

import android.content.Context;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.core.datacache.cacheitems.ICacheItem;
import com.valdelor.core.utilities.CacheUtilities;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.OutputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.nustaq.serialization.FSTConfiguration;
import org.nustaq.serialization.FSTObjectInput;
import org.nustaq.serialization.FSTObjectOutput;

public class DataCache {
    private static final String TAG = "DataCache";

    /**
     * Shared by all instances, so every read and write goes through the same serializer setup.
     */
    private static final FSTConfiguration s_fst = FSTConfiguration.createDefaultConfiguration();

    private final ReadWriteLock m_readWriteLock = new ReentrantReadWriteLock();
    private final Lock m_readLock = m_readWriteLock.readLock();
    private final Lock m_writeLock = m_readWriteLock.writeLock();

    /**
     * Becomes null when clearCache fails to reopen the cache; all four public methods check it and
     * then do nothing or return null or false.
     */
    private DiskLruCache m_diskCache;

    public DataCache(Context context) {
        openDataCache(context);
    }

    private void openDataCache(Context context) {
        File cacheDir = context.getCacheDir();
        try {
            // The CacheUtilities version is passed as the app version, so a change in it makes
            // DiskLruCache discard older entries; each entry holds one value, and the total is
            // capped at 25 * 1024 * 1024 = 26,214,400 bytes, with least-recently-used entries
            // evicted beyond that.
            m_diskCache = DiskLruCache.open(new File(cacheDir, "DataCache"), CacheUtilities.getVersion(context), 1, 25 * 1024 * 1024);
        } catch (IOException ex) {
            // failures to open the cache propagate to the caller unchanged
            throw sneakyThrow(ex);
        }
    }

    public void putObject(ICacheItem objectToSave) {
        if (m_diskCache != null) {
            DiskLruCache.Editor editor = null;
            OutputStream outToDisk = null;

            try {
                m_writeLock.lock();
                editor = m_diskCache.edit(objectToSave.getKey());
                outToDisk = editor.newOutputStream(0);

                // The item is written as value 0, the only value an entry has, and the output is
                // closed before commit so its buffered bytes reach the file.
                final FSTObjectOutput output = s_fst.getObjectOutput(outToDisk);
                output.writeObject(objectToSave);
                output.close();

                editor.commit();
            } catch (IOException ex) {
                TorrinoLog.exception(ex);
            } finally {
                if (editor != null) {
                    // If serialization threw, the edit was never committed and is aborted here,
                    // leaving any earlier value for the key in place; after a commit this call
                    // does nothing.
                    editor.abortUnlessCommitted();
                }

                if (outToDisk != null) {
                    try {
                        outToDisk.close();
                    } catch (IOException ex) {
                        TorrinoLog.exception(ex);
                    }
                }

                m_writeLock.unlock();
            }
        }
    }

    public ICacheItem getObject(String key) {
        if (m_diskCache == null) {
            return null;
        } else {
            ICacheItem object = null;
            try {
                m_readLock.lock();

                if (CacheUtilities.diskCacheContains(m_diskCache, key)) {
                    DiskLruCache.Snapshot stream = m_diskCache.get(key);

                    if (stream != null) {
                        InputStream fileStream = stream.getInputStream(0);
                        // Empty files are skipped so FST never reads an empty stream; such an
                        // entry leaves object null and is removed below.
                        if (fileStream != null && fileStream.available() > 0) {
                            final FSTObjectInput inputStream = s_fst.getObjectInput(fileStream);
                            Object rawObject = inputStream.readObject();

                            object = (ICacheItem) rawObject;
                        }
                        stream.close();
                    }
                }
            } catch (InvalidClassException ex) {
                Logger.i(TAG, "Removing invalid item from DataCache");
                // The read lock must be released first because a ReentrantReadWriteLock cannot
                // upgrade a read hold to the write lock that removeObject takes; it is retaken so
                // the unlock in finally stays paired.
                m_readLock.unlock();
                removeObject(key);
                m_readLock.lock();
            } catch (IOException | ClassCastException | ClassNotFoundException ex) {
                TorrinoLog.exception(ex);
            } finally {
                // A key that is simply absent also leaves object null, so it is removed too;
                // removing a missing key just returns false.
                if (object == null) {
                    Logger.w(TAG, "Failed to fetch object, removing it from Cache: " + key);
                    m_readLock.unlock();
                    removeObject(key);
                    m_readLock.lock();
                }

                m_readLock.unlock();
            }

            return object;
        }
    }

    public boolean removeObject(String key) {
        if (m_diskCache != null) {
            try {
                m_writeLock.lock();
                return m_diskCache.remove(key);
            } catch (IOException ex) {
                TorrinoLog.exception(ex);
            } finally {
                m_writeLock.unlock();
            }
        }
        return false;
    }

    public void clearCache(Context context) {
        if (m_diskCache == null) {
            return;
        }

        try {
            m_writeLock.lock();

            // Files are deleted one by one before the folder, because File.delete fails on a
            // non-empty directory.
            File cacheDir = m_diskCache.getDirectory();
            String[] files = cacheDir.list();

            if (files != null) {
                for (String file : files) {
                    File tempFile = new File(cacheDir.getPath(), file);

                    // make sure we delete the file!
                    boolean fileDeleted = tempFile.delete();
                    if (!fileDeleted) {
                        Logger.e(TAG, "failed to delete data cache file: " + file);
                    }
                }
            }

            // make sure the cache is really gone
            boolean folderDeleted = cacheDir.delete();
            if (folderDeleted) {
                Logger.d(TAG, "DataCache deleted.");
            } else {
                Logger.e(TAG, "Failed to delete DataCache cacheDir: " + cacheDir.getAbsolutePath());
            }

            // The cache is reopened in the same directory, which creates it anew; if opening
            // fails, the rethrown IOException is caught below and m_diskCache stays null.
            try {
                m_diskCache.close();
                m_diskCache = null;
                openDataCache(context);
            } catch (IOException e) {
                TorrinoLog.exception(e);
            }
        } finally {
            m_writeLock.unlock();
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the checked exception is thrown unchanged and callers
        // need no throws clause; the return type lets a call site write throw sneakyThrow(ex).
        throw (T) thrown;
    }

}
