/*
 * Pairs the request and call copied out of a ConnectionDataToken at construction with a set of
 * ConnectionDataListener callbacks. Listeners are kept in a HashSet, so a listener that is already
 * present is not added twice.
 */
package com.valdelor.bungiemobile.platform;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;

public class Connection {
    public final ConnectionDataToken m_dataToken;

    public final Request m_request;

    public final Call m_call;

    private final Set<ConnectionDataListener> m_listeners;

    public Connection(ConnectionDataToken dataToken, ConnectionDataListener listener) {
        m_request = dataToken.getRequest();
        m_call = dataToken.getCall();
        m_dataToken = dataToken;

        m_listeners = new HashSet<>();
        addListener(listener);
    }

    /**
     * Returns false for null, or for a listener that is already in the set.
     */
    public boolean addListener(ConnectionDataListener listener) {
        if (listener != null) {
            return m_listeners.add(listener);
        }

        return false;
    }

    public Set<ConnectionDataListener> getListeners() {
        return m_listeners;
    }
}
