package com.valdelor.core.data;

import rx.Observable;

public abstract class Refreshable implements IRefreshable {
    private final Observable m_observable;

    /**
     * Keeps the observable given here for the object's lifetime; subclasses still supply refresh.
     */
    public Refreshable(Observable observable) {
        m_observable = observable;
    }

    public Observable getObservable() { return m_observable; }
}
