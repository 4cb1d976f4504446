package com.valdelor.core.imageloader.cache;

/*
    Interface to a key object that can be sent to an implementation of MemoryCache
 */
public interface MemoryCacheKey {
}
