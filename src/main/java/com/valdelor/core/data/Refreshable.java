/*
 * Base for IRefreshable types that wrap one Observable; subclasses supply refresh, and
 * getObservable returns the stored Observable.
 */
package com.valdelor.core.data;

import rx.Observable;

public abstract class Refreshable<T> implements IRefreshable<T> {
    private final Observable<? extends T> m_observable;

    public Refreshable(Observable<? extends T> observable) {
        m_observable = observable;
    }

    @SuppressWarnings("unchecked")
    public Observable<T> getObservable() { return (Observable<T>) m_observable; }
}
