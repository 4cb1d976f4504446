/*
 * Shows the profile_groups_fragment layout and nothing more: reload and refresh are empty, so
 * nothing is fetched or rebuilt once the view exists.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;

public class ProfileGroupsFragment extends TorrinoInjectedFragment {

    public static ProfileGroupsFragment newInstance() {
        return new ProfileGroupsFragment();
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.profile_groups_fragment; }

    @Override
    protected void onReload() { }

    @Override
    public void onRefresh() { }
}
