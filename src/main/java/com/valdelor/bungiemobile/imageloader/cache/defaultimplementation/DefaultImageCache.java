/*
 * Serves images from a memory cache first and a disk cache second, and feeds network bytes into
 * the disk cache. loadImage queues a WorkerTask on a single worker thread, so transactions run one
 * at a time in queue order. Each task either reuses a memory item or decodes from disk through the
 * transaction's transform, may store the result in memory, and posts the drawable and then the
 * listener result to the main thread. cacheAndLoad writes bytes on a new thread and then queues
 * loadImage for each waiting transaction, and each stage rechecks the canceled flag.
 */
package com.valdelor.bungiemobile.imageloader.cache.defaultimplementation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valdelor.bungiemobile.imageloader.ImageLoadListener;
import com.valdelor.bungiemobile.imageloader.Transaction;
import com.valdelor.bungiemobile.imageloader.cache.DiskCache;
import com.valdelor.bungiemobile.imageloader.cache.ImageCache;
import com.valdelor.bungiemobile.imageloader.cache.MemoryCacheItem;
import com.valdelor.bungiemobile.imageloader.cache.MemoryCacheKey;
import com.valdelor.bungiemobile.imageloader.cache.recycling.RecyclingDrawable;
import com.valdelor.bungiemobile.imageloader.receivers.DrawableReceiver;
import com.valdelor.bungiemobile.imageloader.receivers.LoaderImageViewReceiver;
import com.valdelor.bungiemobile.imageloader.transformers.TransformResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultImageCache implements ImageCache {

    private static final String TAG = DefaultImageCache.class.getSimpleName();

    /**
     * Default fraction of the heap limit for the memory cache, used when the caller gives no
     * positive percentage.
     */
    private static final float MAX_MEM_CACHE_SIZE = 0.2f;
    
    private final Handler m_handler;
    private final DiskCache m_diskCache;
    private final DefaultMemoryCache m_memoryCache;
    private ExecutorService m_worker;

    public DefaultImageCache(Context context) {
        // -1 is not positive, so it selects the 0.2 default.
        this(context, -1);
    }
    
    public DefaultImageCache(Context context, float percentOfAppMemory) {
        m_diskCache = new DefaultDiskCache(context);

        float memCachePercent = (percentOfAppMemory > 0) ? percentOfAppMemory : MAX_MEM_CACHE_SIZE;
        m_memoryCache = new DefaultMemoryCache(calculateMemCacheSizePercent(memCachePercent));
        
        m_handler = new Handler(Looper.getMainLooper());
        m_worker = Executors.newSingleThreadExecutor();
    }

    public DiskCache getDiskCache() {
        return m_diskCache;
    }

    private int calculateMemCacheSizePercent(final float percent) {
        // Accepts 0.01 to 0.8 inclusive and returns that share of Runtime.maxMemory in bytes; a
        // 268,435,456-byte limit at 0.2 gives round(53,687,091.2) = 53,687,091. The constructor
        // already replaces zero or negative values with 0.2, so only positive values outside the
        // range throw.
        if (percent < 0.01f || percent > 0.8f) {
            throw new IllegalArgumentException("calculateMemCacheSizePercent - percent must be "
                    + "between 0.01 and 0.8 (inclusive)");
        }
        return Math.round(percent * Runtime.getRuntime().maxMemory());
    }

    @Override
    public boolean contains(Transaction transaction) {
        // The disk check uses only the URL, so any transaction whose URL is already written to
        // disk counts as cached.
        return m_memoryCache.contains(transaction) ? true : m_diskCache.contains(transaction.m_url);
    }

    @Override
    public synchronized void loadImage(Transaction transaction) {

        if (!transaction.isCanceled()) {
            WorkerTask workerTask = new WorkerTask(transaction);
            m_worker.submit(workerTask);
        }
    }

    @Override
    public void cacheAndLoad(final byte[] rawImage, final String key, final List<Transaction> transaction) {
        // A new thread per call keeps the disk write off the caller's thread. The key must equal
        // the transactions' m_url, because every later disk lookup hashes that URL.
        CacheAndLoadTask cacheAndLoadTask = new CacheAndLoadTask(rawImage, key, transaction);
        cacheAndLoadTask.start();
    }

    @Override
    public void cancel(Transaction transaction) {
        // Queued work checks the transaction's canceled flag, so there's nothing to remove here.
    }

    @Override
    public void trimMemory() {
        m_memoryCache.trimMemory();
    }

    private static class SetDrawableTask implements Runnable {
        private final DrawableReceiver m_drawableReceiver;
        private final Drawable m_drawable;
        private final Transaction m_transaction;

        public SetDrawableTask(DrawableReceiver drawableReceiver, Drawable displayer, Transaction transaction) {
            m_drawableReceiver = drawableReceiver;
            m_drawable = displayer;
            m_transaction = transaction;
        }

        @Override
        public void run() {
            // Rechecked on the main thread because cancel can arrive between the post and this
            // run.
            if (!m_transaction.isCanceled()) {
                m_drawableReceiver.setDrawableOnTarget(m_drawable);
            }
        }
    };

    /**
     * Posted through the main-looper handler, so listener callbacks always run on the main thread.
     */
    private static class NotifyListener implements Runnable {
        private final ImageLoadListener m_listener;
        private final boolean m_success;

        public NotifyListener(final ImageLoadListener listener, final boolean success) {
            m_listener = listener;
            m_success = success;
        }

        @Override
        public void run() {
            if (m_success) {
                m_listener.imageLoadSuccessful();
            } else {
                m_listener.imageLoadFailed();
            }
        }
    };

    private class WorkerTask implements Runnable {

        private final Transaction m_transaction;

        public WorkerTask(Transaction transaction) {
            m_transaction = transaction;
        }

        @Override
        public void run() {
            executeTransaction(m_transaction);
        }

        private void executeTransaction(Transaction transaction) {
            InputStream imageStream = null;

            boolean completed = false;
            if (!transaction.isCanceled()) {

                // The key is fetched first so that a new memory entry built on the disk path can
                // be stored under it.
                MemoryCacheKey key = m_memoryCache.getCacheKey(transaction);
                MemoryCacheItem memCacheItem = m_memoryCache.getImage(transaction);

                if (memCacheItem != null && !transaction.isCanceled()) {
                    Drawable displayableImage = transaction.m_displayer.createDrawable(memCacheItem.getImage());

                    // If we are doing this for a LoaderImageView, we need to use a RecyclingDrawable.
                    // This will keep a link to the "memCache" item so that we can release it when the
                    // drawable is no longer used.
                    Drawable drawableToSet = displayableImage;
                    if (transaction.m_drawableReceiver instanceof LoaderImageViewReceiver) {
                        drawableToSet = new RecyclingDrawable(displayableImage, memCacheItem);
                    }
                    if (!transaction.isCanceled()) {
                        m_handler.post(new SetDrawableTask(transaction.m_drawableReceiver, drawableToSet,  transaction));
                        completed = true;
                    }
                } else {
                    // This branch also runs when an item was found but the transaction was
                    // canceled meanwhile; the canceled checks below then keep anything from being
                    // posted.
                    if (m_diskCache.contains(transaction.m_url)) {
                        imageStream = m_diskCache.get(transaction.m_url);
                        try {

                            if (imageStream != null) {
                                // The transform decodes from the disk stream and is given the
                                // memory cache's bitmap pool.
                                TransformResult transformResult = transaction.m_transform.transformImage(imageStream,
                                        m_memoryCache.getBitmapPool());
                                if (transformResult != null) {
                                    if (!transaction.isCanceled()) {

                                        MemoryCacheItem memCacheTappedImage = null;
                                        // Conditionally save to memory cache only if the transform result says it is ok.
                                        if (transformResult.okToShareImage()) { 
                                            // When the result is not shared, memCacheTappedImage
                                            // stays null, and that null is what the
                                            // RecyclingDrawable below receives.
                                            memCacheTappedImage = new DefaultMemoryCacheItem(transformResult.getImage(),
                                                                                             transformResult.getImageSize(),
                                                                                             key,
                                                                                             m_memoryCache);
                                            m_memoryCache.putImage(transaction, memCacheTappedImage);
                                        }
                                        Drawable displayableImage = transaction.m_displayer.createDrawable(transformResult.getImage());

                                        // If we are doing this for a LoaderImageView, we need to use a RecyclingDrawable.
                                        // This will keep a link to the "memCache" item so that we can release it when the
                                        // drawable is no longer used.
                                        Drawable drawableToSet = displayableImage;
                                        if (transaction.m_drawableReceiver instanceof LoaderImageViewReceiver) {
                                            drawableToSet = new RecyclingDrawable(displayableImage, memCacheTappedImage);
                                        }
                                        if (!transaction.isCanceled()) {
                                            m_handler.post(new SetDrawableTask(transaction.m_drawableReceiver, drawableToSet,  transaction));
                                            completed = true;
                                        }
                                    }

                                } else {
                                    Log.e(TAG, "Transform failed");
                                }
                            } else {
                                Log.e(TAG, "Failed to get image from disk cache! " + transaction.m_url);
                            }
                        } finally {
                            // Closing here releases the disk entry's file, which the disk cache
                            // left open for this caller.
                            if (imageStream != null) {
                                try {
                                    imageStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        Log.e(TAG, "Transaction execution failed, Image was not in either cache");
                        // Marking it canceled also keeps any later loadImage call for this
                        // transaction from queueing work; completed stays false, so the listener
                        // hears failure.
                        transaction.cancel();
                    }
                }
            }

            // Runs for every executed transaction, canceled ones included, which report failure.
            // It is posted after SetDrawableTask on the same main looper, so success is reported
            // after the drawable has been set.
            if (transaction.m_listener != null) {
                NotifyListener notifyListenerTask = new NotifyListener(transaction.m_listener, completed);
                m_handler.post(notifyListenerTask);
            }
        }
    };

    private class CacheAndLoadTask extends Thread {

        private final byte[] m_rawImage;
        private final String m_url;
        private final List<Transaction> m_transactions;

        public CacheAndLoadTask(byte[] rawImage, String url, List<Transaction> transactions) {
            m_rawImage = rawImage;
            m_url = url;
            m_transactions = transactions;
        }

        @Override
        public void run() {
            // The write finishes before any transaction is queued, so each worker run can find the
            // bytes on disk. If put fails, a run that misses memory also misses disk, cancels its
            // transaction and reports failure.
            m_diskCache.put(m_url, m_rawImage);
            for (Transaction transaction: m_transactions) {
                loadImage(transaction);
            }
        }
    };
}
