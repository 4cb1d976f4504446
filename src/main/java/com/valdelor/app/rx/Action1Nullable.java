package com.valdelor.app.rx;

/**
 * Like {@link rx.functions.Action1}, but accepts null argument
 */
public interface Action1Nullable<T> {
    /**
     * Implementations must cope with a null argument, unlike Action1.
     */
    void call(T t);
}
