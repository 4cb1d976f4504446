package com.valdelor.bungiemobile.experiences.profile.settings.pages;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

/**
 * Adapters that display the fragment's editable copy of the user.
 */
public interface UserUpdateAccountSettingsAdapter extends AccountSettingsAdapter {
    /**
     * Sets the user details on the SectionAdapter
     */
    void setUser(BnetUserDetail user);

}
