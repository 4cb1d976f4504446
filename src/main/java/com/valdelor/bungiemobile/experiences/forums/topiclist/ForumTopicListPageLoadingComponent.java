/*
 * Supplies the forum topic list's paging behavior. The base component gets the adapter's loading
 * section and item plus a zero start index, and it asks this class whether more pages remain.
 */
package com.valdelor.bungiemobile.experiences.forums.topiclist;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;

public class ForumTopicListPageLoadingComponent extends PagingLoaderComponent<ForumTopicListFragmentModel> {
    public ForumTopicListPageLoadingComponent(HeterogeneousAdapter adapter, int loadingSection, int loadingItem, TorrinoComponentFragment<ForumTopicListFragmentModel> baseFragment) {
        super(adapter, loadingSection, loadingItem, StartIndex.Zero, baseFragment);
    }

    @Override
    protected boolean hasMore(ForumTopicListFragmentModel model) {
        // Defers entirely to the fragment model's own flag.
        return model.hasMore();
    }
}
