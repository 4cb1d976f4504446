package com.valdelor.app.fragments;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Provides access to the global coordinator layout.
 */
public interface GlobalCoordinatorLayoutProvider {
    /**
     * Implementers return the coordinator layout shared across the app, not one per fragment.
     */
    CoordinatorLayout getGlobalCoordinatorLayout();
}
