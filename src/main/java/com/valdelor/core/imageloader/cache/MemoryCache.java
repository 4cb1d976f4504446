package com.valdelor.core.imageloader.cache;

// a memory cache stores images and retrieves them based on a MemoryCacheKey
public interface MemoryCache {
}
