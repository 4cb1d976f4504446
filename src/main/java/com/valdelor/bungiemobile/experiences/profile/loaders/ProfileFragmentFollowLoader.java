/*
 * Sends a follow request for a target membership id through the inherited FollowUser service
 * loader. The returned user is discarded, so callers can only react to whether the load succeeded.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.profile.models.ProfileFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

public class ProfileFragmentFollowLoader extends BnetServiceLoaderActivity.FollowUser<ProfileFragmentModel> {

    public ProfileFragmentFollowLoader(Context context, String targetMembershipId) {
        super(context, targetMembershipId);
    }

    /**
     * The model is left untouched on success.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, ProfileFragmentModel newModel, BnetGeneralUser data) {
    }
}
