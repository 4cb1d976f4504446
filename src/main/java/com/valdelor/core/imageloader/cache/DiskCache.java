package com.valdelor.core.imageloader.cache;

import java.io.InputStream;

/*
    A disk cache for images
    An underlying implementation is expected to support storage and retrieval of the images with some arbitrary URL string
 */
public interface DiskCache {

    /*
        Returns true if the cache contains the image for the specified URL
        @param url - The URL string that was used as the key for this image
     */
    boolean contains(String url);

    /*
        Returns the image stored in the disk cache
        @param url - The URL string that was used as the key for this image
        @return The image stored for the specified URL, or null if the image could not be found.
     */
    InputStream get(String url);

    /*
        Stores an image on disk.
        Typically the underlying implementation should retrieve a unique key from the URL
        @param url - the URL the image came from
        @param bytes - The raw bytes of the image
        @return - true upon success, false otherwise.
     */
    boolean put(String url, byte[] bytes);

    /*
        Removes the image stored for the specified URL
        @return true if the cached image was removed, false otherwise
     */
    boolean remove(String url);
}
