package com.valdelor.bungiemobile.misc.spinnermanager;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class keeps track of pending load transactions, so that a progress spinner can be shown
 * as long as at least 1 transaction on at least 1 object is active. Owners are held weakly, and
 * transactions whose owner has gone away are dropped.
 */
public class SpinnerManager {

    private static final String TAG = SpinnerManager.class.getSimpleName();

    private final Set<LoadTransaction> m_loaders;

    /**
     * Construct a new {@link SpinnerManager}
     */
    public SpinnerManager() {
        // Single calls on this set are locked. Iterating over it needs an explicit synchronized
        // block on the set, as below.
        m_loaders = Collections.synchronizedSet(new HashSet<LoadTransaction>());
    }

    /**
     * @return True if there are active loaders. Otherwise false.
     */
    public boolean hasLoaders() {
        // Does not prune collected owners, so dead entries still count until the next add or
        // remove.
        return m_loaders.size() > 0;
    }

    /**
     * Add a new loader.
     */
    public void addLoader(Object obj, int transactionId) {
        // Prune first so that the set only grows with live owners.
        removeDeadLoaders();

        LoadTransaction newLoader = new LoadTransaction(obj, transactionId);
        // Adding the same owner and id twice keeps one entry, so one removeLoader() call clears
        // it.
        m_loaders.add(newLoader);
    }

    /**
     * Returns the number of live transactions left; 0 means nothing is loading. Removing an
     * unknown transaction changes nothing.
     */
    public int removeLoader(Object obj, int transactionId) {
        LoadTransaction l = new LoadTransaction(obj, transactionId);
        m_loaders.remove(l);
        removeDeadLoaders();
        return m_loaders.size();
    }

    private int removeDeadLoaders() {
        int result = 0;

        synchronized(m_loaders) {
            Iterator<LoadTransaction> it = m_loaders.iterator();
            while (it.hasNext()) {
                LoadTransaction l = it.next();
                if (l.m_obj.get() == null) {
                    it.remove();
                    result++;
                }
            }
        }

        if (result > 0) Log.d(TAG, "removeDeadLoaders: " + result);
        return result;
    }

    /**
     * Also drops entries whose owner was collected; the returned count includes those.
     */
    public int removeAllLoadersFor(Object obj) {
        int result = 0;

        synchronized(m_loaders) {
            Iterator<LoadTransaction> it = m_loaders.iterator();
            while (it.hasNext()) {
                LoadTransaction l = it.next();

                if (l.m_obj.get() == obj) {
                    it.remove();
                    result++;
                }
                else if (l.m_obj.get() == null) {
                    it.remove();
                    result++;
                }
            }
        }

        return result;
    }
}
