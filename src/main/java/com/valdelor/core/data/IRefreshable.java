package com.valdelor.core.data;

import rx.Observable;

/**
 * Refreshing is kept separate from subscribing; getObservable lets callers subscribe themselves.
 */
public interface IRefreshable<T> {
    /**
     * Refresh of the observable
     */
    void refresh();
    /**
     * Get the observable for manual subscription
     */
    Observable<T> getObservable();
}
