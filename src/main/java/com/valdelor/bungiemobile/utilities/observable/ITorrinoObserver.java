package com.valdelor.bungiemobile.utilities.observable;

/**
 * An interface for observers of observables holding data of type {@code D}.
 *
 * @param <D>
 *      The type of data held by the observable the observer is observing.
 */
public interface ITorrinoObserver<D> {
    /**
     * Called when data is updated in an observable.
     * @param data The current data value in the observable object.
     */
    void notify(D data);
}
