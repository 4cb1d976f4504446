package com.valdelor.bungiemobile.assetmanager.cache;

/** Represents a cache for assets */
public interface IAssetCache<T> {
    /** Returns an asset from the cache based on the uri. */
    T getFromCache(String uri);

    /** Caches an asset based on the uri. */
    void saveToCache(String uri, T asset);
}
