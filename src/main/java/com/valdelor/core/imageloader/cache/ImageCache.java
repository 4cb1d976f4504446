package com.valdelor.core.imageloader.cache;

import com.valdelor.core.imageloader.Transaction;

import java.util.List;

/*
    Represents an image cache which retrieves images for a URL and displays them
    by enqueueing transactions.
    Included within a transaction are all the objects necessary to properly display back to a user:
        * URL to use as a key in the cache
        * Transform -- the object that takes an input stream and outputs a valid image
        * The Drawable receiver, which receives the resulting Drawable
 */
public interface ImageCache {

    /*
        Checks if the image for the specified transaction is in the cache
     */
    boolean contains(Transaction transaction);

    /*
        Try to make the image identified by the transaction parameter drawn to a view.
        The algorithm should be
        1. Check the memory cache
                True -> draw to the viewer and return
        2. Check disk cache
                true -> call Transform to move to memory cache, and then draw to the viewer
        3. End transaction

        @param transaction -- A transaction which describes what needs to be done in the request
     */
    void loadImage(Transaction transaction);

    /*
        Store the raw image data in the disk cache, and then loads all provided transactions
        @param rawImage - The image that was downloaded
        @param url - the URL the image came from
        @param transactionsWaitingForImage - the transactions that were waiting for this image to become available
     */
    void cacheAndLoad(byte[] rawImage, String url, List<Transaction> transactionsWaitingForImage);

    /*
        Trims any excess memory used by the cache
     */
    void trimMemory();
}
