/*
 * Coordinates a memory cache and a disk cache to turn stored image bytes into Drawables shown on
 * the main thread. loadImage queues each non-canceled transaction on one worker thread, where
 * WorkerTask tries the memory cache first, else decodes the disk copy with the transaction's
 * transform, keeps shareable results in memory, and posts SetDrawableTask through the main-thread
 * handler. When the transaction has a listener, NotifyListener then posts success or failure on
 * the main thread. cacheAndLoad writes newly downloaded bytes to disk on a fresh thread before
 * queueing the waiting transactions, so their decode finds the data. Cancellation is rechecked at
 * each stage, including on the main thread just before the drawable is set.
 */
package com.valdelor.core.imageloader.cache.defaultimplementation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.core.imageloader.ImageLoadListener;
import com.valdelor.core.imageloader.Transaction;
import com.valdelor.core.imageloader.cache.DiskCache;
import com.valdelor.core.imageloader.cache.ImageCache;
import com.valdelor.core.imageloader.cache.MemoryCacheItem;
import com.valdelor.core.imageloader.cache.MemoryCacheKey;
import com.valdelor.core.imageloader.receivers.DrawableReceiver;
import com.valdelor.core.imageloader.transformers.TransformResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Converts InputStreams from one format to another
// Listens to the main thread, composes the new images in another thread, and then assigns them back in the UI thread.
public class DefaultImageCache implements ImageCache {
    final private static String TAG = "DefaultImageCache";

    private final DefaultMemoryCache    m_memoryCache;          // The RAM cache
    private final DiskCache             m_diskCache;            // The disk cache

    private final Handler               m_handler;              // A handler on the UI thread
    /**
     * A single-thread executor runs decode work one transaction at a time, in submission order.
     */
    private       ExecutorService       m_worker;               // A worker thread to perform image operations.


    public DefaultImageCache(Context context) {
        // -1 is not positive, so the check below turns it into the 20% default.
        this(context, -1);
    }

    public DefaultImageCache(Context context, float memCachePercent) {
        m_diskCache = new DefaultDiskCache(context);

        // Written as !(x > 0) so that 0, negatives and NaN all fall back to 0.20.
        if (!(memCachePercent > 0)) {
            memCachePercent = 0.20f;
        }
        // DefaultMemoryCache gives a quarter of this total to its LRU map and the rest to its
        // bitmap pool; with a 256 MiB heap, 0.20 yields 53,687,091 bytes, about 13.4 MB of which
        // hold cached images.
        m_memoryCache       = new DefaultMemoryCache(calculateMemCacheSizePercent(memCachePercent));

        // create the handler
        m_handler = new Handler(Looper.getMainLooper());

        // allocate the worker thread
        m_worker = Executors.newSingleThreadExecutor();
    }

    private int calculateMemCacheSizePercent(float mmemCachePercent) {
        if (mmemCachePercent < 0.01f || mmemCachePercent > 0.8f) {
            throw new IllegalArgumentException("calculateMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
        }
        // The float product is rounded to an int: 0.20 * 268,435,456 = 53,687,091.2 becomes
        // 53,687,091; a positive percent below 0.01, such as 0.005, throws above.
        return Math.round(mmemCachePercent * Runtime.getRuntime().maxMemory());
    }

    @Override
    public boolean contains(Transaction transaction) {
        // A memory hit short-circuits, so the disk is only checked on a miss; the memory lookup
        // also counts as a recent use in the LRU.
        return m_memoryCache.contains(transaction)
                || m_diskCache.contains(transaction.m_url);
    }

    @Override
    public synchronized void loadImage(Transaction transaction) {
        // Transactions already canceled are never queued; WorkerTask checks again because
        // cancellation can happen while a task waits in the queue.
        if (!transaction.isCanceled()) {
            m_worker.submit(new WorkerTask(transaction));
        }
    }

    @Override
    public void cacheAndLoad(byte[] rawImage, String url, List<Transaction> transactionsWaitingForImage) {
        // Each call starts its own thread, so the disk write and the loadImage calls stay off the
        // caller's thread.
        CacheAndLoadTask task = new CacheAndLoadTask(rawImage, url, transactionsWaitingForImage);
        task.start();
    }

    @Override
    public void trimMemory() {
        m_memoryCache.trimMemory();
    }

    private class CacheAndLoadTask extends Thread {
        private final byte[] m_rawImage;
        private final List<Transaction> m_transactions;
        private final String m_url;

        public CacheAndLoadTask(byte[] rawImage, String url, List<Transaction> transactionsWaitingForImage) {
            m_rawImage = rawImage;
            m_url = url;
            m_transactions = transactionsWaitingForImage;
        }

        @Override
        public void run() {
            // (first persist it in the disk cache)
            m_diskCache.put(m_url, m_rawImage);

            // (then load all the images in the transactions)
            for (final Transaction transaction : m_transactions) {
                // The result of put is not checked; if the write failed, these transactions reach
                // the worker's "not in either cache" branch and get canceled.
                loadImage(transaction);
            }
        }
    }

    private class WorkerTask implements Runnable {
        private final Transaction   m_transaction;      // The transaction which contains the decoding transform and other immutable data

        public WorkerTask(Transaction transaction) {
            m_transaction   = transaction;
        }

        @Override
        public void run() {
            executeTransaction(m_transaction);
        }

        private void executeTransaction(Transaction currentTransaction) {
            // Stays false on every path except the two that post a SetDrawableTask.
            boolean success = false;

            final boolean canceled = currentTransaction.isCanceled();
            if (!canceled) {
                // The key is built up front so a newly decoded image can be stored with it.
                final MemoryCacheKey memKey = m_memoryCache.getCacheKey(currentTransaction);
                final MemoryCacheItem memCacheItem = m_memoryCache.getImage(currentTransaction);

                if (memCacheItem != null && !currentTransaction.isCanceled()) {
                    final Object image = memCacheItem.getImage();

                    final ImageLoadListener listener = currentTransaction.m_listener;
                    if (listener != null) {
                        // The listener receives the image only when it is a Bitmap, otherwise
                        // null, and is called here on the worker thread.
                        listener.onBitmap(image instanceof Bitmap ? (Bitmap)image : null);
                    }

                    // The Drawable is created on the worker thread; only setting it on the target
                    // happens on the main thread.
                    final Drawable drawable = currentTransaction.m_displayer.createDrawable(image);
                    if (!currentTransaction.isCanceled()) {
                        // SetDrawableTask checks cancellation again on the main thread, since the
                        // transaction can be canceled after this post.
                        m_handler.post(new SetDrawableTask(currentTransaction.m_drawableReceiver, drawable, currentTransaction));
                        success = true;
                    }
                }
                else if (m_diskCache.contains(currentTransaction.m_url)) {
                    // if the disk cache contains the URL then execute the transform
                    final InputStream inputStream = m_diskCache.get(currentTransaction.m_url);
                    try {
                        // get can return null even after contains was true, for instance when the
                        // entry went away in between or its file could not be opened.
                        if (inputStream != null) {
                            // decode the data using the transform
                            TransformResult result = currentTransaction.m_transform.transformImage(inputStream, m_memoryCache.getBitmapPool());
                            if (result != null) {
                                if (!currentTransaction.isCanceled()) {
                                    final Object image = result.getImage();

                                    final ImageLoadListener listener = currentTransaction.m_listener;
                                    if (listener != null) {
                                        listener.onBitmap(image instanceof Bitmap ? (Bitmap)image : null);
                                    }

                                    // TODO: add logic to tell the transform when it can pool the image
                                    if (result.okToShareImage()) {
                                        // Only results the transform allows to be shared go into
                                        // memory, charged at getImageSize bytes against the LRU
                                        // limit.
                                        DefaultMemoryCacheItem cacheItem = new DefaultMemoryCacheItem(result.getImage(), result.getImageSize(), memKey, m_memoryCache);
                                        m_memoryCache.putImage(currentTransaction, cacheItem);
                                    }

                                    final Drawable drawable = currentTransaction.m_displayer.createDrawable(result.getImage());
                                    if (!currentTransaction.isCanceled()) {
                                        m_handler.post(new SetDrawableTask(currentTransaction.m_drawableReceiver, drawable, currentTransaction));
                                        success = true;
                                    }
                                }
                            }
                            else {
                                Logger.e(TAG, "Transform failed");
                            }
                        }
                        else {
                            Logger.e(TAG, "Failed to get image from disk cache! "+currentTransaction.m_url);
                            // Removing the unreadable entry makes later contains checks return
                            // false for this URL.
                            if (m_diskCache.remove(currentTransaction.m_url)) {
                                Logger.i(TAG, "Removed image from disk cache");
                            }
                            else {
                                Logger.e(TAG, "Failed to remove bad image from disk cache");
                            }
                        }
                    } finally {
                        // Closed here on every path, including when the transform throws.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                // If we can't close the input stream then just move along
                                TorrinoLog.exception(e);
                            }
                        }
                    }
                }
                else {
                    // this transaction should've had the cache check happen before being asked to run
                    Logger.e(TAG, "Transaction execution failed, Image was not in either cache");
                    // Canceling makes later checks, including a pending SetDrawableTask, skip this
                    // transaction.
                    currentTransaction.cancel();
                }
            }

            // Runs for canceled and failed transactions too, which report failure since success is
            // still false.
            final ImageLoadListener listener = currentTransaction.m_listener;
            if (listener != null) {
                m_handler.post(new NotifyListener(listener, success));
            }
        }
    }

    static private class SetDrawableTask implements Runnable {
        private final DrawableReceiver m_drawableReceiver;
        private final Drawable m_drawable;
        private final Transaction m_transaction;

        public SetDrawableTask(DrawableReceiver drawableReceiver, Drawable drawable, Transaction transaction) {
            m_drawableReceiver = drawableReceiver;
            m_drawable = drawable;
            m_transaction = transaction;
        }

        @Override
        public void run() {
            // Runs on the main thread, where it makes the last cancellation check before the view
            // changes.
            if (!m_transaction.isCanceled()) {
                m_drawableReceiver.setDrawableOnTarget(m_drawable);
            }
        }
    }

    static private class NotifyListener implements Runnable {
        private final ImageLoadListener m_listener;
        private final boolean m_success;

        public NotifyListener(ImageLoadListener listener, boolean success) {
            m_listener = listener;
            m_success = success;
        }

        @Override
        public void run() {
            // Posted through the main-thread handler, so both callbacks run on the main thread
            // after any SetDrawableTask posted earlier.
            if (m_success) {
                m_listener.imageLoadSuccessful();
            }
            else {
                m_listener.imageLoadFailed();
            }
        }
    }

}
