/*
 * Gives the paging machinery one news loader per page, each bound to the filter given at
 * construction, so every page of a list shows the same category. Pages are numbered from one, and
 * NewsListFragment relies on this when it treats a pages-loaded count of 1 as a fresh first page.
 */
package com.valdelor.bungiemobile.experiences.newslist;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.valdelor.bungiemobile.experiences.newslist.fragments.NewsListModel;
import com.valdelor.bungiemobile.experiences.newslist.loaders.NewsListLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

public class NewsListPagingComponent extends PagingLoaderComponent<NewsListModel> {
    private final NewsFilter m_filter;

    public NewsListPagingComponent(HeterogeneousAdapter adapter, int sectionIndex, int loaderIndex, ComponentFragment<NewsListModel> fragment, int uniqueSaveId, NewsFilter filter) {
        super(adapter, sectionIndex, loaderIndex, StartIndex.One, fragment, uniqueSaveId);
        m_filter = filter;
    }

    @Override
    public TorrinoLoader<NewsListModel> getPagingLoader(Context context, int loaderIndex, boolean doRequery, int pageNumber) {
        // A new loader is built for every requested page, and the filter never changes for the
        // life of this component.
        return new NewsListLoader(context, m_filter, pageNumber);
    }
}
