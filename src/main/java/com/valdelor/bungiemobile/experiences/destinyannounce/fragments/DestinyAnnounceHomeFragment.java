/*
 * Shows a home screen with two buttons and forwards their presses to the DestinyActionHandler
 * taken from the hosting activity. onAttach obtains the handler when the activity implements
 * RootActionProvider, and onDetach drops it. onViewCreated wires both buttons' click listeners to
 * that handler. Reload and refresh do nothing, and loadFromCache always reports that no cached
 * data exists.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.destinyannounce.listeners.DestinyAnnounceHomeClickListener;
import com.valdelor.bungiemobile.experiences.destinyannounce.root.DestinyActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;

public class DestinyAnnounceHomeFragment extends TorrinoInjectedFragment {

    private static final String TAG = DestinyAnnounceHomeFragment.class.getSimpleName();

    /**
     * These fields are package-private so that the injector class in the same package can assign
     * them.
     */
    @InjectView(R.id.learnmore_button) Button m_trailerButton;
    @InjectView(R.id.preorder_button) Button m_preorderButton;

    private DestinyAnnounceHomeClickListener m_listener;

    public static DestinyAnnounceHomeFragment newInstance() {
        return new DestinyAnnounceHomeFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_trailerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // m_listener is read at click time, so each press goes to whichever handler the
                // latest onAttach stored.
                m_listener.onLearnMoreButtonPressed();
            }
        });

        m_preorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_listener.onPreOrderButtonPressed();
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.destiny_announce_home_fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        if (activity instanceof RootActionProvider) {
            final RootActionProvider actionProvider = (RootActionProvider) activity;
            // The handler registered for NavigationItem.Destiny is cast to DestinyActionHandler; a
            // handler of any other type throws ClassCastException here.
            m_listener = (DestinyActionHandler) actionProvider.getRootActionHandler(NavigationItem.Destiny);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity's handler after detaching.
        m_listener = null;
    }

    @Override
    protected void onReload() {
    }

    @Override
    protected boolean loadFromCache() {
        return false;
    }

    @Override
    public void onRefresh() {
    }
}
