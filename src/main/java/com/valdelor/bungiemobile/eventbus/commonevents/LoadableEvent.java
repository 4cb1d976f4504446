/*
 * Immutable pairing of a load state with optional data of type T, so subclasses give subscribers
 * the state and payload through the same getters.
 */
package com.valdelor.bungiemobile.eventbus.commonevents;

import com.valdelor.bungiemobile.platform.DestinyDataState;

/**
 * A loadable event with data.
 */
public class LoadableEvent<T> {
    private final DestinyDataState m_state;
    private final T m_data;

    public LoadableEvent(DestinyDataState state, T data) {
        m_state = state;
        m_data = data;
    }

    public T getData() {
        return m_data;
    }

    public DestinyDataState getState() {
        return m_state;
    }
}
