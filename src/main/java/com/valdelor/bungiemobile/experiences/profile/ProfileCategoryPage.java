/*
 * Lists the profile pager's two tabs, Destiny and TorrinoActivity; each carries the string
 * resource that getTitleResId returns as its tab title.
 */
package com.valdelor.bungiemobile.experiences.profile;

import androidx.annotation.StringRes;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

public enum ProfileCategoryPage implements DynamicFragmentPagerAdapter.PageItem {
    Destiny(
            R.string.PROFILE_tab_item_destiny
    ), TorrinoActivity(
            R.string.PROFILE_tab_item_torrino
    );

    private final int m_titleResId;

    ProfileCategoryPage(int titleResId) {
        m_titleResId = titleResId;
    }

    @StringRes
    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
