/*
 * Passes each loader index's loading state to the views registered for that index. Views are
 * grouped in a set per index, and the set is created on first registration. Each loading update
 * from the model re-reads the state of every registered index and pushes true or false to its
 * views. Tearing down the view drops all registrations, so views must register again once the view
 * is recreated.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.BaseFragmentComponent;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoadingViewComponent<M extends TorrinoLoaderModel> extends BaseFragmentComponent<M> {
    private Map<Integer, Set<ILoadingView>> m_loaderToLoadingView = new HashMap<>();

    public void registerLoadingView(int loaderIndex, ILoadingView loadingView) {
        Set<ILoadingView> loadingViews = m_loaderToLoadingView.get(loaderIndex);
        if (loadingViews == null) {
            loadingViews = new HashSet<>();
            m_loaderToLoadingView.put(loaderIndex, loadingViews);
        }

        loadingViews.add(loadingView);
    }

    @Override
    public void onUpdateLoading(Context context, TorrinoLoaderModel model, boolean isLoading) {
        Set<Integer> loaderIndexes = m_loaderToLoadingView.keySet();
        for (int loaderIndex : loaderIndexes) {
            DestinyDataState loaderState = model.getLoaderState(loaderIndex);
            // Both Loading and NotReady count as loading, so a loader that has not started yet
            // still shows as busy to its views.
            updateLoaderIndexLoading(loaderIndex, loaderState == DestinyDataState.Loading || loaderState == DestinyDataState.NotReady);
        }
    }

    private void updateLoaderIndexLoading(int loaderIndex, boolean isLoaderLoading) {
        Set<ILoadingView> loadingViews = m_loaderToLoadingView.get(loaderIndex);
        if (loadingViews != null) {
            for (ILoadingView loadingView : loadingViews) {
                loadingView.onLoadingViewLoadingUpdate(isLoaderLoading);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        m_loaderToLoadingView.clear();
    }
}
