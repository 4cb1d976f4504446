package com.valdelor.app.rx;

import rx.Observable;

/**
 * Creates an observable to run when the rx loader loads.
 */
public interface StartRxLoader {
    /**
     * Returns a raw Observable, so the item type is not checked here; isLogin is passed through to
     * the implementation.
     */
    Observable getObservable(RxFragmentModel model, boolean isLogin);
}
