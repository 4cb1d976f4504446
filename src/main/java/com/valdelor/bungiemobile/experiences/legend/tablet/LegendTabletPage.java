package com.valdelor.bungiemobile.experiences.legend.tablet;

import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

/**
 * Declaration order sets the values() order passed to the adapter. Each constant holds the string
 * resource id for its tab title.
 */
public enum LegendTabletPage implements DynamicFragmentPagerAdapter.PageItem {
    Gear(2131165813),
    Inventory(2131165814),
    Vault(2131165815),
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
