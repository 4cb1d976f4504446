package com.valdelor.bungienet.platform;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

/** Contains the actual callback pointer and the data token, of course the data token is the important one. */
public class Connection {
    /**
     * Listeners are kept in a HashSet, so a listener registered twice is notified only once.
     * Duplicates are judged by the listener's own equals/hashCode.
     */
    private final Set m_listeners = new HashSet();
    final ConnectionDataToken m_dataToken;
    final Callback m_callback;

    /**
     * A null listener is accepted here and leaves the connection with no listeners.
     */
    Connection(ConnectionDataToken dataToken, ConnectionDataListener listener, Callback callback)
    {
        m_dataToken = dataToken;
        m_callback = callback;
        addListener(listener);
    }

    /**
     * Sets the listener to notify in case of success/fail
     * @param listener the listener to notify
     * @return true if the listener was not previously added, false if this connection already contained the listener
     */
    public boolean addListener( ConnectionDataListener listener ) {
        boolean r = false;
        // A null listener is skipped and reported as false, the same result as a duplicate.
        if( listener != null ) {
            r = m_listeners.add( listener );
        }
        return r;
    }

    /**
     * gets the list of registered listeners
     * @return the list of registered listeners
     */
    public Set getListeners() {
        // This is the live set, not a copy. Listeners added through it are notified like any
        // other.
        return m_listeners;
    }

    public Request getRequest() {
        return m_dataToken.getRequest();
    }
    public Call getCall() {
        return m_dataToken.getCall();
    }
}
