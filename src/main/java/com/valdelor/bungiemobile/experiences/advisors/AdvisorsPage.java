package com.valdelor.bungiemobile.experiences.advisors;

import android.support.annotation.StringRes;

import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

/**
 * Tab order follows declaration order, because the adapter is given values().
 */
public enum AdvisorsPage implements DynamicFragmentPagerAdapter.PageItem {

    Events(2131165366),
    Missions(2131165367);

    private final int m_titleResId;

    AdvisorsPage(@StringRes int titleResId) {
        m_titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
