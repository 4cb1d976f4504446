package com.valdelor.bungiemobile.platform.servicerequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * An SDK target friendly implementation of weak listeners
 */
public class WeakListeners<T> implements Iterable<T> {
    private ArrayList<WeakReference<T>> m_listeners = new ArrayList<>();

    public WeakListeners() {
        // Default constructor
    }

    /**
     * Add a listener the list if it's unique (won't add duplicates)
     * @param listener A listening interface
     */
    public void addUnique(T listener) {
        if (listener != null) {
            boolean containsDelegate = false;
            for (WeakReference<T> existingListener : m_listeners) {
                // Identity match, not equals(). Entries whose listener was collected return null
                // and never match, because a null listener is never added.
                if (listener == existingListener.get()) {
                    containsDelegate = true;
                    break;
                }
            }

            // If the delegate isn't in the list add it
            if (!containsDelegate) {
                // Entries whose listener has been collected stay in the list until clear().
                // Iteration skips them.
                m_listeners.add(new WeakReference<>(listener));
            }
        }
    }

    /**
     * Remove all listeners from the list
     */
    public void clear() {
        m_listeners.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return new WeakListenersIterator<T>(m_listeners);
    }

    private class WeakListenersIterator<T> implements Iterator<T> {
        private ArrayList<T> m_nonNullListeners = new ArrayList<>();
        private int m_index = 0;
        /**
         * Takes a snapshot of the live listeners and holds them strongly. Listeners added during
         * iteration are not visited, and none can be collected mid-loop.
         */
        public WeakListenersIterator(ArrayList<WeakReference<T>> listener) {
            for (WeakReference<T> weakReference : listener) {
                T reference = weakReference.get();
                if (reference != null) {
                    m_nonNullListeners.add(reference);
                }
            }
        }
        @Override
        public boolean hasNext() {
            return m_index < m_nonNullListeners.size();
        }

        @Override
        public T next() {
            T next = m_nonNullListeners.get(m_index);
            ++m_index;
            return next;
        }

        @Override
        public void remove() {
            // Skips the current entry without removing anything from the list
            ++m_index;
        }
    }
}
