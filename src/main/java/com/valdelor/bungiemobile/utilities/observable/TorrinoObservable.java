package com.valdelor.bungiemobile.utilities.observable;

import java.util.ArrayList;

/**
 * An observable pattern allows an object to receive updates.
 * <p>
 * When the data is set in the observable, all observers are called.
 * The type parameter, {@code D}, indicates the type of data it contains.
 *
 * @param <D>
 *      The type of data contained by this observable.
 */
public class TorrinoObservable<D> {

    /**
     * Add an observer to this observable.
     * @param observer A class interested in data changes.
     */
    public void addObserver(ITorrinoObserver<D> observer) {
        synchronized (m_observers) {
            m_observers.add(observer);
        }

        // immediately notify with the current data
        D currentData = getData();
        // The new observer is notified of the current value right away, outside the lock, so it
        // gets null if no data was ever set.
        observer.notify(currentData);
    }

    /**
     * Notify all observers of the current data value.
     * @param data the data to notify observers with.
     */
    protected void notifyObservers(D data) {
        synchronized (m_observers) {
            // Observers run while the list lock is held, so addObserver on another thread waits
            // until every observer has returned.
            for( ITorrinoObserver<D> observer : m_observers ) {
                observer.notify(data);
            }
        }
    }

    /**
     * Get the data being held in this observable.
     * @return The current data.
     */
    protected D getData() {
        return m_data;
    }

    /**
     * Set the data in this observable.
     * @param data The data to store in this observable.
     */
    public void setData(D data) {
        // This compares references, so setting the same instance again notifies no one, but an
        // equal, distinct object does notify.
        if( m_data != data ) {
            m_data = data;
            notifyObservers(data);
        }
    }

    private D m_data;
    private final ArrayList<ITorrinoObserver<D>> m_observers = new ArrayList<>();
}
