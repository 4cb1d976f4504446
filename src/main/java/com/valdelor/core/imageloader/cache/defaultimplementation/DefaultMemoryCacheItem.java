/*
 * Holds a decoded image together with the byte size that DefaultMemoryCache's sizeOf charges
 * against its LRU limit, plus the key and cache it was created for. take adds one holder to a
 * count kept under the object's lock.
 */
package com.valdelor.core.imageloader.cache.defaultimplementation;

import com.valdelor.core.imageloader.cache.MemoryCache;
import com.valdelor.core.imageloader.cache.MemoryCacheItem;
import com.valdelor.core.imageloader.cache.MemoryCacheKey;

/*
    An image stored in the memory cache, together with its size in bytes
 */
public class DefaultMemoryCacheItem implements MemoryCacheItem {
    private final Object m_image;
    private final MemoryCacheKey m_key;
    /**
     * LruCache needs sizeOf to return the same value while the item is cached, so this size is
     * fixed at construction.
     */
    private final int m_sizeInBytes;
    private final MemoryCache m_memoryCache;

    public DefaultMemoryCacheItem(Object _image, int _sizeInBytes, MemoryCacheKey _key, MemoryCache _memoryCache) {
        m_image         = _image;
        m_sizeInBytes   = _sizeInBytes;
        m_memoryCache   = _memoryCache;
        m_key           = _key;
    }

    @Override
    public Object getImage() {
        return m_image;
    }

    @Override
    public int getImageSizeInBytes() {
        return m_sizeInBytes;
    }

    /**
     * Counts the holders that display this image.
     */
    private int m_refCount;

    @Override
    public synchronized void take() {
        m_refCount++;
    }
}
