/*
 * Shows one filtered news feed as a paged list and reports taps, plus the first loaded item, to
 * the host through AttachListener. onCreate attaches three components to a single adapter section:
 * one shows loading and empty states for loader 0, one fetches pages of news for m_filter, and one
 * finds the listener. Model results reach updateViews, which appends newly fetched items as rows,
 * and loaderComplete, which forwards the first item once per fragment.
 */
package com.valdelor.bungiemobile.experiences.newslist.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AttachListenerComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.home.NewsData;
import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.valdelor.bungiemobile.experiences.home.listitems.NewsListItem;
import com.valdelor.bungiemobile.experiences.newslist.NewsListPagingComponent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

import java.util.List;

public class NewsListFragment extends ComponentFragment<NewsListModel> implements AdapterChildItem.Listener<NewsData> {

    /**
     * The single loader index, used both to register the section for loading states and to match
     * results in updateViews.
     */
    private static final int LOADER_INDEX = 0;
    private HeterogeneousAdapter m_adapter;

    private int m_sectionIndex;
    /**
     * Created in onCreate on the calling thread, so posted callbacks run on that thread's looper
     * after the current call returns.
     */
    private Handler m_handler;
    private AttachListenerComponent<AttachListener, NewsListModel> m_attachListenerComponent;
    private NewsListPagingComponent m_pagingComponent;

    @BindView(R.id.listview)
    RecyclerView m_recyclerView;

    /**
     * Set from the "FILTER_TYPE" argument by NewsListFragment$$ExtraInjector and read when the
     * paging component is built in onCreate.
     */
    NewsFilter m_filter;

    // Tracks whether the first news item has already been routed to the listener, so it only happens once
    boolean m_initialLoad;

    private static final String ARG_FILTER_TYPE = "FILTER_TYPE";

    @SuppressWarnings("unused")
    public static NewsListFragment newInstance(@NonNull NewsFilter filter) {
        NewsListFragment frag = new NewsListFragment();
        Bundle args = new Bundle();
        // Stored under the key the extra injector requires; a fragment created without it fails at
        // injection.
        args.putSerializable(ARG_FILTER_TYPE, filter);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_handler = new Handler();

        final Context context = getActivity();

        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);

        // A header-less section that holds every news row; its index ties together the adapter,
        // the loading component and the paging component.
        m_sectionIndex = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionEmptyText(m_sectionIndex, R.string.NEWS_LIST_empty);

        final AdapterSectionLoadingComponent<NewsListModel> loadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        loadingComponent.registerLoaderToSection(LOADER_INDEX, m_sectionIndex);
        addComponent(loadingComponent);

        // m_filter must already be set here, because the component keeps the value it receives and
        // builds every page loader from it.
        m_pagingComponent = new NewsListPagingComponent(m_adapter, m_sectionIndex, LOADER_INDEX, this, 0, m_filter);
        addComponent(m_pagingComponent);

        m_attachListenerComponent = new AttachListenerComponent<>(AttachListener.class);
        addComponent(m_attachListenerComponent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.quest_detail_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        setPullToRefresh(rootView);
        m_recyclerView.setAdapter(m_adapter);

        return rootView;
    }

    @Override
    protected void updateViews(Context context, NewsListModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        if (ackLoader(LOADER_INDEX, loaderIndex)) {

            // A pages-loaded value of 1 means the first page has just arrived, so old rows are
            // dropped before the new ones are added.
            if (model.getPagesLoaded() == 1) {
                m_adapter.clearAllChildren();
            }

            // If the adapter is currently empty, populate the list with all the news items
            // everything else is populated by getNewNewsItems
            List<NewsData> newsItems = model.getNewNewsItems();
            // getNewNewsItems has already moved the pending items into the full list, so an empty
            // section gets everything; for example, if pages 1 and 2 of 10 items each reach an
            // empty section, all 20 rows are added at once.
            if (m_adapter.numLoadableChildren(m_sectionIndex) == 0) {
                newsItems = model.getNewsItems();
            }

            for (NewsData news : newsItems) {
                final NewsListItem newsListItem = new NewsListItem(news, m_imageRequester);
                // Each row reports taps back to onListViewItemClick.
                newsListItem.setOnClickListener(this);
                m_adapter.addChild(m_sectionIndex, newsListItem);
            }
        }
    }

    @Override
    protected void loaderComplete(Context context, NewsListModel model, int loaderIndex) {
        // Route to the first news item (if this is the first time we're referencing the first news item)
        if (!m_initialLoad) {
            // Set before the size check, so an empty first result also uses up the one
            // auto-selection; Icepick saves the flag across recreation.
            m_initialLoad = true;
            final List<NewsData> newsItems = model.getNewsItems();
            if (newsItems.size() > 0) {
                final AttachListener attachListener = m_attachListenerComponent.getAttachListener();
                if (attachListener != null) {
                    // Posting delays onFirstNewsItem until the handler's looper runs it, so the
                    // host swaps fragments outside this loader callback; newsItems is the model's
                    // own list and is read only when run() executes.
                    m_handler.post(new Runnable() {
                        @Override
                        public void run() {
                            attachListener.onFirstNewsItem(newsItems.get(0));
                        }
                    });
                }
            }
        }
    }

    @Override
    protected TorrinoLoader<NewsListModel> getLocalLoader(Context context, int loaderIndex, boolean doRequery) {
        return null;
    }

    @Override
    public NewsListModel createModel() {
        // Starts with no items and a pages-loaded count of 0.
        return new NewsListModel();
    }

    @Override
    public void onListViewItemClick(NewsData data) {
        // When no listener is available, the tap is ignored.
        final AttachListener attachListener = m_attachListenerComponent.getAttachListener();
        if (attachListener != null) {
            attachListener.onNewsListArticleSelected(data);
        }
    }

    @Override
    public boolean onListViewItemLongClick(NewsData data) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    /**
     * Implemented by NewsListActivity, which receives both user selections and the first loaded
     * item.
     */
    public interface AttachListener {
        void onNewsListArticleSelected(NewsData newsItem);
        void onFirstNewsItem(NewsData newsItem);
    }

}
