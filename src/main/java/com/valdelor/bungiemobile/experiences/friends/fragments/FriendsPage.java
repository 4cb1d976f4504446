/*
 * Enumerates the tabs the friends pager can show, each tied to a title string resource, and maps a
 * page name back to its constant. FriendsPage.values() is passed to the pager adapter as its full
 * set of pages.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

import org.apache.commons.lang3.StringUtils;

public enum FriendsPage implements DynamicFragmentPagerAdapter.PageItem {
    FollowedUsersTorrinoNet(R.string.FRIENDS_friends_title_followed_users),
    PlatformPlayStation(R.string.FRIENDS_friends_title_sony),
    PlatformXbox(R.string.FRIENDS_friends_title_microsoft),

    ClanPlayStation(R.string.FRIENDS_friends_title_playstation_clan),
    ClanXbox(R.string.FRIENDS_friends_title_xbox_clan),
    ClanAll(R.string.FRIENDS_friends_title_all_clan)
    ;

    private final int m_titleResId;
    FriendsPage(final int titleResId) {
        m_titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }

    /**
     * Gets friend page from a page name
     * @param name The name of the page you want
     * @return The page, or null if none matches
     */
    public static FriendsPage fromPageName(final String name) {
        // Matching uses the constant name ignoring case, so "clanxbox" returns ClanXbox. Null,
        // empty or unmatched names give null. Renaming a constant changes which names match.
        if (!StringUtils.isEmpty(name)) {
            for (final FriendsPage friendsPage : FriendsPage.values()) {
                if (friendsPage.name().equalsIgnoreCase(name)) {
                    return friendsPage;
                }
            }
        }

        return null;
    }
}
