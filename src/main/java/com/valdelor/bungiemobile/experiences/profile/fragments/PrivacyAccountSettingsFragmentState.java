/*
 * Builds the user edit request for the privacy page by copying only the showActivity flag from the
 * user detail.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

public class PrivacyAccountSettingsFragmentState extends UserUpdateAccountSettingsFragmentState {
    @Override protected BnetUserEditRequest getEditRequest(BnetUserDetail user) {
        BnetUserEditRequest req = new BnetUserEditRequest();
        // Every other field of the request keeps the value the constructor gave it.
        req.showActivity = user.user.showActivity;
        return req;
    }
}
