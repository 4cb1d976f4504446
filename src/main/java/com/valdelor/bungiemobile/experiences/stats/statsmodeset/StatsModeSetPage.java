/*
 * Defines the pager's two pages, a stats page and a recent-activity page, each carrying the string
 * resource for its tab title. The adapter passes values() straight to its base class, so
 * declaration order is the page order.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public enum StatsModeSetPage implements DynamicFragmentPagerAdapter.PageItem {
    Stats(R.string.APP_SECTION_STATS),
    RecentGames(R.string.APP_SECTION_TITLE_RECENT_ACTIVITY);

    private final int m_titleResId;

    StatsModeSetPage(final int titleResId) {
        m_titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
