package com.valdelor.app.rx.components.loadingview;

/**
 * Used for registering a UI element to be told about the loading state of a given loader
 */
public interface ILoadingView {
    /**
     * Receives true when the loader starts and false when it finishes.
     */
    void onLoadingViewLoadingUpdate(boolean isLoading);
}
