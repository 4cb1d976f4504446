/*
 * Callbacks a news screen uses to report taps on a top story or on a regular news item.
 */
package com.valdelor.bungiemobile.experiences.news.listeners;

import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.data.datamodel.StoryData;

public interface NewsClickListener {
    void onClickTopStory(StoryData storyData);
    void onClickNewsItem(NewsItem newsItem);
}
