/*
 * Shows one list of news items whose type (TORRINO, TWITTER or YOUTUBE) comes from the newsType
 * argument. onViewCreated builds the NewsListAdapter that every later method uses, so it must run
 * before onReload, loadFromCache or onSaveInstanceState. onReload tries AppCache first; on a miss
 * it shows loading and asks the NewsFetcher kept in the NewsFragmentState to load that type.
 * onNewsLoadComplete just reruns onReload, so items reach the list only by reading AppCache. Item
 * clicks go to the DestinyActionHandler taken from the activity.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.destinyannounce.adapters.NewsListAdapter;
import com.valdelor.bungiemobile.experiences.destinyannounce.root.DestinyActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.news.fragments.NewsFragmentState;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.misc.NewsFetcher;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.List;

public class DestinyNewsFragment extends TorrinoInjectedFragment implements NewsFetcher.NewsListener {
    private static final String TAG = DestinyNewsFragment.class.getSimpleName();

    /**
     * Token passed to showLoading and hideLoading, so the news load counts as one pending load.
     */
    private static final int LOAD_NEWS = 1; // keeps track of async loads

    private static final String NEWS_TYPE_ARGUMENT_NAME = "newsType";

    // the type of news that we're supposed to show here
    @InjectExtra(NEWS_TYPE_ARGUMENT_NAME) NewsFetcher.NewsType m_showNewsType;

    /**
     * Stays null when the activity is not a RootActionProvider; clicks are then ignored.
     */
    private DestinyActionHandler m_actionHandler;

    // The list view to show the news items
    @InjectView(R.id.news_fragment_listview) ListView m_listView;

    private NewsListAdapter m_newsAdapter;

    /**
     * getNewsFetcher reads its fetcher from this state class.
     */
    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return NewsFragmentState.class;
    }

    /**
     * The type is stored as a Serializable argument, and the extra injector reads it back into
     * m_showNewsType; a missing value makes that injection throw.
     */
    public static DestinyNewsFragment newInstance(NewsFetcher.NewsType showNewsType) {
        DestinyNewsFragment rtn = new DestinyNewsFragment();

        Bundle args = new Bundle();
        args.putSerializable(NEWS_TYPE_ARGUMENT_NAME, showNewsType);
        rtn.setArguments(args);

        return rtn;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Take the Destiny action handler from our parent, if it provides one
        if (activity instanceof RootActionProvider) {
            RootActionProvider rap = (RootActionProvider)activity;
            // The cast expects the handler registered for NavigationItem.Destiny to be a
            // DestinyActionHandler; any other type throws ClassCastException here.
            m_actionHandler = (DestinyActionHandler) rap.getRootActionHandler(NavigationItem.Destiny);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty and is filled by loadCachedNews. savedInstanceState lets it
        // restore what saveState wrote in onSaveInstanceState.
        m_newsAdapter = new NewsListAdapter(getActivity(), new ArrayList<NewsItem>(), m_showNewsType, savedInstanceState);

        m_listView.setOnItemClickListener(new NewsItemClickListener());
        m_listView.setAdapter(m_newsAdapter);

        setPullToRefreshAttacher(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Relies on the adapter created in onViewCreated.
        m_newsAdapter.saveState(outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.destiny_news_fragment;
    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "News refresh");
        // onReload checks the cache first, so it only reaches the network if removeAllNews left no
        // cached list for this type.
        AppCache.removeAllNews(getActivity());
        // The list is emptied at once, so old items do not stay visible while the reload runs.
        m_newsAdapter.clearAllChildren();
        m_newsAdapter.notifyDataSetChanged();
        onReload();
    }

    @Override
    protected void onReload() {
        Activity a = getActivity();
        Log.d(TAG, "News reload");
        // loadFromCache runs before the null check. With no activity it returns false, and this
        // branch still clears the loading state without fetching.
        if (loadFromCache() || a == null) {
            hideLoading(this, LOAD_NEWS);
            m_newsAdapter.setSectionLoading(m_newsAdapter.getNewsSection(), false);
            return;
        }

        // The same LOAD_NEWS token is released by the cache-hit branch above and by
        // onNewsLoadFailed.
        showLoading(this, LOAD_NEWS);
        m_newsAdapter.setSectionLoading(m_newsAdapter.getNewsSection(), true);

        // Each type maps to its own fetcher call; loadFromCache keys its cache names on the same
        // three types.
        switch (m_showNewsType) {
        case TORRINO:
            getNewsFetcher().loadTorrinoNews(a);
            break;
        case TWITTER:
            getNewsFetcher().loadTwitterNews(a);
            break;
        case YOUTUBE:
            getNewsFetcher().loadYouTubeNews(a);
            break;
        default:
            break;
        }
    }


    /**
     * Load items out of the cache
     *
     * @return true if data was loaded from cache
     */
    @Override
    protected boolean loadFromCache() {
        // Returns false when detached or for any unlisted type; notifyDataSetChanged still runs in
        // every case.
        boolean rtn = false;
        Activity a = getActivity();
        if (a != null) {
            switch (m_showNewsType) {
            case TORRINO:
                rtn = loadCachedNews("TorrinoNews");
                break;

            case TWITTER:
                rtn = loadCachedNews("TwitterNews");
                break;

            case YOUTUBE:
                rtn = loadCachedNews("YouTubeNews");
                break;

            default:
                break;
            }
        }

        m_newsAdapter.notifyDataSetChanged();
        return rtn;
    }

    /**
     * loads news items from cache and looks at the cache name passed in
     *
     * @param cacheName - the cache to look in for news
     * @return true if items were loaded from cache, false otherwise
     */
    private boolean loadCachedNews(String cacheName) {
        // A non-null list counts as a hit even when it is empty. For example, three cached items
        // give three children and true; an empty list gives no children and true, so no network
        // load; null gives false.
        boolean loadedNews = false;

        // Clearing first keeps a repeated load from adding the same items twice.
        m_newsAdapter.clearAllChildren();
        List<NewsItem> cachedItems = AppCache.getNews(cacheName, getActivity());

        if (cachedItems != null) {
            if (cachedItems.size() > 0) {
                for (NewsItem nit : cachedItems) {
                    m_newsAdapter.addChild(m_newsAdapter.getNewsSection(), nit);
                }
            }
            loadedNews = true;
            m_newsAdapter.notifyDataSetChanged();
        }

        return loadedNews;
    }

    private NewsFetcher getNewsFetcher() {
        // m_fragmentState is a NewsFragmentState because getFragmentStateClass names that class.
        return NewsFragmentState.getNewsFetcher(m_fragmentState);
    }

    @Override
    public void onTopStoriesLoadComplete() {
        // Do nothing
    }

    @Override
    public void onTopStoriedLoadFailed() {
        // Do nothing
    }

    /**
     * Called when a type of news is retrieved from the network
     */
    @Override
    public void onNewsLoadComplete(NewsFetcher.NewsType forNewsType) {
        Log.d(TAG, "onNewsLoadComplete " + forNewsType);
        // The fragment could be in the process of being destroyed...
        // Make sure we're still attached to our activity before doing anything
        if (isAdded()) {
            // Rather than using the result directly, this reruns the cache-first path.
            onReload();
        }
    }

    /**
     * One of the news loads has failed.  Stop showing the loading state
     */
    @Override
    public void onNewsLoadFailed(NewsFetcher.NewsType forNewsType) {
        Log.d(TAG, "onNewsLoadFailed " + forNewsType);
        // This runs before the isAdded check, so the loading token is released even when the
        // fragment is detached.
        hideLoading(this, LOAD_NEWS);
        if (isAdded()) {
            m_newsAdapter.setSectionLoading(m_newsAdapter.getNewsSection(), false);
            m_newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles clicks on the items in the news list view
     */
    private class NewsItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener {
        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter adapter, View view, int itemSectionId, long id) {

        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter adapter, View view, int itemSectionId, int itemId, long id) {
            // The cast expects every child to be a NewsItem, which is all loadCachedNews adds.
            NewsItem clickedNews = (NewsItem)m_newsAdapter.getChildObject(itemSectionId, itemId);
            // With no handler from the activity, a click does nothing.
            if (m_actionHandler != null) {
                m_actionHandler.onNewsItemClicked(clickedNews, m_showNewsType);
            }
        }
    }

}
