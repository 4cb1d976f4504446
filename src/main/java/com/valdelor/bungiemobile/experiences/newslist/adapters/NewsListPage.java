/*
 * Lists the news pages in display order, each with the string resource used as its title; the
 * declaration order is also the page index used by NewsListFilterAdapter.
 */
package com.valdelor.bungiemobile.experiences.newslist.adapters;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public enum NewsListPage implements DynamicFragmentPagerAdapter.PageItem {
    All(R.string.NEWS_LIST_page_all),
    Torrino(R.string.NEWS_LIST_page_torrino),
    Community(R.string.NEWS_LIST_page_community),
    Destiny(R.string.NEWS_LIST_page_destiny),
    Updates(R.string.NEWS_LIST_page_updates);

    private final int m_titleResId;

    NewsListPage(int titleResId) {
        m_titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
