/*
 * Email page of account settings. Supplies the EmailSettingsAdapter, the title and message
 * strings, and pairs itself with EmailAccountSettingsFragmentState; loading and saving come from
 * UserUpdateAccountSettingsFragment, which this class does not override.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.email.EmailSettingsAdapter;

public class EmailAccountSettingsFragment extends UserUpdateAccountSettingsFragment {

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return EmailAccountSettingsFragmentState.class;
    }

    public static EmailAccountSettingsFragment newInstance() {
        final EmailAccountSettingsFragment fragment = new EmailAccountSettingsFragment();

        // We don't have any needed arguments so we do not need to create a Bundle here.

        return fragment;
    }

    @Override
    protected BaseSectionedListViewAdapter getListViewAdapter(Context context, Bundle savedInstanceState) {
        // Unlike the code-redemption page, this adapter is not given the saved-state bundle.
        return new EmailSettingsAdapter(context, this);
    }

    @Override
    public String getSettingsTitle(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_email_title);
    }

    @Override
    public String getSettingsMessage(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_email_message);
    }

}
