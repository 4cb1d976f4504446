/*
 * Shows the privacy page of the account settings, supplying its title, message and adapter.
 * Loading and saving the user edit are left to UserUpdateAccountSettingsFragment, and
 * PrivacyAccountSettingsFragmentState builds the edit request.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.privacy.PrivacySettingsAdapter;

/**
 * Privacy settings for your experiences account.
 */
public class PrivacyAccountSettingsFragment extends UserUpdateAccountSettingsFragment {
    /**
     * Links this page to PrivacyAccountSettingsFragmentState, whose edit request is the one used.
     */
    @Override protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return PrivacyAccountSettingsFragmentState.class;
    }

    public static PrivacyAccountSettingsFragment newInstance() {
        return new PrivacyAccountSettingsFragment();
    }
    @Override protected BaseSectionedListViewAdapter getListViewAdapter(Context context, Bundle savedInstanceState) {
        // Unlike the other settings pages here, the saved instance state is not passed to this
        // adapter.
        return new PrivacySettingsAdapter(context, this);
    }

    @Override public String getSettingsTitle(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_privacy_title);
    }
    @Override public String getSettingsMessage(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_privacy_message);
    }
}
