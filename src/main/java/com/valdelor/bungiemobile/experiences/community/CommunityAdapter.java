/*
 * A pager adapter that makes one fragment per community tab. It is set up with all CommunityPage
 * values and builds each page's fragment when asked.
 */
package com.valdelor.bungiemobile.experiences.community;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valdelor.bungiemobile.experiences.creations.browse.CreationsFilterFragment;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumHomeFragment;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

public class CommunityAdapter extends DynamicFragmentPagerAdapter {
    @Override
    protected Fragment makeFragment(final Enum pageType) {
        //noinspection ConstantConditions
        return makeFragment((CommunityPage) pageType);
    }

    public CommunityAdapter(final Context context, final FragmentManager fm) {
        super(fm, CommunityPage.values(), context);
    }

    protected Fragment makeFragment(final CommunityPage page) {
        // Only Community gets the creations filter; Forums, Groups and any other value all get the
        // forum home.
        switch(page) {
            case Community: return CreationsFilterFragment.newInstance();
            case Forums:
            case Groups:
            default:
                return ForumHomeFragment.newInstance();
        }
    }
}
