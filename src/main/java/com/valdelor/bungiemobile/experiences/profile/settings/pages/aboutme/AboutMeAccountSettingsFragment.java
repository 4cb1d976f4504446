/*
 * Edits the signed-in user's about-me fields. populateAdapter shows a header with the page
 * message, followed by one text field each for display name, unique name and motto, all seeded
 * from m_editableUser. Each field's TextWatcher writes its text back into m_editableUser and marks
 * the settings dirty. When the base class builds an edit request, decorateEditRequest copies the
 * same three values into it from the user detail it receives.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.aboutme;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.base.user.AccountSettingsBaseUserFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsEditTextItem;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsHeaderItem;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

public class AboutMeAccountSettingsFragment extends AccountSettingsBaseUserFragment {

    public static AboutMeAccountSettingsFragment newInstance() {
        return new AboutMeAccountSettingsFragment();
    }

    @Override
    protected boolean decorateEditRequest(BnetUserEditRequest editRequest, BnetUserDetail userDetail) {
        // True is returned even when user is null and nothing is copied.
        if (userDetail.user != null) {
            editRequest.displayName = userDetail.user.displayName;
            editRequest.uniqueName = userDetail.user.uniqueName;
            editRequest.about = userDetail.user.about;
        }

        return true;
    }


    @Override
    protected void populateAdapter(HeterogeneousAdapter adapter, Bundle savedInstanceState) {
        // Clearing first means repeated calls rebuild the list instead of appending duplicate
        // rows.
        adapter.clear();

        // The header text comes from the page enum, so it is AboutMe's page message.
        int sectionIndex = adapter.addSection(new SettingsHeaderItem(getString(getAccountSettingsPageEnum().getPageMessageResId())));

        // Without a loaded user, only the header row is shown and no listeners are created.
        if (m_editableUser != null && m_editableUser.user != null) {
            SettingsEditTextItem.Data des = new SettingsEditTextItem.Data(m_editableUser.user.displayName, R.string.ACCOUNTSETTINGS_aboutme_name_title);
            adapter.addChild(sectionIndex, new SettingsEditTextItem(des, new NameUpdateListener()));

            des = new SettingsEditTextItem.Data(m_editableUser.user.uniqueName, R.string.ACCOUNTSETTINGS_aboutme_id_title);
            adapter.addChild(sectionIndex, new SettingsEditTextItem(des, new IdUpdateListener()));

            des = new SettingsEditTextItem.Data(m_editableUser.user.about, R.string.ACCOUNTSETTINGS_aboutme_motto_title);
            adapter.addChild(sectionIndex, new SettingsEditTextItem(des, new MottoUpdateListener()));

        }
    }

    @Override
    protected AccountSettingsPage getAccountSettingsPageEnum() {
        return AccountSettingsPage.AboutMe;
    }

    /**
     * Only afterTextChanged matters, so the other two TextWatcher callbacks are emptied here and
     * each subclass overrides just that one.
     */
    private abstract class UpdateListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
    }

    private class NameUpdateListener extends UpdateListener {
        @Override public void afterTextChanged(Editable editable) {
            // m_editableUser and its user are dereferenced without a check; these listeners are
            // created only inside populateAdapter's null check on both.
            m_editableUser.user.displayName = editable.toString();
            settingsDirty(true);
        }
    }

    private class IdUpdateListener extends UpdateListener {
        @Override public void afterTextChanged(Editable editable) {
            m_editableUser.user.uniqueName = editable.toString();
            settingsDirty(true);
        }
    }

    private class MottoUpdateListener extends UpdateListener {
        @Override public void afterTextChanged(Editable editable) {
            // Each keystroke overwrites the field on the editable copy and marks the settings
            // dirty again.
            m_editableUser.user.about = editable.toString();
            settingsDirty(true);
        }
    }

}
