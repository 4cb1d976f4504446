/*
 * Lists the advisors pager tabs, each carrying the string resource for its title. Declaration
 * order is the order of values() handed to AdvisorsAdapter.
 */
package com.valdelor.bungiemobile.experiences.advisors;

import com.valdelor.bungiemobile.R;

import android.support.annotation.StringRes;

import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public enum AdvisorsPage implements DynamicFragmentPagerAdapter.PageItem {

    Events(R.string.ADVISORS_events),
    Missions(R.string.ADVISORS_missions);

    private final int m_titleResId;

    AdvisorsPage(@StringRes int titleResId) {
        m_titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
