package com.valdelor.app.rx.components.loadingview;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.RxFragmentModel;
import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoadingViewComponent extends RxBaseFragmentComponent {
    /**
     * Maps each loader tag to all the views that follow that loader's loading state.
     */
    private Map<String, Set<ILoadingView>> m_loaderToLoadingView;

    public LoadingViewComponent() {
        super();
        m_loaderToLoadingView = new HashMap<>();
    }

    /**
     * This will associate the loader with a given loading view, so that the given loading view will get notified if the loader starts and finishes
     * @param tag
     * @param loadingView
     */
    public void registerLoadingView(String tag, ILoadingView loadingView) {
        Set<ILoadingView> set = m_loaderToLoadingView.get(tag);

        // The first registration for a tag creates its set. Registering the same view twice has no
        // extra effect.
        if (set == null) {
            set = new HashSet<>();
            m_loaderToLoadingView.put(tag, set);
        }

        set.add(loadingView);
    }

    /**
     * From RxBaseFragmentComponent
     */
    @Override
    public void onLoaderStarted(IRxLoader loader, RxFragmentModel model) {
        // Loaders are matched only by tag, so loaders that share a tag drive the same views.
        updateLoaderViews(loader.getTag(), true);
    }

    /**
     * from RxBaseFragmentComponent
     */
    @Override
    public void onLoaderFinished(IRxLoader loader, RxFragmentModel model) {
        updateLoaderViews(loader.getTag(), false);
    }

    private void updateLoaderViews(String tag, boolean isLoading) {
        Set<ILoadingView> set = m_loaderToLoadingView.get(tag);
        // Tags with no registered views are ignored.
        if (set != null) {
            for (ILoadingView view : set) {
                view.onLoadingViewLoadingUpdate(isLoading);
            }
        }
    }

    /**
     * from RxBaseFragmentComponent
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registrations do not survive the view. Loading views must be registered again after the
        // view is recreated.
        m_loaderToLoadingView.clear();
    }

}
