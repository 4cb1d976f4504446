package com.valdelor.bungiemobile.experiences.legend.adapter;

import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

/**
 * Enum with pages for {@link LegendAdapter}
 */
public enum LegendPage implements DynamicFragmentPagerAdapter.PageItem {
    /**
     * Declaration order sets the page order in LegendAdapter. Each value is what getTitleResId
     * returns.
     */
    Legend      (2131165822),
    Gear        (2131165820),
    Inventory   (2131165821),
    Vault       (2131165823);

    private final int           m_titleResId;
    private LegendPage(int titleResId) {
        m_titleResId   = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
