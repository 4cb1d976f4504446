package com.valdelor.bungiemobile.imageloader.cache;

/**
 * This is the memory cache API that will perform basic operations for returning an image to memory.
 *
 */
public interface MemoryCache {

    /**
     * Return an image to the memory cache.  This is not a remove operation, but a handing back of the object when it has finished
     * being used.
     *
     * @param key
     * @param image
     */
    public void giveBack(MemoryCacheKey key, Object image);
}
