package com.valdelor.core.imageloader.cache;

/*
    Represents an object that can be stored in memory cache
 */
public interface MemoryCacheItem {
    /*
        Returns the image
     */
     Object getImage();

    /*
        Returns the size of the image in memory
     */
     public int getImageSizeInBytes();

    /*
        Takes one reference on the item for a holder that displays it
     */
     public void take();
}
