/*
 * Builds the edit request for the email page by copying just the email address and email usage
 * from the given user detail into a new BnetUserEditRequest; no other field is set here.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

public class EmailAccountSettingsFragmentState extends UserUpdateAccountSettingsFragmentState {

    public EmailAccountSettingsFragmentState() {

    }

    @Override
    protected BnetUserEditRequest getEditRequest(BnetUserDetail user) {
        BnetUserEditRequest result = new BnetUserEditRequest();
        result.emailAddress = user.email;
        result.emailUsage = user.emailUsage;

        return result;
    }

}
