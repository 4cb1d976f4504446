/*
 * Hosts the media list on tablets. onAttach tells the media action handler to show details in the
 * DestinyMediaDetails container through this fragment's child fragment manager. onCreateView
 * inflates the tablet layout and places a new DestinyMediaFragment in the DestinyMediaArmory
 * container under MASTER_TAG.
 */
package com.valdelor.bungiemobile.experiences.media.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.media.root.MediaActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;

public class TabletDestinyMediaFragment extends Fragment {
    private static final String MASTER_TAG = "DestinyMedia";

    public static TabletDestinyMediaFragment newInstance() {
        TabletDestinyMediaFragment fragment = new TabletDestinyMediaFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RootActionProvider) {
            RootActionProvider rootActionProvider = (RootActionProvider) activity;
            MediaActionHandler m_actionHandler = (MediaActionHandler) rootActionProvider.getRootActionHandler(NavigationItem.Media);
            m_actionHandler.setDetailTarget(R.id.DestinyMediaDetails, getChildFragmentManager());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tablet_destiny_media, container, false);
        FragmentManager fm = getFragmentManager();
        // The list goes through getFragmentManager, not the child manager used for details.
        // replace swaps out whatever fragment the container already holds, so each onCreateView
        // installs a fresh list.
        fm.beginTransaction().replace(R.id.DestinyMediaArmory, DestinyMediaFragment.newInstance(), MASTER_TAG).commit();

        return rootView;
    }
}
