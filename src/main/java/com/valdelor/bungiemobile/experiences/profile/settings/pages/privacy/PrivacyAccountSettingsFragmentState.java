/*
 * Builds the edit request for the privacy page, copying only showActivity from the user detail;
 * every other request field keeps its constructor value.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.privacy;

import com.valdelor.bungiemobile.experiences.profile.settings.pages.UserUpdateAccountSettingsFragmentState;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

/**
 * Represents persisted state for our privacy tab.
 */
public class PrivacyAccountSettingsFragmentState extends UserUpdateAccountSettingsFragmentState {

    @Override
    protected BnetUserEditRequest getEditRequest(BnetUserDetail user) {
        final BnetUserEditRequest editRequest = new BnetUserEditRequest();

        // Both user and user.user must be non-null, or this line throws NullPointerException.
        editRequest.showActivity = user.user.showActivity;

        return editRequest;
    }
}
