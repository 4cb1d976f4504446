/*
 * Lists the three pages the legend tablet pager can show, each holding the string resource id used
 * as its tab title. The adapter passes all three to its superclass but adds Inventory and Vault
 * only for the current player.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet;

import com.valdelor.bungiemobile.R;

import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public enum LegendTabletPage implements DynamicFragmentPagerAdapter.PageItem {
    Gear(R.string.LEGEND_TABLET_page_gear),
    Inventory(R.string.LEGEND_TABLET_page_inventory),
    Vault(R.string.LEGEND_TABLET_page_vault),
    ;

    private final int m_titleResId;

    LegendTabletPage(int titleResId) {
        m_titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
