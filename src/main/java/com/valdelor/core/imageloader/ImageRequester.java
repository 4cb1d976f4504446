/*
 * Loads images by URL, serving them from an ImageCache when present and otherwise fetching the
 * bytes with a managed GET request. Each pending Transaction is stored in a map keyed by its
 * connection token. When the request completes or fails, the callbacks find every transaction
 * waiting on it, remove them, and either hand the bytes to the cache or tell each listener the
 * load failed. The map is shared across threads, and every access synchronizes on the map itself.
 */
package com.valdelor.core.imageloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.ConnectionConfig;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.core.imageloader.cache.ImageCache;
import com.valdelor.core.imageloader.cache.defaultimplementation.DefaultImageCache;
import com.valdelor.core.imageloader.displayers.Displayer;
import com.valdelor.core.imageloader.receivers.DrawableReceiver;
import com.valdelor.core.imageloader.transformers.Transform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageRequester implements ConnectionDataListener {

    private static final String TAG = ImageRequester.class.getSimpleName();
    private final ImageCache m_imageCache;
    private final AssetManager m_assets;
    private final Handler m_handler;
    /**
     * Maps each ConnectionDataToken to the list of Transactions waiting on that request; entries
     * are removed once the request finishes either way.
     */
    private final Map m_transactionsForRequests = new HashMap();

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized and must not depend on them.
     */
    protected ImageCache createImageCache(Context context) {
        return new DefaultImageCache(context);
    }

    public ImageRequester(Context context) {
        m_imageCache = createImageCache(context);
        m_handler = new Handler(Looper.getMainLooper());
        m_assets = context.getAssets();
    }

    public Transaction loadImage(String imageUrl, DrawableReceiver drawableReceiver, Transform transformer, Displayer displayer, ImageLoadListener netImageListener) {

        // A null or empty URL returns null with no listener callback, so callers must handle a
        // null Transaction.
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }

        Transaction transaction = new Transaction(imageUrl, drawableReceiver, transformer, displayer, netImageListener);
        // Check the cache to see if we have it already
        if (m_imageCache.contains(transaction)) {
            // On a cache hit no network request is made and no began notification is posted here;
            // the cache is left to deliver the image.
            m_imageCache.loadImage(transaction);
            return transaction;
        }

        // No luck from cache. Go for the web.
        synchronized (m_transactionsForRequests) {
            // The map lock is held across both the request and addTransaction. A completion
            // callback on another thread needs the same lock in removeTransactions, so it cannot
            // look up this token before the transaction is stored under it.
            notifyListenerBegan(transaction);

            ConnectionDataToken connectionToken = GlobalConnectionManager.generalGetRequest(imageUrl, this, ConnectionConfig.MANAGED);
            addTransaction(transaction, connectionToken);
        }

        return transaction;
    }

    // Adds a transaction by token for in memory storage
    private void addTransaction(Transaction transaction, ConnectionDataToken token) {
        synchronized (m_transactionsForRequests) {
            transaction.setToken(token);

            List<Transaction> listTransactions = (List<Transaction>) m_transactionsForRequests.get(token);
            if (listTransactions != null) {
                listTransactions.add(transaction);
            } else {
                listTransactions = new ArrayList<>();
                listTransactions.add(transaction);
            }

            // The put is needed for a new list; for an existing list it just reinstalls the same
            // object.
            m_transactionsForRequests.put(token, listTransactions);
        }
    }

    // Retrieves a transaction by token and removes it from in memory storage
    public List<Transaction> removeTransactions(ConnectionDataToken token) {
        synchronized (m_transactionsForRequests) {
            return (List<Transaction>) m_transactionsForRequests.remove(token);
        }
    }

    @Override
    public void onLoadComplete(ConnectionDataToken connectionToken, Object data) {
        // Anything other than a byte array, including null, is handled as a failure, so waiting
        // listeners get imageLoadFailed.
        if (!(data instanceof byte[])) {
            Logger.w(TAG, "Improper data type returned to ImageRequester");
            handleFailure(connectionToken);
            return;
        }

        List<Transaction> listTransactions = removeTransactions(connectionToken);
        if (listTransactions == null) {
            Logger.e("ImageRequester did not have transaction for Token.");
        }

        //display the photo now.
        byte[] bytes = (byte[]) data;
        // The URL comes from the token's request rather than from a Transaction, so the bytes are
        // still cached when listTransactions is null.
        String url = connectionToken.getRequest().url().toString();

        m_imageCache.cacheAndLoad(bytes, url, listTransactions);
    }

    @Override
    public void onLoadFail(ConnectionDataToken connectionToken, ErrorType errorType, BnetPlatformErrorCodes status, String message, Exception ex) {
        handleFailure(connectionToken);
    }

    /**
     * Listeners are called directly on the callback thread, unlike the began notification, which
     * is posted to the main looper.
     */
    private void handleFailure(ConnectionDataToken connectionToken) {
        List<Transaction> listTransactions = removeTransactions(connectionToken);
        if (listTransactions != null) {
            for (Transaction transaction : listTransactions) {
                notifyListenerFailed(transaction);
            }
        } else {
            Logger.w(TAG, "No transaction for: " + connectionToken.getValue());
        }
    }

    private void notifyListenerBegan(Transaction transaction) {
        ImageLoadListener listener = transaction.m_listener;
        if (listener != null) {
            NotifyListenerBegan notifyListenerBegan = new NotifyListenerBegan(listener);
            m_handler.post(notifyListenerBegan);
        }
    }

    private void notifyListenerFailed(Transaction transaction) {
        ImageLoadListener listener = transaction.m_listener;
        if (listener != null) {
            listener.imageLoadFailed();
        }
    }

    private static class NotifyListenerBegan implements Runnable {

        public final ImageLoadListener m_listener;

        public NotifyListenerBegan(ImageLoadListener listener) {
            super();
            m_listener = listener;
        }

        @Override
        public void run() {
            m_listener.imageLoadBegan();
        }

    }

    public void trimMemory() {
        Logger.d(TAG, "Trimming Image Cache memory");
        m_imageCache.trimMemory();
    }
}
