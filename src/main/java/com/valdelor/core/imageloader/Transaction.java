/*
 * Describes one image request: the URL plus the receiver, transform, displayer and listener that
 * consume it, along with the connection token it was sent under and a cancel flag.
 */
package com.valdelor.core.imageloader;

import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.core.imageloader.displayers.Displayer;
import com.valdelor.core.imageloader.receivers.DrawableReceiver;
import com.valdelor.core.imageloader.transformers.Transform;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Transaction {

    private ConnectionDataToken m_connectionToken;
    private boolean m_canceled;

    public final String m_url;
    public final DrawableReceiver m_drawableReceiver;
    public final Transform m_transform;
    public final Displayer m_displayer;
    public final ImageLoadListener m_listener;

    public Transaction(String url, DrawableReceiver drawableReceiver, Transform transform, Displayer displayer, ImageLoadListener listener) {
        m_url = url;
        m_drawableReceiver = drawableReceiver;
        m_transform = transform;
        m_displayer = displayer;
        m_listener = listener;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof Transaction)) {
            return false;
        }

        final Transaction other = (Transaction) obj;
        // Equality needs the same URL text and the very same collaborator instances; the token and
        // cancel flag are ignored. Two requests for one URL into different receivers therefore
        // stay distinct. m_url must be non-null here.
        return m_url.equals(other.m_url) &&
                m_drawableReceiver == other.m_drawableReceiver &&
                m_transform == other.m_transform &&
                m_displayer == other.m_displayer &&
                m_listener == other.m_listener;

    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal transactions get equal hash
        // codes.
        return new HashCodeBuilder(67, 11).append(m_drawableReceiver).append(m_transform).append(m_displayer).append(m_listener).append(m_url).build();
    }

    /**
     * Synchronized, so a flag set on one thread is seen by isCanceled on another.
     */
    public synchronized void cancel() {
        m_canceled = true;
    }

    public synchronized boolean isCanceled() {
        return m_canceled;
    }

    public void setToken(ConnectionDataToken connectionToken) {
        m_connectionToken = connectionToken;
    }

}
