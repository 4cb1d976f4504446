/*
 * Runs the news list screen. It opens on a filter taken from its launching intent, shows a filter
 * picker fragment, and reacts to article choices made in the list fragments inside it. When the
 * layout has an article container, the chosen article appears beside the list as a details
 * fragment, and the first loaded item fills that pane on its own; otherwise each choice opens a
 * separate article screen. Comment clicks from an embedded article go to the shared comments
 * launcher.
 */
package com.valdelor.bungiemobile.experiences.newslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.home.NewsData;
import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.valdelor.bungiemobile.experiences.newsarticle.NewsArticleActivity;
import com.valdelor.bungiemobile.experiences.newsarticle.NewsArticleFragment;
import com.valdelor.bungiemobile.experiences.newsarticle.NewsUtilities;
import com.valdelor.bungiemobile.experiences.newslist.fragments.NewsListFilterFragment;
import com.valdelor.bungiemobile.experiences.newslist.fragments.NewsListFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;

public class NewsListActivity extends TorrinoActivity implements NewsArticleFragment.CommentsClickListener, NewsListFragment.AttachListener {

    private static final String FRAGMENT_TAG_DETAILS = "FRAGMENT_TAG_DETAILS";
    private NewsFilter m_initialFilter;

    /**
     * Key shared by startActivity, which writes the filter, and parseExtras, which reads it back.
     */
    public static final String EXTRA_INITIAL_FILTER = NewsListActivity.class.getPackage() + ".EXTRA_INITIAL_FILTER";

    public static void startActivity(Context context, NewsFilter initialFilter) {
        Intent intent = new Intent(context, NewsListActivity.class);
        intent.putExtra(NewsListActivity.EXTRA_INITIAL_FILTER, initialFilter);
        context.startActivity(intent);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // A missing extra leaves the field null, and NewsListFilterFragment then falls back to the
        // ALL filter.
        m_initialFilter = (NewsFilter) extras.getSerializable(NewsListActivity.EXTRA_INITIAL_FILTER);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        // Reads the filter stored by parseExtras; if that has not run, null is passed on and the
        // picker opens on All.
        return NewsListFilterFragment.newInstance(m_initialFilter);
    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.news_list_activity;
    }

    // NewsListFragment.AttachListener
    @Override
    public void onNewsListArticleSelected(NewsData newsItem) {
        // The article container exists only in the two-pane layout, so its presence decides
        // between showing the article in place and launching a new screen.
        if (findViewById(R.id.articleContainer) != null) {
            NewsArticleFragment articleFragment = NewsArticleFragment.newInstance(this, newsItem.m_contentItem, false);
            if (articleFragment != null) {
                setContentFragment(R.id.articleContainer, FRAGMENT_TAG_DETAILS, articleFragment);
            }
        }
        else {
            NewsArticleActivity.startActivity(this, newsItem.m_contentItem);
        }
    }
    // NewsListFragment.AttachListener
    @Override
    public void onFirstNewsItem(NewsData newsItem) {
        if (findViewById(R.id.articleContainer) != null) {
            // Auto-selection is skipped unless isReady() holds; unlike a tap, nothing falls back
            // to a new screen here, so on a single-pane layout the first item is ignored.
            if (isReady()) {
                NewsArticleFragment articleFragment = NewsArticleFragment.newInstance(this, newsItem.m_contentItem, false);
                if (articleFragment != null) {
                    setContentFragment(R.id.articleContainer, FRAGMENT_TAG_DETAILS, articleFragment);
                }
            }
        }
    }

    // NewsArticleFragment.CommentsClickListener
    @Override
    public void onCommentsClick(BnetContentItemPublicContract newsItem) {
        NewsUtilities.launchDefaultComments(newsItem, this);
    }

}
