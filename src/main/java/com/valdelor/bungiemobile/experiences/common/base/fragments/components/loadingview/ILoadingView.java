/*
 * Callback through which a registered view learns whether its loader is loading.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview;

public interface ILoadingView {
    void onLoadingViewLoadingUpdate(boolean isAnythingLoading);
}
