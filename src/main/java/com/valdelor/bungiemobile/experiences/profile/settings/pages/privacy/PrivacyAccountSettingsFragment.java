/*
 * Shows one checkbox for the user's "show activity" privacy option and sends it back with the user
 * edit request. The checkbox reads and writes the base class's m_userDetail directly, and
 * decorateEditRequest copies the edited value into the request when the page is saved.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.privacy;

import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.base.user.AccountSettingsBaseUserFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsCheckBoxItem;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsHeaderItem;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

public class PrivacyAccountSettingsFragment extends AccountSettingsBaseUserFragment {

    public static PrivacyAccountSettingsFragment newInstance() {
        return new PrivacyAccountSettingsFragment();
    }

    @Override
    protected boolean decorateEditRequest(BnetUserEditRequest editRequest, BnetUserDetail userDetail) {
        editRequest.showActivity = userDetail.user.showActivity;
        return true;
    }

    @Override
    protected void populateAdapter(HeterogeneousAdapter adapter, Bundle savedInstanceState) {

        // Until the user detail is loaded, nothing is built, so ActivitiesInterface is never used
        // against a null m_userDetail.
        if (m_userDetail != null) {

            // The adapter is cleared before rebuilding so that repeated calls keep a single header
            // and a single row.
            adapter.clear();

            final int section = adapter.addSection(new SettingsHeaderItem(getString(getAccountSettingsPageEnum().getPageMessageResId())));

            final SettingsCheckBoxItem.Data data = new SettingsCheckBoxItem.Data(R.string.settings_privacy_show_activities_title, R.string.settings_privacy_show_activities_description, new ActivitiesInterface(), getActivity());
            final SettingsCheckBoxItem item = new SettingsCheckBoxItem(data);

            adapter.addChild(section, item);
        }
    }

    @Override
    protected AccountSettingsPage getAccountSettingsPageEnum() {
        return AccountSettingsPage.Privacy;
    }

    /**
     * Needs m_userDetail and its user to be non-null, which holds only for rows created after the
     * user detail check. setValue changes the shared user detail and marks the page as needing a
     * save.
     */
    public class ActivitiesInterface implements SettingsCheckBoxItem.BooleanInterface {
        @Override
        public boolean getValue() {
            return m_userDetail.user.showActivity;
        }

        @Override
        public void setValue(boolean showActivity) {
            m_userDetail.user.showActivity = showActivity;
            settingsDirty(true);
        }
    }
}
