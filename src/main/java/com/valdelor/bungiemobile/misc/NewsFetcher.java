package com.valdelor.bungiemobile.misc;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities.Keys.NewsType;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.data.datamodel.NewsItem.FeedType;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetExternalMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestContent;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestExternalsocial;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * Loads Torrino news and the Twitter feed, sorts each newest first, caches it under a per-type key
 * and reports to NewsListener.
 */
public class NewsFetcher implements
BnetServiceRequestContent.GetNews.Listener,
BnetServiceRequestExternalsocial.GetAggregatedSocialFeed.Listener {

	/**
	 * Broadcast action: request news update
	 */
	public static final String ACTION_REQUEST_NEWS_UPDATE = "com.valdelor.bungiemobile.misc.ACTION_REQUEST_NEWS_UPDATE";
	/**
	 * Broadcast action: news updated
	 */
	public static final String ACTION_NEWS_UPDATE = "com.valdelor.bungiemobile.misc.ACTION_NEWS_UPDATE";

	private static final String CONTENT_TYPE_CONTENT_SET 	= "ContentSet";
	private static final String CONTENT_SET_TAG 			= "front-page-content-set-android";
	private static final String TWITTER_BASE_URL            = "https://twitter.com/torrino/status/";
	private static final String YOUTUBE_BASE_URL            = "http://www.youtube.com/watch?v=";

    private final int NUM_SOCIAL_ITEMS        = 20;
    private final int NUM_TORRINO_ITEMS        = 20;

	private final String SOCIAL_TYPE_TWITTER  = "twitter";

	private BnetServiceRequestContent.GetNews m_getTorrinoNewsRequest;
	private BnetServiceRequestExternalsocial.GetAggregatedSocialFeed m_getTwitterNewsRequest;

	/**
	 * Weak references keep the fetcher from holding the Context or fragment alive. While the
	 * fragment reference is empty, showLoading and hideLoading do nothing.
	 */
	private WeakReference<Context> m_context;
	private WeakReference<TorrinoFragment> m_torrinoFragment;

	private final NewsDateComparator m_newsComparator;
	private NewsListener m_newsListener;

	/**
	 * Listener - responds to news loading.
	 */
	public interface NewsListener {
		/**
		 * NewsFetcher has finished loading a news item.
		 */
		public void onNewsLoadComplete(NewsType newsType);

		/**
		 * NewsFetcher was unable to load a news item.
		 */
		public void onNewsLoadFailed(NewsType newsType);
	}

	/**
	 * Constructor.
	 */
	public NewsFetcher(Context context, NewsListener listener) {
		m_context = new WeakReference<Context>(context);
		m_torrinoFragment = new WeakReference<TorrinoFragment>(null);

		m_newsComparator = new NewsDateComparator();

		m_newsListener = listener;
	}

	/**
	 * Load all kinds of news.
	 */
	public void loadAllNews(Context context) {
		loadTorrinoNews(context);
		loadTwitterNews(context);
	}

	/**
	 * Load torrino news from the server
	 */
	public synchronized void loadTorrinoNews(Context context) {
		// A non-null request means a load is in flight. Repeated calls are ignored until a success
		// or failure callback clears it. This asks for page 1 with NUM_TORRINO_ITEMS items.
		if (m_getTorrinoNewsRequest == null) {
			m_getTorrinoNewsRequest = new BnetServiceRequestContent.GetNews("all", TorrinoNetSettings.getLocaleString(), NUM_TORRINO_ITEMS, 1);
			m_getTorrinoNewsRequest.getNews(this, context);

			showLoading(NewsType.torrino);
		}
	}

	/**
	 * Load twitter news from the server
	 */
	public synchronized void loadTwitterNews(Context context) {
		// Same guard as the Torrino load; only one social feed request is in flight at a time.
		if (m_getTwitterNewsRequest == null) {
			m_getTwitterNewsRequest = new BnetServiceRequestExternalsocial.GetAggregatedSocialFeed(NUM_SOCIAL_ITEMS, SOCIAL_TYPE_TWITTER);
			m_getTwitterNewsRequest.getAggregatedSocialFeed(this, context);

			showLoading(NewsType.twitter);
		}
	}

	private void showLoading(NewsType newsType) {
		TorrinoFragment torrino = m_torrinoFragment.get();
		// The NewsType ordinal is the loading id, so the two loads are tracked separately.
		if (torrino != null) torrino.showLoading(this, newsType.ordinal());
	}

	private void hideLoading(NewsType newsType) {
		TorrinoFragment torrino = m_torrinoFragment.get();
		if (torrino != null) torrino.hideLoading(this, newsType.ordinal());
	}

	/**
	 * Marshal torrino news objects to generic news objects.
	 */
	private ArrayList<NewsItem> marshalTorrinoNewsItems(List<BnetContentItemPublicContract> contentItems) {
		ArrayList<NewsItem> newsItems = new ArrayList<NewsItem>(contentItems.size());

		// If the Context has been collected, this returns an empty list.
		Context context = m_context.get();
		if (context != null) {
			for (BnetContentItemPublicContract contentItem : contentItems) {
				try {
					NewsItem newsItem = NewsItem.fromContentItem(context, contentItem);
					newsItems.add(newsItem);
				}
				catch (JSONException | NullPointerException e) {
					e.printStackTrace();
				}
			}
		}

		return newsItems;
	}

	/**
	 * Marshal external social messages to generic news objects.
	 */
	private ArrayList<NewsItem> marshalExternalNewsItems(List<BnetExternalMessage> messages) {
		ArrayList<NewsItem> newsItems = new ArrayList<NewsItem>(messages.size());

		for (BnetExternalMessage externalMessage : messages) {

			// Only Twitter messages are mapped; every other service is ignored
			FeedType type;
			switch (externalMessage.service) {
				case Twitter:
					type = FeedType.Twitter;
					break;
				default:
					type = FeedType.Invalid;
					break;
			}
			if (type != FeedType.Invalid) {

				// We have a twitter item
				if (type == FeedType.Twitter) {
					NewsItem newsItem = new NewsItem(type);

					// The post link is TWITTER_BASE_URL followed by the message's "id" entry. The
					// text goes to subTitle, not title.
					newsItem.linkToPost = Uri.parse(TWITTER_BASE_URL + externalMessage.extendedData.get("id")).toString();
					newsItem.datePosted = externalMessage.dateCreated;
					newsItem.subTitle = externalMessage.message;

					newsItems.add(newsItem);

				}
				else if (type == FeedType.YouTube) {
					NewsItem newsItem = new NewsItem(type);

					newsItem.linkToPost = Uri.parse(YOUTUBE_BASE_URL + externalMessage.extendedData.get("id")).toString();
					newsItem.datePosted = externalMessage.dateCreated;
					newsItem.title = externalMessage.message;

					newsItems.add(newsItem);
				}
			}
		}

		return newsItems;
	}

	@Override
	public void onGetNewsSuccess(BnetServiceRequestContent.GetNews request, BnetSearchResultContentItemPublicContract bnetContentItemPublicContractSearchResult) {
		// Cleared first so a new load can start even when the rest of this method returns early.
		m_getTorrinoNewsRequest = null; // We are done with the request

		hideLoading(NewsType.torrino);

		// If the Context is gone or the results are null or empty, nothing is cached and the
		// listener is not called, though loading is already hidden.
		Context context = m_context.get();
		if (context != null) {
			List<BnetContentItemPublicContract> results = bnetContentItemPublicContractSearchResult.results;
			NewsType newsType = NewsType.torrino;

			if (results != null && results.size() > 0) {

				// Marshal list of torrino news items to generic news items.
				List<NewsItem> newsItems = marshalTorrinoNewsItems(results);

				// Sort newest to oldest.
				Collections.sort(newsItems, m_newsComparator);

				// Put object in cache
				CacheItem<List<NewsItem>> cacheItem = new CacheItem<List<NewsItem>>(DataCacheUtilities.Keys.getNewsKey(newsType), newsItems, DataCacheUtilities.Lifetime.NEWS);
				// Torrino news is cached with the NEWS lifetime; the Twitter item below uses the
				// constructor without a lifetime.
				BnetApp.dataCache().putObject(cacheItem);

				// m_newsListener must be non-null on every callback path.
				m_newsListener.onNewsLoadComplete(newsType);
			}
		}
	}

	@Override
	public void onGetNewsFailure(BnetServiceRequestContent.GetNews request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
		// On failure the cache is left alone, so earlier cached news stays available.
		m_getTorrinoNewsRequest = null; // We are done with the request

		hideLoading(NewsType.torrino);

		NewsType newsType = NewsType.torrino;
		m_newsListener.onNewsLoadFailed(newsType);
	}


	@Override
	public void onGetAggregatedSocialFeedSuccess(
	        final BnetServiceRequestExternalsocial.GetAggregatedSocialFeed request,
	        final List<BnetExternalMessage> parameter) {

	    // There is no Context check here because the external marshalling does not use one. An
	    // empty list is still cached and reported as complete.
	    m_getTwitterNewsRequest = null;

	    final NewsType newsType = NewsType.twitter;

	    // Marshal list of twitter items to generic news items.
	    List<NewsItem> newsItems = marshalExternalNewsItems(parameter);

	    // Sort newest to oldest.
	    Collections.sort(newsItems, m_newsComparator);

	    // Put object in cache
	    CacheItem<List<NewsItem>> cacheItem =
	            new CacheItem<List<NewsItem>>(DataCacheUtilities.Keys.getNewsKey(NewsType.twitter), newsItems);
	    BnetApp.dataCache().putObject(cacheItem);

	    m_newsListener.onNewsLoadComplete(newsType);

	    // Here the listener runs before the indicator is hidden; the Torrino path hides it first.
	    hideLoading(newsType);
	}

	@Override
	public void onGetAggregatedSocialFeedFailure(BnetServiceRequestExternalsocial.GetAggregatedSocialFeed request,
			ConnectionDataListener.ErrorType errorType,
			BnetPlatformErrorCodes errorCode,
			String errorMessage) {
		m_getTwitterNewsRequest = null;

		NewsType type = NewsType.twitter;
		m_newsListener.onNewsLoadFailed(type);
		hideLoading(type);
	}
}
