package com.valdelor.bungiemobile.imageloader.cache;

/**
 * Marker interface for keys of the memory cache.
 *
 */
public interface MemoryCacheKey {

}
