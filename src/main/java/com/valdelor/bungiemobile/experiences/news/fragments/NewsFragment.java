/*
 * Shows the news page as one adapter section whose header is the top-story rotator and whose
 * children are the news items. onReload reads the top stories and the news from the data cache,
 * asks the NewsFetcher to load whichever is missing or expired, and redraws. The fetcher's
 * callbacks then re-read the cache and redraw again. onRefresh empties both cache entries first,
 * so both are fetched again. Clicks on rotator image pages and on news rows go to the
 * NewsActionHandler taken from the hosting activity.
 */
package com.valdelor.bungiemobile.experiences.news.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.data.datamodel.StoryData;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.news.listitems.NewsHeaderListItem;
import com.valdelor.bungiemobile.experiences.news.listitems.NewsListItem;
import com.valdelor.bungiemobile.experiences.news.root.NewsActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.misc.NewsFetcher;

import java.util.List;

/**
 * Shows the top story rotator as a section header with the Torrino news list as its children.
 */
public class NewsFragment extends TorrinoInjectedFragment implements NewsFetcher.NewsListener, View.OnClickListener, AdapterChildItem.Listener<NewsItem> {
    private static final String TAG = NewsFragment.class.getSimpleName();

    private NewsFetcher                  m_newsFetcher;
    private NewsActionHandler            m_actionHandler;
    private int                          m_currentTopStoryIndex;
    private List<NewsItem>               m_newsStories;
    private List<StoryData>              m_topStories;
    private NewsHeaderListItem           m_newsRotator;
    private HeterogeneousAdapter         m_newsAdapter;
    /**
     * Section index returned by addSection in updateViews; every news row is added under it.
     */
    private int                          m_newsSection;

    @InjectView(R.id.news_story_list)
    RecyclerView m_newsList;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.news_fragment;
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        // The instance is retained, and onAttach runs before onCreate. So the fetcher is null on
        // the first attach, and on later attaches it already exists and is pointed at the new
        // activity.
        super.onAttach(activity);
        if (m_newsFetcher != null) {
            m_newsFetcher.setContext(activity);
        }
        // The click handlers below call m_actionHandler, so the host activity has to implement
        // RootActionProvider for it to be assigned.
        if (activity instanceof RootActionProvider) {
            RootActionProvider provider = (RootActionProvider) activity;
            m_actionHandler = (NewsActionHandler)provider.getRootActionHandler(NavigationItem.News);
        }

        setActionBarTitle();
    }

    @Override
    protected int getDialogTitle() {
        return R.string.NEWS_title;
    }

    @Override
    public void onDestroy() {
        // Relies on onCreate having created the fetcher. The fetcher is cancelled and unhooked
        // from the context, the listener and this fragment before the reference is dropped.
        super.onDestroy();
        m_actionHandler = null;
        m_newsFetcher.cancel();
        m_newsFetcher.setContext(null);
        m_newsFetcher.setListener(null);
        m_newsFetcher.setTorrinoFragment(null);
        m_newsFetcher = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment, with its fetcher and adapter, across activity re-creation. The
        // adapter made here is set again on each new view in onCreateView.
        setRetainInstance(true);

        m_newsFetcher = new NewsFetcher(getActivity(), this);
        m_newsFetcher.setTorrinoFragment(this);
        m_newsAdapter = new HeterogeneousAdapter(getActivity(), savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        m_newsList.setAdapter(m_newsAdapter);
        setPullToRefresh(view);

        return view;
    }

    @Override
    public void onRefresh() {
        // Removing both cache entries and clearing both lists makes both cache reads in onReload
        // miss. Both fetches then start, and the list is redrawn without data in the meantime.
        DataCache dataCache = BnetApp.dataCache();
        dataCache.removeObject(DataCacheUtilities.Keys.getNewsKey(DataCacheUtilities.Keys.NewsType.topstories));
        dataCache.removeObject(DataCacheUtilities.Keys.getNewsKey(DataCacheUtilities.Keys.NewsType.torrino));

        m_topStories = null;
        m_newsStories = null;
        m_currentTopStoryIndex = 0;

        onReload();
    }

    @Override
    protected boolean loadFromCache() {
        boolean success = false;
        ICacheItem<List<StoryData>> cacheItem = BnetApp.dataCache().getObject(DataCacheUtilities.Keys.getNewsKey(DataCacheUtilities.Keys.NewsType.topstories));
        if (cacheItem != null) {
            m_topStories = cacheItem.getObject();

            if (m_topStories != null && !cacheItem.isExpired()) {
                success = true;
            }
        }

        return success;
    }

    /**
     * Same rule as loadFromCache, applied to the news list under the torrino key.
     */
    private boolean loadNewsFromCache() {
        boolean success = false;
        ICacheItem<List<NewsItem>> cacheItem = BnetApp.dataCache().getObject(DataCacheUtilities.Keys.getNewsKey(DataCacheUtilities.Keys.NewsType.torrino));
        if (cacheItem != null) {
            m_newsStories = cacheItem.getObject();

            if (m_newsStories != null && !cacheItem.isExpired()) {
                success = true;
            }
        }

        return success;
    }

    @Override
    protected void onReload() {
        boolean topStoriesLoaded = loadFromCache();
        if (!topStoriesLoaded) {
            getNewsFetcher().loadTopStories(getActivity());
        }

        boolean newsLoaded = loadNewsFromCache();
        if (!newsLoaded) {
            getNewsFetcher().loadTorrinoNews(getActivity());
        }

        updateViews();
    }

    private NewsFetcher getNewsFetcher() {
        return m_newsFetcher;
    }

    private void updateViews() {
        // Rebuilds the whole adapter on every call: it clears it, adds a new rotator header built
        // from m_topStories (which may be null), then one clickable row per news item. Nothing
        // happens unless isReady() holds and an activity is attached.
        Activity activity = getActivity();
        if (isReady() && activity != null) {
            m_newsAdapter.clear();
            m_newsRotator = new NewsHeaderListItem(m_topStories, m_imageRequester, this, activity);
            m_newsSection = m_newsAdapter.addSection(m_newsRotator);
            if (m_newsStories != null) {
                for (NewsItem newsItem : m_newsStories) {
                    NewsListItem newsListItem = new NewsListItem(newsItem);
                    newsListItem.setOnClickListener(this);
                    m_newsAdapter.addChild(m_newsSection, newsListItem);
                }
            }
            m_newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTopStoriesLoadComplete() {
        loadFromCache();
        updateViews();
    }

    @Override
    public void onTopStoriedLoadFailed() {
        updateViews();
    }

    @Override
    public void onNewsLoadComplete(DataCacheUtilities.Keys.NewsType type) {
        // The type argument is not used; the torrino entry is re-read whichever type finished.
        loadNewsFromCache();
        updateViews();
    }

    @Override
    public void onNewsLoadFailed(DataCacheUtilities.Keys.NewsType type) {
        updateViews();
    }

    @Override
    public void onClick(View v) {
        StoryData story = (StoryData) v.getTag();
        if (story != null) {
            m_actionHandler.onClickTopStory(story);
        }
    }

    @Override
    public void onListViewItemClick(NewsItem data) {
        if (data != null) {
            m_actionHandler.onClickNewsItem(data);
        }
    }
}
