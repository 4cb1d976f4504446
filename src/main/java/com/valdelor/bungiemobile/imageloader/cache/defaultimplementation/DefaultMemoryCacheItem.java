/*
 * Wraps one cached image with its byte size, key and owning cache, and counts how many users hold
 * it. take raises the count; giveBack lowers it and, once it reaches zero or below, passes the raw
 * image and key back to the cache, which removes the entry and may pool the bitmap. For example,
 * two takes then two giveBacks return the image on the second giveBack.
 */
package com.valdelor.bungiemobile.imageloader.cache.defaultimplementation;

import com.valdelor.bungiemobile.imageloader.cache.MemoryCache;
import com.valdelor.bungiemobile.imageloader.cache.MemoryCacheItem;
import com.valdelor.bungiemobile.imageloader.cache.MemoryCacheKey;

/**
 * Basic memory cache item
 */
public class DefaultMemoryCacheItem implements MemoryCacheItem {
    private int m_refCount;
    private final Object m_image;
    private final int m_sizeInBytes;
    private final MemoryCache m_memoryCache;
    private final MemoryCacheKey m_key;

    public DefaultMemoryCacheItem(Object image, int sizeInBytes, MemoryCacheKey key, MemoryCache memoryCache) {
        m_image = image;
        m_sizeInBytes = sizeInBytes;
        m_memoryCache = memoryCache;
        m_key = key;
    }

    @Override
    public Object getImage() {
        return m_image;
    }

    @Override
    public int getImageSizeInBytes() {
        return m_sizeInBytes;
    }

    @Override
    public synchronized void take() {
        m_refCount++;
    }

    @Override
    public synchronized void giveBack() {
        m_refCount--;

        if (isUnused()) {
            // We want to give back the actual image, not this object
            m_memoryCache.giveBack(m_key, m_image);
        }
    }

    public boolean isUnused() {
        return m_refCount <= 0;
    }
}
