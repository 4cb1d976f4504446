package com.valdelor.bungiemobile.imageloader.cache;

/**
 * Each take must be matched by one giveBack so the item goes back to its memory cache.
 */
public interface MemoryCacheItem {

    public int getImageSizeInBytes();

    public Object getImage();

    /**
     * Make sure to call giveBack() before releasing references to this MemoryCacheItem!
     */
    public void take();

    /**
     * giveBack() needs to be called before releasing all references to this MemoryCacheItem!
     */
    public void giveBack();
}
