/*
 * Builds the three pages of the group browsing pager: the user's own groups, suggested groups and
 * popular groups. Titles are set once from s_pageTitles, and makeFragment maps a page position to
 * the fragment for that page.
 */
package com.valdelor.bungiemobile.experiences.groups.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.groups.fragments.GroupListFragment;
import com.valdelor.bungiemobile.experiences.groups.mygroups.GroupsMyGroupsFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public class BrowseGroupsPagerAdapter extends DynamicFragmentPagerAdapter {
    public static final int PAGE_MY_GROUPS = 0;
    public static final int PAGE_SUGGESTED = 1;
    public static final int PAGE_POPULAR = 2;
    private static final int NUM_PAGES = 3;
    /**
     * Titles are listed in page index order, so index 0 is the my-groups title, 1 suggested and 2
     * popular; reordering the PAGE_ constants without this array would mislabel pages.
     */
    private static final int[] s_pageTitles = { R.string.GROUPS_page_my_groups, R.string.GROUPS_page_suggested, R.string.GROUPS_page_popular};

    public BrowseGroupsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        setTitles(context, s_pageTitles);
    }

    @Override
    protected int getPageTypeCount() {
        return NUM_PAGES;
    }

    @Override
    public Fragment makeFragment(int position) {
        // Stays null for a position outside 0 to 2, because the default case builds nothing.
        TorrinoLoaderFragment fragment = null;
        switch (position) {
            case PAGE_SUGGESTED:
                fragment = GroupListFragment.newSuggestedGroupsInstance();
                break;
            case PAGE_POPULAR:
                fragment = GroupListFragment.newPopularGroupsInstance();
                break;
            case PAGE_MY_GROUPS:
                // The user id is read at the moment the fragment is made, not when the adapter is
                // constructed.
                String membershipId = BnetApp.userProvider().getUserId();
                fragment = GroupsMyGroupsFragment.newInstance(membershipId);
                break;
            default: break;
        }

        return fragment;
    }
}
