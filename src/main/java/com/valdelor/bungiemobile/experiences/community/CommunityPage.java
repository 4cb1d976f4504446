/*
 * The community tabs, each tied to the string resource for its title. fromPageName maps a name
 * back to its tab.
 */
package com.valdelor.bungiemobile.experiences.community;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

import org.apache.commons.lang3.StringUtils;

public enum CommunityPage implements DynamicFragmentPagerAdapter.PageItem {
    Community(R.string.CREATIONS_title),
    Forums(R.string.FORUMS_title),
    Groups(R.string.GROUPS_title);

    private final int                           m_titleResId;

    CommunityPage(final int titleResId) {
        m_titleResId = titleResId;
    }

    public int getTitleResId() { return m_titleResId; }

    public static CommunityPage fromPageName(final String pageName) {
        // Matching ignores case, so "forums" gives Forums. A null, empty or unknown name gives
        // null.
        if (!StringUtils.isEmpty(pageName)) {
            for (CommunityPage page : CommunityPage.values()) {
                if (page.name().equalsIgnoreCase(pageName)) {
                    return page;
                }
            }
        }
        return null;
    }
}
