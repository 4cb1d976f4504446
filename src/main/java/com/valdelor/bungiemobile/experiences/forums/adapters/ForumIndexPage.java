/*
 * Lists the forum index tabs in display order, each tied to a string resource id that supplies the
 * tab's title.
 */
package com.valdelor.bungiemobile.experiences.forums.adapters;

import androidx.annotation.StringRes;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

public enum ForumIndexPage implements DynamicFragmentPagerAdapter.PageItem {
    Favorites(R.string.FORUMS_favorites),
    Latest(R.string.FORUMS_latest),
    Popular(R.string.FORUMS_trending),
    HighestRated(R.string.FORUMS_highest_rated);

    ForumIndexPage(@StringRes int titleResId) {
        m_titleResId = titleResId;
    }

    @StringRes
    public int getTitleResId() { return m_titleResId; }

    private final int m_titleResId;
}
