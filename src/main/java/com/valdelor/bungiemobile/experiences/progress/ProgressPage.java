package com.valdelor.bungiemobile.experiences.progress;

import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

/**
 * Pager tabs in declaration order. Each constant carries the resource id returned as its tab
 * title.
 */
public enum ProgressPage implements DynamicFragmentPagerAdapter.PageItem {
    Milestones(2131821660),
    Vendors(2131822006),
    Collections(2131821016);

    private final int m_titleRes;

    ProgressPage(int titleRes) {
        m_titleRes = titleRes;
    }

    @Override
    public int getTitleResId() {
        return m_titleRes;
    }
}
