/*
 * Account settings page for the user's email address and whether email contact is allowed.
 * populateAdapter builds one header section with an editable email field and a contact checkbox.
 * Both controls write into m_editableUser and call settingsDirty(true). decorateEditRequest copies
 * email and emailUsage from the given user detail into the edit request.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.email;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.base.user.AccountSettingsBaseUserFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsCheckBoxItem;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsEditTextItem;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsHeaderItem;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

public class EmailAccountSettingsFragment extends AccountSettingsBaseUserFragment {
    /**
     * emailUsage is kept as a string, and the checkbox writes only one of these two values.
     * getValue treats every value except EMAIL_DO_NOT_CONTACT_ME as allowed.
     */
    private static final String EMAIL_CONTACT_ME = "31";
    private static final String EMAIL_DO_NOT_CONTACT_ME = "0";

    public static EmailAccountSettingsFragment newInstance() {
        return new EmailAccountSettingsFragment();
    }

    @Override
    protected AccountSettingsPage getAccountSettingsPageEnum() {
        return AccountSettingsPage.Email;
    }

    @Override
    protected boolean decorateEditRequest(final BnetUserEditRequest editRequest, final BnetUserDetail userDetail) {
        editRequest.emailAddress = userDetail.email;
        editRequest.emailUsage = userDetail.emailUsage;
        return true;
    }

    @Override
    protected void populateAdapter(final HeterogeneousAdapter adapter, final Bundle savedInstanceState) {
        // Clearing first lets this method run again without duplicating items.
        adapter.clear();

        // addSection returns the section position, and the children below are attached to that
        // header through it.
        int pos = adapter.addSection(new SettingsHeaderItem(getString(getAccountSettingsPageEnum().getPageMessageResId())));

        // Without an editable user, the page shows only the header.
        if (m_editableUser != null) {
            // The text field appears only when an email exists, but the checkbox is added whenever
            // m_editableUser is present.
            if (m_editableUser.email != null) {
                SettingsEditTextItem.Data textData = new SettingsEditTextItem.Data(m_editableUser.email, R.string.asp_email_label_text);
                SettingsEditTextItem item = new SettingsEditTextItem(textData, new EmailListener());
                adapter.addChild(pos, item);
            }
            SettingsCheckBoxItem.Data emailContactCheckbox = new SettingsCheckBoxItem.Data(R.string.asp_allow_torrino_contact, R.string.asp_allow_torrino_contact_explain, new EmailContactInterface(), getActivity());
            SettingsCheckBoxItem checkBoxItem = new SettingsCheckBoxItem(emailContactCheckbox);
            adapter.addChild(pos, checkBoxItem);
        }
    }

    private class EmailListener implements TextWatcher {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Each edit writes the whole current text back and marks the settings dirty.
            m_editableUser.email = s.toString();
            settingsDirty(true);
        }
    }

    private class EmailContactInterface implements SettingsCheckBoxItem.BooleanInterface {

        @Override
        public boolean getValue() {
            // For example, "0" reads as unchecked, while "31" or any other string reads as
            // checked.
            return !m_editableUser.emailUsage.equals(EMAIL_DO_NOT_CONTACT_ME);
        }

        @Override
        public void setValue(final boolean newValue) {
            // Ticking stores EMAIL_CONTACT_ME and unticking stores EMAIL_DO_NOT_CONTACT_ME, so
            // after any toggle emailUsage holds one of the two constants.
            if (newValue) {
                m_editableUser.emailUsage = EMAIL_CONTACT_ME;
            } else {
                m_editableUser.emailUsage = EMAIL_DO_NOT_CONTACT_ME;
            }
            settingsDirty(true);
        }

    }

}
