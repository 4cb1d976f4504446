package com.valdelor.bungiemobile.imageloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.valdelor.bungiemobile.imageloader.cache.ImageCache;
import com.valdelor.bungiemobile.imageloader.cache.defaultimplementation.DefaultImageCache;
import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.receivers.DrawableReceiver;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the heart of the image loader, it coordinates requests with the cache and the transaction from network calls, it does not do
 * image caching, but instead coordinates to cache as the platform see's appropriate.
 *
 */
public class ImageRequester implements ConnectionDataListener {

    private static final String TAG = ImageRequester.class.getSimpleName();

    private final ImageCache m_imageCache;
    private final Handler m_handler;
    @SuppressWarnings("unused")
    private final AssetManager m_assets;

    /**
     * Pending transactions are grouped by network token. Every transaction whose token compares
     * equal waits on the same request. An entry is removed when its request completes or fails, or
     * when it loses its last transaction.
     */
    private final Map<ConnectionDataToken, List<Transaction>> m_transactionsForRequests = new HashMap<ConnectionDataToken, List<Transaction>>();

    /**
     * This is the ImageRequester constructor.  It creates an instance of an {@link ImageCache} and an android
     * {@link android.os.Handler Handler} to post events back to the main thread.
     *
     * @param context
     */
    public ImageRequester(Context context) {
        m_imageCache = createImageCache(context);
        m_handler = new Handler(Looper.getMainLooper());
        m_assets = context.getAssets();
    }

    /**
     * This method creates an instance of {@link DefaultImageCache} by default, but it may be overridden
     * if the user wishes to return an alternate implementation of the {@link ImageCache} interface.
     *
     * @param context
     * @return an instance of {@link ImageCache}
     */
    protected ImageCache createImageCache(Context context) {
        return new DefaultImageCache(context);
    }

    /**
     * This will return the image cache used by this image requester.  May be useful if
     * the user wants to stop using networking resources by querying the disk and memory
     * caches directly.  Note this will bypass any merging, queueing, and cancellation.
     * @return
     */
    public ImageCache getImageCache() {
        return m_imageCache;
    }

    /**
     * This is the guts of the ImageRequester class, this will retrieve an image from the managed cache or start a new
     * request for the image.  For most implementations this will return a {@link Transaction} unless the URL is empty,
     * or {@code null}.
     *
     * @param imgURL
     * @param imageReceiver
     * @param transformer
     * @param displayer
     * @return a generated {@link Transaction} object representing the requester transaction.
     */
    public Transaction loadImage(String imgURL, DrawableReceiver imageReceiver, Transform transformer, Displayer displayer, ImageLoadListener listener) {
        Transaction transaction = null;

        // A null or empty URL starts no work, and loadImage then returns null.
        if (!TextUtils.isEmpty(imgURL)) {
            transaction = new Transaction(imgURL, imageReceiver, transformer, displayer, listener);

            // Cache hits never get a token, so cancelling them only affects the cache side.
            if (m_imageCache.contains(transaction)) {
                m_imageCache.loadImage(transaction);
            } else {
                // The map lock is held from issuing the request until the transaction is recorded.
                // removeTransactions takes the same lock, so it cannot find the token before its
                // transaction is in the list.
                synchronized (m_transactionsForRequests) {
                    notifyListenerBegan(transaction);
                    ConnectionDataToken token = GlobalConnectionManager.generalGetRequest(imgURL, this, ConnectionConfig.MANAGED);
                    addTransaction(transaction, token);
                }
            }
        }

        return transaction;
    }

    /**
     * This is called internally from loadImage to add a new transaction to the transaction map.  This is for
     * keeping track of pending image requests.
     *
     * @param transaction
     * @param token
     */
    private void addTransaction(Transaction transaction, ConnectionDataToken token) {
        synchronized (m_transactionsForRequests) {
            transaction.setToken(token);
            // An existing list means another transaction already waits on this token, so this one
            // joins that list and no second request is started.
            List<Transaction> transactions = m_transactionsForRequests.get(token);

            if (transactions != null) {
                transactions.add(transaction);
            } else {
                transactions = new ArrayList<Transaction>();
                transactions.add(transaction);
                m_transactionsForRequests.put(token, transactions);
            }
        }
    }

    /**
     * Removes and returns the pending transactions for a request.  Transactions of requests that fail to load from the
     * network are removed automatically.
     *
     * @param key
     * @return
     */
    public List<Transaction> removeTransactions(ConnectionDataToken key) {
        synchronized (m_transactionsForRequests) {
            return m_transactionsForRequests.remove(key);
        }
    }

    /**
     * This cancels a transaction for a request (if possible).  Should this transaction be the only transaction for an
     * associated request that request will be canceled as well.
     *
     * @param transaction
     */
    public void cancelTransaction(Transaction transaction) {
        // The flag is set first so that any queued cache work running later sees it and skips the
        // transaction.
        synchronized (transaction) {
            transaction.cancel();
            m_imageCache.cancel(transaction);

            if (cancelNetworkTransaction(transaction)) {
                Log.d(TAG, "Removed transaction from network requests");
            }
        }
    }

    /**
     * Returns false when the transaction has no token or is no longer listed. Removal uses
     * Transaction.equals, so the first equal transaction is removed. When the list empties, the
     * network request is cancelled too.
     */
    private boolean cancelNetworkTransaction(Transaction transaction) {
        boolean success = false;
        ConnectionDataToken token = transaction.getToken();
        if (token != null) {
            synchronized (m_transactionsForRequests) {
                List<Transaction> transactions = m_transactionsForRequests.get(token);
                if (transactions != null) {
                    success = transactions.remove(transaction);

                    if (transactions.size() == 0) {
                        Log.d(TAG, "All transaction for request have been canceled, canceling network request: " + token);
                        m_transactionsForRequests.remove(token);
                        GlobalConnectionManager.cancelRequest(this, token);
                    }
                }
            }
        }
        return success;
    }

    /**
     * Callback after successfully loading in an image, returns a byte array which is cached and then loaded for the
     * pending transactions.
     *
     * @param connectionToken
     * @param data
     */
    @Override
    public void onLoadComplete(ConnectionDataToken connectionToken, Object data) {
        // Anything other than a byte array, including null, is handled as a failure.
        if (data instanceof byte[]) {
            List<Transaction> transactions = removeTransactions(connectionToken);
            if (transactions != null) {
                byte[] rawImage = (byte[]) data;

                // The request URL becomes the disk cache key, and workers later look up the same
                // cache by each transaction's m_url.
                m_imageCache.cacheAndLoad(rawImage, connectionToken.getRequest().url().toString(), transactions);
            } else {
                // A byte result whose token has no recorded transactions throws instead of being
                // ignored.
                throw new IllegalStateException("No transactions for " + connectionToken.m_token);
            }
        } else {
            Log.w(TAG, "Improper data type returned to ImageRequester");
            handleFailure(connectionToken);
        }
    }

    /**
     * Callback on network failure, given an error code, message, and the Connection Token associated with it. Will remove the
     * related transaction associated with that URL and request.
     *
     * @param connectionToken
     * @param errorType
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void onLoadFail(ConnectionDataToken connectionToken, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        handleFailure(connectionToken);
    }

    /**
     * Removes the transactions of the failed request and notifies their listeners of the failure.
     *
     * @param token
     */
    private void handleFailure(ConnectionDataToken token) {
        List<Transaction> transactions = removeTransactions(token);
        if (transactions != null) {
            for (Transaction transaction : transactions) {
                notifyListenerFailed(transaction);
            }
        } else {
            Log.w(TAG, "No transaction for: " + token.getValue());
        }
    }

    /**
     * Posted to the main thread, and only for network loads, never for cache hits.
     */
    private void notifyListenerBegan(final Transaction transaction) {
        if (transaction.m_listener != null) {
            NotifyListenerBegan notifyListenerBeganTask = new NotifyListenerBegan(transaction.m_listener);

            m_handler.post(notifyListenerBeganTask);
        }
    }

    private static class NotifyListenerBegan implements Runnable {

        public final ImageLoadListener m_listener;

        public NotifyListenerBegan(final ImageLoadListener listener) {
            m_listener = listener;
        }

        @Override
        public void run() {
            m_listener.imageLoadBegan();
        }
    };

    /**
     * This runs on the thread that delivered the failure; it is not posted to the main thread.
     */
    private void notifyListenerFailed(final Transaction transaction) {
        if (transaction.m_listener != null) {
            transaction.m_listener.imageLoadFailed();
        }
    }

    public void trimMemory() {
        Log.d(TAG, "Trimming Image Cache memory");
        m_imageCache.trimMemory();
    }
}
