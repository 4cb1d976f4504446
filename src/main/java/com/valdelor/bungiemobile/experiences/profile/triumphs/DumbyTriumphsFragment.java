/*
 * Shows a fixed layout with no data, and its refresh and reload hooks do nothing.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;

public class DumbyTriumphsFragment extends TorrinoFragment {

    public static DumbyTriumphsFragment newInstance() {
        return new DumbyTriumphsFragment();
    }

    @Override
    public void onRefresh() { }

    @Override
    protected void onReload() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is chosen by a literal resource id rather than an R constant. It is not
        // attached to the container here, since the caller adds the returned view.
        return inflater.inflate(2130903177, container, false);
    }
}
