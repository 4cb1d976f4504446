package com.valdelor.bungiemobile.imageloader;

import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.receivers.DrawableReceiver;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;

/**
 * A transaction is simply a data object representing a request by a {@link DrawableReceiver} for a given URL and a given optimization technique.  This
 * can be returned to modify or cancel the transaction.
 *
 */
public class Transaction {

    /**
     * The URL for the transaction requests.  Needed to perform the transaction, so may not be {@code null}
     */
    public final String m_url;

    /**
     * The target {@link DrawableReceiver} for this transaction, we need to save this to be able to set the drawable later.
     * May not be {@code null}
     */
    public final DrawableReceiver m_drawableReceiver;

    /**
     * This is the transform that should be used to trigger disk and memory cache hits. May not be {@code null}
     */
    public final Transform m_transform;

    /**
     * This is the displayer that should be used to trigger disk and memory cache hits. May not be {@code null}
     */
    public final Displayer m_displayer;

    /**
     * This is the listener for the image loading progress, may be {@code null}.
     */
    public final ImageLoadListener m_listener;

    /**
     * The token is set only when the transaction goes to the network, so cache hits keep a null
     * token.
     */
    private boolean m_canceled;
    private ConnectionDataToken m_connectionToken;

    public Transaction(String url, DrawableReceiver drawableTarget, Transform transform, Displayer displayer, ImageLoadListener listener) {
        m_url = url;
        m_drawableReceiver = drawableTarget;
        m_transform = transform;
        m_displayer = displayer;
        m_listener = listener;
    }

    /**
     * Two transactions are equal when they have the same URL and the identical receiver, transform, displayer and listener.
     */
    @Override
    public boolean equals(Object other) {
        boolean equals = false;

        if (other == null) {
            equals = false;
        } else if (other instanceof Transaction) {
            Transaction that = (Transaction) other;

            // The URL is compared by value and the other fields by identity, so the same URL with
            // a different transform instance is not equal. m_url must be non-null or this throws.
            equals = this.m_url.equals(that.m_url)
                  && this.m_drawableReceiver == that.m_drawableReceiver
                  && this.m_transform == that.m_transform
                  && this.m_displayer == that.m_displayer
                  && this.m_listener == that.m_listener;
        }
        
        return equals;
    }

    /**
     * Marks this transaction as canceled.
     */
    public synchronized void cancel() {
        // Cancelling is one-way; nothing clears the flag. It is synchronized with isCanceled so
        // worker and main threads both see it.
        m_canceled = true;
    }

    /**
     * Has this transaction been canceled?
     * 
     * @return true if canceled
     */
    public synchronized boolean isCanceled() {
        return m_canceled;
    }

    public void setToken(ConnectionDataToken token) {
        m_connectionToken = token;
    }

    public ConnectionDataToken getToken() {
        return m_connectionToken;
    }
}
