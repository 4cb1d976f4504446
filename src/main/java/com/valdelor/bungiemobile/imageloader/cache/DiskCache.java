package com.valdelor.bungiemobile.imageloader.cache;

import java.io.InputStream;

/**
 * This is an interface for handling disk caching of images, implementations are up to the library implementor, but optimizations for the local
 * device (SD or internal disk) is encouraged.
 *
 */
public interface DiskCache {

    /**
     * Tells whether a {@link DiskCache} contains the given {@code String key}.
     * 
     * @param key The key to the {@link DiskCache}.
     * @return {@code true} if the object is already stored on disk, {@code false} otherwise.
     */
    public boolean contains(String key);

    /**
     * A save into the {@link DiskCache} for a given key and a byte[] of data.
     * 
     * @param key Key in the cache to use, i.e. a string having key for the byte array
     * @param rawImage the raw bytes of the image you want to cache.
     * @return true if the item was successfully cached.
     */
    public boolean put(String key, byte[] rawImage);

    /**
     * Returns an {@link InputStream} for a given {@code String} key.
     * 
     * @param key Key in the cache to use, i.e. a string having key for the byte array
     * @return An {@code InputStream} for the corresponding key.
     */
    public InputStream get(String key);
}
