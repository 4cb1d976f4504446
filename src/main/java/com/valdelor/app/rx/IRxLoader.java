package com.valdelor.app.rx;

import rx.functions.Action1;

/**
 * An interface that abstracts common Rx loaders.
 */
public interface IRxLoader {

    /**
     * ModelUpdate and ViewsUpdate extend raw Action1, so their argument type is not checked.
     */
    public String getTag();

    /**
     * Interface for a helper that updates the model when a load progresses.
     */
    public static interface ModelUpdate extends Action1 {

    }

    /**
     * Interface for a helper that updates the view model which will be passed to the view binder.
     */
    public static interface ViewsUpdate extends Action1 {

    }

    /**
     * Interface for a helper that handles an error encountered while loading.
     */
    public static interface FailureHandler extends Action1<Throwable> {

    }
}
