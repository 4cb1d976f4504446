/*
 * Builds the about-me edit request by copying only displayName, uniqueName and about from the
 * user's detail, leaving every other request field at its default; user and user.user must be
 * non-null or this throws.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

public class AboutMeAccountSettingsFragmentState extends UserUpdateAccountSettingsFragmentState {
    @Override
    protected BnetUserEditRequest getEditRequest(BnetUserDetail user) {
        BnetUserEditRequest userEditRequest = new BnetUserEditRequest();
        userEditRequest.displayName = user.user.displayName;
        userEditRequest.uniqueName = user.user.uniqueName;
        userEditRequest.about = user.user.about;
        return userEditRequest;
    }
}
