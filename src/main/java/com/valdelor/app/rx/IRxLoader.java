package com.valdelor.app.rx;

import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;

import rx.functions.Action1;

/**
 * An interface that abstracts common Rx loaders.
 */
public interface IRxLoader {

    /**
     * The tag the loader was registered under.
     */
    public String getTag();

    /**
     * Interface for a helper that updates the model when a load progresses.
     */
    public static interface ModelUpdate<T> extends Action1<T> {

    }

    /**
     * Interface for a helper that updates the view model which will be passed to the view binder.
     */
    public static interface ViewsUpdate<M extends RxFragmentModel> extends Action1<M> {

    }

    /**
     * Interface for a helper that handles an error encountered while loading.
     */
    public static interface FailureHandler extends Action1<RxConnectionDataListener.ConnectionFailure> {

    }
}
