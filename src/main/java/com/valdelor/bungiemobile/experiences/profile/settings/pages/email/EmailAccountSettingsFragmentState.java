/*
 * Supplies the edit request for the email settings page: it builds a new BnetUserEditRequest from
 * the given user detail and copies across only the email address and the email usage value, so the
 * request carries just those two settings.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.email;

import com.valdelor.bungiemobile.experiences.profile.settings.pages.UserUpdateAccountSettingsFragmentState;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

public class EmailAccountSettingsFragmentState extends UserUpdateAccountSettingsFragmentState {
    @Override
    protected BnetUserEditRequest getEditRequest(BnetUserDetail user) {
        final BnetUserEditRequest request = new BnetUserEditRequest();
        request.emailAddress = user.email;
        request.emailUsage = user.emailUsage;
        return request;
    }
}
