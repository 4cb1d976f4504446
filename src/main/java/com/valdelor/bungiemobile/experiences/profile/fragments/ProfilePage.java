/*
 * Lists the three profile pager pages in order, each holding the title resource id that
 * getTitleResId returns for DynamicFragmentPagerAdapter.PageItem.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public enum ProfilePage implements DynamicFragmentPagerAdapter.PageItem {
    About(2131166005),
    Activity(2131166006),
    Memberships(2131166007);

    ProfilePage(int titleResId) {
        m_titleResId = titleResId;
    }

    private final int m_titleResId;
    @Override
    public int getTitleResId() { return m_titleResId; }
}
