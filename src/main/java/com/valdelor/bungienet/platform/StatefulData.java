/*
 * Pairs a value with its DataState; loaded() counts both LoadSuccess and Cached as loaded, and
 * hashCode follows the data when present, else Object's identity hash.
 */
package com.valdelor.bungienet.platform;

public class StatefulData<T> {
    public final DataState state;
    public final T data;

    public StatefulData(DataState dataState, T objectData) {
        state = dataState;
        data = objectData;
    }

    public boolean loaded() {
        return state == DataState.LoadSuccess || state == DataState.Cached;
    }

    @Override
    public int hashCode() {
        if (data != null) {
            return data.hashCode();
        } else {
            return super.hashCode();
        }
    }
}
