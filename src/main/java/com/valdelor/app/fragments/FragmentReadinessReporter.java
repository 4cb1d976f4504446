package com.valdelor.app.fragments;

/**
 * A simple interface that fragments can use to report on their readiness to be highlighted.
 */
public interface FragmentReadinessReporter {

    /**
     * @return
     *  {@code true} if the fragment is actively engaged with the user, ex: not sliding on to view as a part of a nav drawer.
     *  {@code false} otherwise.
     */
    boolean isReady();
}
