package com.valdelor.core.imageloader.cache.defaultimplementation;

import androidx.collection.LruCache;

import com.valdelor.core.imageloader.Transaction;
import com.valdelor.core.imageloader.cache.MemoryCache;
import com.valdelor.core.imageloader.cache.MemoryCacheItem;
import com.valdelor.core.imageloader.cache.MemoryCacheKey;
import com.valdelor.core.imageloader.cache.recycling.BitmapPool;

/*
    The memory image cache represents the live RAM cache of images
    It attempts to expire images as more are stored by tracking usage and purging older images.
 */
public class DefaultMemoryCache extends LruCache<MemoryCacheKey, MemoryCacheItem> implements MemoryCache {

    /**
     * Gets the remaining three quarters of the budget.
     */
    final BitmapPool m_bitmapPool;                                          // A pool of Bitmaps for conserving RAM

    public DefaultMemoryCache(int cacheSizeInBytes) {
        // LruCache's max is in sizeOf units, here bytes. For 53,687,091 bytes the LRU gets
        // 13,421,772 and the pool 40,265,319.
        super(getMaxMemSize(cacheSizeInBytes));

        m_bitmapPool = new BitmapPool(getMaxPoolSize(cacheSizeInBytes));
    }

    public BitmapPool getBitmapPool() {
        return m_bitmapPool;
    }

    private static int getMaxMemSize(int cacheSizeInBytes) {
        return cacheSizeInBytes / 4;
    }

    private static int getMaxPoolSize(int cacheSizeInBytes) {
        return cacheSizeInBytes - getMaxMemSize(cacheSizeInBytes);
    }

    /**
     * Must not change while an item is cached, or the LRU's running total drifts from the real
     * contents.
     */
    @Override
    protected int sizeOf(MemoryCacheKey key, MemoryCacheItem image) {
        // The height * width * bytes per pixel
        return image.getImageSizeInBytes();
    }

    /**
     * Goes through get, so a hit also marks the entry as recently used.
     */
    public boolean contains(Transaction transaction) {
        // ask the LRU cache algorithm if it has the image
        return getImage(transaction) != null;
    }

    public MemoryCacheItem getImage(Transaction key) {
        // lookup the image in the LRU cache
        return get(new DefaultMemoryCacheKey(key));
    }

    public void putImage(Transaction transaction, MemoryCacheItem item) {
        put(new DefaultMemoryCacheKey(transaction), item);
    }

    public MemoryCacheKey getCacheKey(Transaction transaction) {
        return new DefaultMemoryCacheKey(transaction);
    }

    /**
     * Empties both the LRU entries and the pool.
     */
    public void trimMemory() {
        // clear the memory cache
        evictAll();

        // clear the bitmap memory pool
        m_bitmapPool.trimMemory();
    }
}
