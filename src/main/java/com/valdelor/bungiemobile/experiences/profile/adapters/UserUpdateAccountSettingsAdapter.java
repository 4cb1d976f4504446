/*
 * Joins the two account-settings adapter contracts and adds setUser, through which an
 * implementation receives the BnetUserDetail it works on.
 */
package com.valdelor.bungiemobile.experiences.profile.adapters;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

public interface UserUpdateAccountSettingsAdapter extends AccountSettingsAdapter, com.valdelor.bungiemobile.experiences.profile.settings.pages.UserUpdateAccountSettingsAdapter {
    void setUser(BnetUserDetail user);
}
