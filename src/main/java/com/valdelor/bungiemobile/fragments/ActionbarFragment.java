/*
 * Top bar fragment that shows either the app logo or the current screen's title and offers a
 * refresh button. A tap on refresh goes through onClick to refreshCurrentFragment. That asks
 * HomeActivity for its current TorrinoFragment and calls refresh() on it. When the back stack
 * changes, onBackStackChanged reads the new current fragment's title and switches between the
 * title view and the logo.
 */
package com.valdelor.bungiemobile.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.HomeActivity;
import com.valdelor.bungiemobile.R;

public class ActionbarFragment extends Fragment implements View.OnClickListener, FragmentManager.OnBackStackChangedListener {
    @SuppressWarnings("unused")
    private static final String TAG = "ActionbarFragment";
    
    /**
     * The logo button and the title text view are looked up once in onCreateView; the show methods
     * use them afterwards.
     */
    protected View view;
    protected ImageButton logoImageButton;
    protected TextView titleTextView;
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TorrinoLog.debug(TAG, "onCreateView");
        view = inflater.inflate(R.layout.actionbar_fragment_layout, container, false);
        logoImageButton = (ImageButton)view.findViewById(R.id.actionbar_bungielogo);
        titleTextView = (TextView)view.findViewById(R.id.actionbar_title_textview);

        ImageButton refreshButton = (ImageButton)view.findViewById(R.id.actionbar_refresh_button);
        // The refresh button is the only view that gets this listener, so onClick handles just
        // that id.
        refreshButton.setOnClickListener(this);
        return view;
    }
    
    protected void refreshCurrentFragment() {
        // The refresh is skipped and only logged when the fragment is detached or hosted by
        // another activity.
        if ( getActivity() instanceof HomeActivity ) {
            TorrinoFragment fragment = ((HomeActivity)getActivity()).getCurrentFragment();
            fragment.refresh();
        } else {
            TorrinoLog.debug(TAG, "getActivity() not instanceof HomeActivity :(");
        }
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.actionbar_refresh_button:
                TorrinoLog.debug(TAG, "refresh button clicked!");
                refreshCurrentFragment();
                break;
        }
    }

    /**
     * Hides the logo and shows the title, so only one of the two is visible at a time.
     */
    protected void showTitle(String title) {
        titleTextView.setText(title);

        logoImageButton.setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the title text as well as hiding it, so an old title cannot reappear if the view is
     * made visible again later.
     */
    protected void showLogo() {
        titleTextView.setText("");

        logoImageButton.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.GONE);
    }

    public void onBackStackChanged() {
        TorrinoLog.debug(TAG, "onBackStackChanged");

        // A null or empty title, such as CoolStuffDetailFragment's before its offer is set, makes
        // the bar fall back to the logo.
        String newTitle = ((HomeActivity)getActivity()).getCurrentFragment().getTitle();
        if(newTitle != null && newTitle.length() > 0) {
            showTitle(newTitle);
        } else {
            showLogo();
        }
    }
}
