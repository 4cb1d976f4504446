package com.valdelor.bungiemobile.imageloader.cache;

import com.valdelor.bungiemobile.imageloader.Transaction;

import java.util.List;

/**
 * An interface for implementing caches for the ImageLoader, can be extended to replace classes managing {@link DiskCache} and
 * {@link MemoryCache}, but for most cases the default should be just fine for most developers.
 *
 */
public interface ImageCache {

    /**
     * Determine whether or not the data exists in memory (cache) or disk so it can be called directly.
     * 
     * @param transaction
     * @return true if the transaction already exists on disk or in memory, false if it has to go to network.
     */
    public boolean contains(Transaction transaction);

    /**
     * Load the image for the {@code transaction} provided, either from memory or from disk.
     * 
     * @param transaction The {@link Transaction transaction} to be made.
     */
    public void loadImage(Transaction transaction);

    /**
     * Cache the image, then load it into the correct place.
     * 
     * @param rawImage The image to be saved to disk and optionally saved to memory.
     * @param key A key to be used for caching the image to disk.
     * @param transaction
     */
    public void cacheAndLoad(byte[] rawImage, String key, List<Transaction> transaction);

    /**
     * This is an optional implementation, called when a transaction is canceled after loadImage(transaction) may already
     * have queued work for it.
     * 
     * @param transaction
     */
    public void cancel(Transaction transaction);

    /**
     * Trim down the memory cache.
     */
    public void trimMemory();
}
