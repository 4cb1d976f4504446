/*
 * Builds the edit request used when About Me settings are saved by copying the display name,
 * unique name and about text from the user detail into a new request. Fields not copied here keep
 * whatever the request's constructor gives them.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.aboutme;

import com.valdelor.bungiemobile.experiences.profile.settings.pages.UserUpdateAccountSettingsFragmentState;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

public class AboutMeAccountSettingsFragmentState extends UserUpdateAccountSettingsFragmentState {

    @Override
    protected BnetUserEditRequest getEditRequest(BnetUserDetail user) {
        // A fresh request is built on each call, so nothing from an earlier save carries over.
        BnetUserEditRequest userEditRequest = new BnetUserEditRequest();
        userEditRequest.displayName = user.user.displayName;
        userEditRequest.uniqueName = user.user.uniqueName;
        userEditRequest.about = user.user.about;

        return userEditRequest;
    }
}
