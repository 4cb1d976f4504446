/*
 * Sends an unfollow request for a target membership id through the inherited UnfollowUser service
 * loader. The returned user is not kept, so only the success or failure of the call matters.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.profile.models.ProfileFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

public class ProfileFragmentUnfollowLoader extends BnetServiceLoaderActivity.UnfollowUser<ProfileFragmentModel> {

    public ProfileFragmentUnfollowLoader(Context context, String targetMembershipId) {
        super(context, targetMembershipId);
    }

    /**
     * Success leaves the profile model unchanged.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, ProfileFragmentModel newModel, BnetGeneralUser data) {
    }
}
