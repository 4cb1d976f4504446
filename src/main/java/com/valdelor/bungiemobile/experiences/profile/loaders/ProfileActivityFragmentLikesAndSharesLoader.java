/*
 * Requests the like and share activity for a membership id through the inherited service loader,
 * asking for the first page in plain format. The results go into the loader's model on the
 * background thread, and the success callback on the result side does no further work.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.profile.models.ProfileActivityFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityOutputFormat;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

public class ProfileActivityFragmentLikesAndSharesLoader extends BnetServiceLoaderActivity.GetLikeAndShareActivityForUserV2<ProfileActivityFragmentModel> {

    private static final BnetActivityOutputFormat PLAIN_TEXT_FORMAT = BnetActivityOutputFormat.Plain;

    public ProfileActivityFragmentLikesAndSharesLoader(Context context, DestinyMembershipId membershipId) {
        // The membership id comes from the DestinyMembershipId wrapper, the page is fixed at 1,
        // and the output format is always plain text, so every instance fetches the same first
        // page.
        super(
                context,
                membershipId.m_membershipId,
                1,
                PLAIN_TEXT_FORMAT
        );
    }

    /**
     * Left empty on purpose, because the model has already been filled in the background callback
     * below.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, ProfileActivityFragmentModel newModel, BnetActivityMessageSearchResponse data) {
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetActivityMessageSearchResponse data) {
        // This is the loader's own model from getModel, not the newModel handed to the callback
        // above, so the activities are written where the fragment's model already sits.
        final ProfileActivityFragmentModel model = getModel();
        model.populateLikeAndShareActivities(data);
    }
}
