/*
 * Builds the categories-screen edit request from only the user's profilePicture and profileTheme,
 * the two fields that onAvatarChanged and onThemeChanged write before calling updateUser.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

public class AccountSettingsCategoriesFragmentState extends UserUpdateAccountSettingsFragmentState {
    @Override
    protected BnetUserEditRequest getEditRequest(BnetUserDetail user) {
        BnetUserEditRequest userEditRequest = new BnetUserEditRequest();
        userEditRequest.profilePicture = user.user.profilePicture;
        userEditRequest.profileTheme = user.user.profileTheme;
        return userEditRequest;
    }
}
