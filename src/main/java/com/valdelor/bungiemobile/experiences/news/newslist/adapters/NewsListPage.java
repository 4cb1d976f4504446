/*
 * Lists the news pager pages in display order, each carrying the string resource used as its
 * title.
 */
package com.valdelor.bungiemobile.experiences.news.newslist.adapters;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

/**
 * Declaration order sets the page order, because the adapter is built from values().
 */
public enum NewsListPage implements DynamicFragmentPagerAdapter.PageItem {
    All(R.string.NEWS_FILTER_all),
    Community(R.string.NEWS_FILTER_community),
    Destiny(R.string.NEWS_FILTER_destiny),
    Updates(R.string.NEWS_FILTER_updates);

    private final int m_titleResId;

    private NewsListPage(int resId) {
        m_titleResId = resId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
