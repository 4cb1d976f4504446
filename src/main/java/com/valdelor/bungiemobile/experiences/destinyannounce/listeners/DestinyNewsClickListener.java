/*
 * Callback for a tapped NewsItem that also passes its NewsFetcher.NewsType, which
 * DestinyActionHandler uses to choose between the in-app article screen and an external view.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.listeners;

import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.misc.NewsFetcher;

public interface DestinyNewsClickListener {
    void onNewsItemClicked(NewsItem newsItem, NewsFetcher.NewsType f_newsType);
}
