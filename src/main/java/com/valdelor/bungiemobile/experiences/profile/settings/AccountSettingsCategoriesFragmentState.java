/*
 * Supplies the edit request for the categories screen, and that request carries only the profile
 * picture and theme from the user, so a save sends just those two fields. The user passed in and
 * its user field must both be non-null.
 */
package com.valdelor.bungiemobile.experiences.profile.settings;

import com.valdelor.bungiemobile.experiences.profile.settings.pages.UserUpdateAccountSettingsFragmentState;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

public class AccountSettingsCategoriesFragmentState extends UserUpdateAccountSettingsFragmentState {

    @Override
    protected BnetUserEditRequest getEditRequest(BnetUserDetail user) {
        final BnetUserEditRequest request = new BnetUserEditRequest();
        request.profilePicture = user.user.profilePicture;
        request.profileTheme = user.user.profileTheme;

        return request;
    }
}
