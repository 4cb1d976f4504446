/*
 * Lists the four tabs of a group screen, in declaration order. Each constant carries a string
 * resource id that getTitleResId returns as the tab's title.
 */
package com.valdelor.bungiemobile.experiences.group.adapters;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public enum GroupPage implements DynamicFragmentPagerAdapter.PageItem {
    Admin(R.string.TITLE_ADMIN),
    Home(R.string.TITLE_HOME),
    Forum(R.string.TITLE_FORUM),
    Members(R.string.TITLE_MEMBERS);

    private final int m_titleResId;
    GroupPage(int titleResId) {
        m_titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
