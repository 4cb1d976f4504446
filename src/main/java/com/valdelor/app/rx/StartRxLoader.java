package com.valdelor.app.rx;

import rx.Observable;

/**
 * Creates an observable to run when the rx loader loads.
 */
public interface StartRxLoader<M extends RxFragmentModel, T> {
    /**
     * isLogin is passed through to the implementation.
     */
    Observable<? extends T> getObservable(M model, boolean isLogin);
}
