package com.valdelor.bungiemobile.experiences.newslist.adapters;

import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

/**
 * Declaration order is the pager's page order. It must match NewsFilter's order for
 * getIndexForFilter.
 */
public enum NewsListPage implements DynamicFragmentPagerAdapter.PageItem {
    All(2131165929),
    Torrino(2131165930),
    Community(2131165931),
    Destiny(2131165932),
    Updates(2131165933);

    private final int m_titleResId;

    NewsListPage(int titleResId) {
        m_titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
