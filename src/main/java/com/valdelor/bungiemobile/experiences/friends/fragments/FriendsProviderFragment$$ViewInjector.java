/*
 * Binds the fragment's provider list field to its layout view and clears it again.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class FriendsProviderFragment$$ViewInjector
{
    /**
     * Throws if the source has no FRIENDS_provider_listview view.
     */
    public static void inject(ButterKnife.Finder finder, FriendsProviderFragment target, Object source)
    {
        target.m_providerListView = ((ListView)finder.findRequiredView(source, R.id.FRIENDS_provider_listview, "field 'm_providerListView'"));
    }

    public static void reset(FriendsProviderFragment target)
    {
        target.m_providerListView = null;
    }
}
