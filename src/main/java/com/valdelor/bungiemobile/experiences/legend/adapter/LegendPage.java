/*
 * Names the pages that LegendAdapter builds fragments for, each holding the string resource id of
 * its page title, which getTitleResId returns.
 */
package com.valdelor.bungiemobile.experiences.legend.adapter;

import com.valdelor.bungiemobile.R;

import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

/**
 * Enum with pages for {@link LegendAdapter}
 */
public enum LegendPage implements DynamicFragmentPagerAdapter.PageItem {
    /**
     * LegendAdapter.makeFragment switches on these constants and throws for any it has no case
     * for, so a new constant needs a case there.
     */
    Legend      (R.string.LEGEND_page_legend),
    Gear        (R.string.LEGEND_page_gear),
    Inventory   (R.string.LEGEND_page_inventory),
    Vault       (R.string.LEGEND_page_vault);

    private final int           m_titleResId;
    private LegendPage(int titleResId) {
        m_titleResId   = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
