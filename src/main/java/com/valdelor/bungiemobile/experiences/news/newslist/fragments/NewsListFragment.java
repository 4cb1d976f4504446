/*
 * Pages the news feed for one filter into a single list section. In onCreate it sets up a paging
 * loader: each page calls GetNews for the filter's type string and wraps the reply in
 * NewsDataContainer. The loader then takes the items from it, appends them through updateViews and
 * reads the "has more" flag. The host activity, when it implements AttachListener, gets item taps
 * and the first item of the first page.
 */
package com.valdelor.bungiemobile.experiences.news.newslist.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.experiences.news.NewsData;
import com.valdelor.bungiemobile.experiences.news.NewsFilter;
import com.valdelor.bungiemobile.experiences.news.listitems.NewsListItem;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceContent;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends ListDBFragment<NewsListModel> implements AdapterChildItem.OnClickListener<NewsData> {
    /**
     * Stays -1 until onCreate adds the list section; onCreate stops early when there is no
     * activity, and then it stays -1.
     */
    private int m_sectionIndex = -1;
    NewsFilter          m_filter;
    /**
     * Stays null when the host context does not implement AttachListener, so both callbacks are
     * skipped.
     */
    private         AttachListener                      m_attachListener;

    /**
     * Set on the first page delivery so the first-item callback fires once, even when that first
     * page is empty.
     */
    boolean m_initialLoad;
    private Handler m_handler;

    public interface AttachListener {
        void onNewsListArticleSelected(NewsData newsData);
        void onFirstNewsItem(NewsData newsItem);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AttachListener) {
            m_attachListener = (AttachListener)context;
        }
    }

    /**
     * Pairs the raw search result, needed for its has-more flag, with the NewsData items built
     * from it; a null result or null results list leaves the item list empty.
     */
    private static class NewsDataContainer {
        final BnetSearchResultContentItemPublicContract m_data;
        final List<NewsData> m_newsItems = new ArrayList<>();

        private NewsDataContainer(BnetSearchResultContentItemPublicContract data) {
            m_data = data;
            if(data != null) {
                if(data.getResults() != null) {
                    for (BnetContentItemPublicContract item : data.getResults()) {
                        m_newsItems.add(new NewsData(item));
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the activity check so updateViews always has a handler to post to.
        m_handler = new Handler();
        final Context activity = getActivity();
        if(activity == null) {
            return;
        }

        final UiHeterogeneousAdapter adapter = new UiHeterogeneousAdapter(activity);
        setM_adapter(adapter);

        // Every item page is added to this one section, whose empty text shows when no news comes
        // back.
        m_sectionIndex = adapter.addSection(new EmptySectionHeaderItem());

        adapter.setSectionEmptyText(m_sectionIndex, R.string.NEWS_empty_news_list);

        final RxPagingLoaderComponent.Builder builder = new RxPagingLoaderComponent.Builder();
        builder.setObservableGroup(getObservableGroup());
        builder.setFragment(this);
        builder.setAdapter(adapter);
        builder.setUniqueSaveId(1);
        builder.setTag("news");
        // m_filter is read when each page loads, not here; pages hold 20 items and index is the
        // page number passed by the loader.
        builder.setStartLoader((model, index) -> RxBnetServiceContent.GetNews(
                activity, getNewsType(m_filter), TorrinoNetSettings.getLocaleString(), 20, index)
                .compose(RxUtils.applyTransform(NewsDataContainer::new)));
        builder.setDataExtractor((object) -> {
            final NewsDataContainer container = (NewsDataContainer)object;
            if(container != null) {
                return container.m_newsItems;
            }
            return null;
        });
        builder.setAddPage((pair) -> {
            updateViews((List<NewsData>)pair);
        });
        // Reports no more pages when the container or its result is null.
        builder.setHasMore((object) -> {
            NewsDataContainer container = (NewsDataContainer)object;
            if(container != null && container.m_data != null) {
                return container.m_data.getHasMore();
            }
            return false;
        });
        builder.setSectionIndex(m_sectionIndex);
        // Page numbering starts at one, so the first request asks for page 1.
        builder.setStartIndex(RxPagingLoaderComponent.StartIndex.One);
        addComponent(builder.build());
        // The "news" tag must match setTag above to link the loader to the section.
        registerLoaderToSection("news", m_sectionIndex);
    }

    private void updateViews(List<NewsData> items) {
        for(NewsData item : items) {
            NewsListItem newsListItem = new NewsListItem(item, imageRequester());
            newsListItem.setOnClickListener(this);
            getM_adapter().addChild(m_sectionIndex, newsListItem);
        }

        if(!m_initialLoad) {
            m_initialLoad = true;
            if (items.size() > 0 && m_attachListener != null) {
                // Posting defers the callback until the current delivery finishes, so the host can
                // swap its article pane outside the list update.
                m_handler.post(() -> m_attachListener.onFirstNewsItem(items.get(0)));
            }
        }
    }

    @Override
    public NewsListModel createModel() {
        return new NewsListModel();
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {

    }

    @Override
    protected void registerLoaders(Context context) {

    }

    /**
     * Maps a filter to the type string sent to GetNews; an unlisted value throws
     * IllegalStateException, and a null filter fails in the switch with NullPointerException.
     */
    public static String getNewsType(NewsFilter filter) {
        String type = null;
        switch (filter) {
            case ALL:
                type = "all";
                break;
            case TORRINO:
                type = "torrino";
                break;
            case COMMUNITY:
                type = "community";
                break;
            case DESTINY:
                type = "destiny";
                break;
            case UPDATES:
                type = "updates";
                break;
            default:
                throw new IllegalStateException("Invalid NewsType");
        }
        return type;
    }

    @Override
    public void onListViewItemClick(NewsData item, View caller) {
        if (m_attachListener != null) {
            m_attachListener.onNewsListArticleSelected(item);
        }
    }
}
