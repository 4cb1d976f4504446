/*
 * Keeps decoded images in an LruCache weighted by byte size and pairs it with a BitmapPool that
 * receives bitmaps whose entries are released. Each lookup builds a DefaultMemoryCacheKey from the
 * transaction, so transactions with an equal URL and transform share one entry. Items call
 * giveBack when they become unused, which drops the entry and pools a Bitmap image; trimMemory
 * empties both stores.
 */
package com.valdelor.bungiemobile.imageloader.cache.defaultimplementation;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.valdelor.bungiemobile.imageloader.Transaction;
import com.valdelor.bungiemobile.imageloader.cache.MemoryCache;
import com.valdelor.bungiemobile.imageloader.cache.MemoryCacheItem;
import com.valdelor.bungiemobile.imageloader.cache.MemoryCacheKey;
import com.valdelor.bungiemobile.imageloader.cache.recycling.BitmapPool;

public class DefaultMemoryCache extends LruCache<MemoryCacheKey, MemoryCacheItem> implements MemoryCache {
    private static final String TAG = DefaultMemoryCache.class.getSimpleName();

    /**
     * Divisor for the memory budget; with 10 units the cache gets 10 / 4 = 2 and the pool 10 - 2 =
     * 8, so the two parts always add up to the whole.
     */
    private static final int SPLIT = 4;

    final BitmapPool m_bitmapPool;

    // ******************************** CTOR *************************************
    public DefaultMemoryCache(int maxMemory) {
        super(getMaxMemSize(maxMemory));
        m_bitmapPool = new BitmapPool(getMaxPoolSize(maxMemory));
    }

    // ******************************** PUBLIC METHODS *************************
    public BitmapPool getBitmapPool() {
        return m_bitmapPool;
    }

    // ******************************** PRIVATE UTIL METHODS *******************
    private static int getMaxMemSize(int maxMemory) {
        return maxMemory / SPLIT;
    }

    private static int getMaxPoolSize(int maxMemory) {
        int splitSize = maxMemory / SPLIT;
        return maxMemory - splitSize;
    }

    // ******************************** LRU CACHE IMPL *************************
    @Override
    protected int sizeOf(MemoryCacheKey key, MemoryCacheItem value) {
        // Each entry weighs its item's byte size, so the LruCache maximum set in the constructor
        // is measured in bytes too.
        return value.getImageSizeInBytes();
    }

    // ******************************** MEMORY CACHE IMPL *************************
    public boolean contains(Transaction transaction) {
        // Goes through get, so a positive check also marks the entry as recently used in the LRU
        // order.
        return getImage(transaction) != null;
    }

    public MemoryCacheItem getImage(Transaction transaction) {
        final DefaultMemoryCacheKey key = new DefaultMemoryCacheKey(transaction);
        return get(key);
    }

    public void putImage(Transaction transaction, MemoryCacheItem value) {
        final DefaultMemoryCacheKey key = new DefaultMemoryCacheKey(transaction);
        put(key, value);
    }

    public MemoryCacheKey getCacheKey(Transaction transaction) {
        return new DefaultMemoryCacheKey(transaction);
    }

    @Override
    public void giveBack(MemoryCacheKey key, Object object) {
        // A null key skips everything, so even a Bitmap passed with it is not pooled.
        if (key != null) {
            remove(key);
            if (object instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) object;
                m_bitmapPool.addBitmapForReuse(bitmap);
            }
        }
    }

    public void trimMemory() {
        evictAll();
        m_bitmapPool.trimMemory();
    }
}
