/*
 * Lists the three progress pager pages in declaration order. Each page carries the string resource
 * that the pager reads back through getTitleResId as its tab title.
 */
package com.valdelor.bungiemobile.experiences.progress;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

public enum ProgressPage implements DynamicFragmentPagerAdapter.PageItem {
    Milestones(R.string.MILESTONES_title),
    Vendors(R.string.VENDORS_title),
    Collections(R.string.COLLECTIONS_title);

    private final int m_titleRes;

    ProgressPage(int titleRes) {
        m_titleRes = titleRes;
    }

    @Override
    public int getTitleResId() {
        return m_titleRes;
    }
}
