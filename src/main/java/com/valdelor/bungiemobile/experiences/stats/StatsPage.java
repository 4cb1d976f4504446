/*
 * Lists the stats pager's pages, each holding a string resource id for its tab title; StatsAdapter
 * receives all the constants in declaration order.
 */
package com.valdelor.bungiemobile.experiences.stats;

import com.valdelor.bungiemobile.R;

import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public enum StatsPage implements DynamicFragmentPagerAdapter.PageItem {

    Stats(R.string.STATS_page_stats),
    Recent(R.string.STATS_page_recent);

    private final int m_titleResId;

    StatsPage(int titleResId) {
        m_titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
