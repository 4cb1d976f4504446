/*
 * Loads one page of news for a chosen category from the content service, turns each result into
 * NewsData, caches the list and hands it to the list model. The constructor maps the NewsFilter to
 * the service's category string and passes it on with the locale, page size and page index. The
 * background success callback fills m_newsItems and writes the cache. The later success callback
 * hands that same list to the model, so the background step has to run first.
 */
package com.valdelor.bungiemobile.experiences.newslist.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.experiences.home.NewsData;
import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.valdelor.bungiemobile.experiences.newslist.fragments.NewsListModel;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderContent;

import java.util.ArrayList;
import java.util.List;

public class NewsListLoader extends BnetServiceLoaderContent.GetNews<NewsListModel> {
    /**
     * Page size passed to the service, so each page index asks for up to this many items.
     */
    private static final int    ITEMS_PER_PAGE      = 20;

    /**
     * Category values sent to the service; getNewsType picks one of these for each NewsFilter.
     */
    private static final String NEWS_TYPE_ALL       = "all";
    private static final String NEWS_TYPE_TORRINO    = "torrino";
    private static final String NEWS_TYPE_COMMUNITY = "community";
    private static final String NEWS_TYPE_DESTINY   = "destiny";
    private static final String NEWS_TYPE_UPDATES   = "updates";

    // TODO i don't know why we use torrino for all.
    private static final String NEWS_TYPE_KEY = DataCacheUtilities.Keys.getNewsKey(DataCacheUtilities.Keys.NewsType.torrino);

    /**
     * Shared between the two success callbacks: written in onLoadInBackgroundWithDataSuccess and
     * read in onLoadWithDataSuccess.
     */
    private final List<NewsData> m_newsItems;

    /**
     * The page index is passed unchanged to the superclass, counting from 1 as its name states.
     */
    public NewsListLoader(Context context, NewsFilter newsType, int oneBasedPageIndex) {
        super(
                context,
                getNewsType(newsType),
                TorrinoNetSettings.getLocaleString(),
                ITEMS_PER_PAGE,
                oneBasedPageIndex);
        m_newsItems = new ArrayList<>();
    }

    /**
     * Gives each of the five handled filters its own string. Any other enum value throws
     * IllegalStateException, and a null filter fails the enum switch with a NullPointerException.
     */
    private static String getNewsType(NewsFilter newsType) {
        String newsTypeApiParam;
        switch (newsType) {
            case ALL:
                newsTypeApiParam = NEWS_TYPE_ALL;
                break;
            case TORRINO:
                newsTypeApiParam = NEWS_TYPE_TORRINO;
                break;
            case DESTINY:
                newsTypeApiParam = NEWS_TYPE_DESTINY;
                break;
            case COMMUNITY:
                newsTypeApiParam = NEWS_TYPE_COMMUNITY;
                break;
            case UPDATES:
                newsTypeApiParam = NEWS_TYPE_UPDATES;
                break;
            default:
                throw new IllegalStateException("Invalid NewsType");
        }
        return newsTypeApiParam;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetSearchResultContentItemPublicContract data) {
        // A null response, null results or an empty page return early, leaving m_newsItems and the
        // cache as they were.
        if (data == null || (data.results == null || data.results.size() == 0)) {
            return;
        }

        List<BnetContentItemPublicContract> contentItemPublicContracts = data.results;

        // Clearing first makes a reload replace the earlier items instead of appending to them.
        m_newsItems.clear();
        m_newsItems.addAll(marshalTorrinoNewsItems(context, contentItemPublicContracts));

        // The cache key is fixed to the torrino news key whichever filter was requested, so every
        // category writes to the same entry.
        CacheItem<List<NewsData>> destinylNews = new CacheItem<>(NEWS_TYPE_KEY, m_newsItems);
        BnetApp.dataCache().putObject(destinylNews);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, NewsListModel model, BnetSearchResultContentItemPublicContract data) {
        // m_currentpage comes from the superclass, and the model receives the loader's own list
        // instance rather than a copy.
        model.populateNewsItems(m_currentpage, m_newsItems);
    }

    /**
     * Builds one NewsData per contract in input order; the result list is sized to the input up
     * front.
     */
    private ArrayList<NewsData> marshalTorrinoNewsItems(Context context, List<BnetContentItemPublicContract> list) {
        ArrayList<NewsData> allItems = new ArrayList<>(list.size());
        for (BnetContentItemPublicContract item : list) {
            NewsData newsData = new NewsData(item);
            allItems.add(newsData);
        }
        return allItems;
    }
}
