/*
 * Records whether the last clan-invite update succeeded, for the fragment to read in
 * updateFromSet.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.accounts;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

class AccountsAccountSettingsFragmentModel extends RxFragmentAutoModel {

    Boolean m_updateSuccessful;

    /**
     * 0 gives true. Null or any other code, such as 5, gives false.
     */
    public void handleSetUserClanInviteSettingSuccess(Integer errorCode) {
        // 0 is the platform's success code
        if (errorCode != null && errorCode == 0) {
            m_updateSuccessful = true;
        } else {
            m_updateSuccessful = false;
        }
    }

}
