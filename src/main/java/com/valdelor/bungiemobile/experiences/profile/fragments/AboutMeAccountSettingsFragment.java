/*
 * Account settings page for the about-me category. It supplies an AboutMeSettingsAdapter as its
 * list and pairs itself with AboutMeAccountSettingsFragmentState. It also returns the about-me
 * title and message strings, which the base settings fragment puts on the activity title and the
 * message view once the view is created.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.adapters.AboutMeSettingsAdapter;

public class AboutMeAccountSettingsFragment extends UserUpdateAccountSettingsFragment {

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        // Picks AboutMeAccountSettingsFragmentState, whose edit request carries only the name and
        // about fields.
        return AboutMeAccountSettingsFragmentState.class;
    }
    public static AboutMeAccountSettingsFragment newInstance() {
        return new AboutMeAccountSettingsFragment();
    }

    @Override
    protected BaseSectionedListViewAdapter getListViewAdapter(Context context, Bundle savedInstanceState) {
        return new AboutMeSettingsAdapter(context, this);
    }

    @Override
    public String getSettingsTitle(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_aboutme_title);
    }

    @Override
    public String getSettingsMessage(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_aboutme_message);
    }
}
