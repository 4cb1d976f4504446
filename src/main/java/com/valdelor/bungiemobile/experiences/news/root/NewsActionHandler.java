/*
 * Turns news taps into a launch of NewsArticleActivity on the activity held by RootActionHandler.
 * Both paths load the story's URL through Utilities.createNewsUri and disable back capture. They
 * differ in what they attach for the article: a top story sends its whole content contract, while
 * a news item sends only its id.
 */
package com.valdelor.bungiemobile.experiences.news.root;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.data.datamodel.StoryData;
import com.valdelor.bungiemobile.experiences.common.base.WebviewActivity;
import com.valdelor.bungiemobile.experiences.news.listeners.NewsClickListener;
import com.valdelor.bungiemobile.experiences.newsarticle.NewsArticleActivity;
import com.valdelor.bungiemobile.experiences.root.RootActionHandler;
import com.valdelor.bungiemobile.utilities.Utilities;

public class NewsActionHandler extends RootActionHandler implements NewsClickListener {


    public NewsActionHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void onClickTopStory(StoryData storyData) {
        Intent eventIntent = new Intent(m_activity, NewsArticleActivity.class);
        eventIntent.putExtra(WebviewActivity.EXTRA_INITIAL_URL, Utilities.createNewsUri(storyData.m_storyUrl).toString());
        eventIntent.putExtra(WebviewActivity.EXTRA_CAPTURE_BACK, false);
        eventIntent.putExtra(NewsArticleActivity.EXTRA_CONTENT_ITEM, storyData.m_itemContract);
        m_activity.startActivity(eventIntent);
    }

    @Override
    public void onClickNewsItem(NewsItem item) {
        Intent eventIntent = new Intent(m_activity, NewsArticleActivity.class);
        eventIntent.putExtra(WebviewActivity.EXTRA_INITIAL_URL, Utilities.createNewsUri(item.linkToPost).toString());
        eventIntent.putExtra(WebviewActivity.EXTRA_CAPTURE_BACK, false);
        eventIntent.putExtra(NewsArticleActivity.EXTRA_CONTENT_ID, item.id);
        m_activity.startActivity(eventIntent);
    }
}
