/*
 * Loads forum activity for a membership id through the inherited service loader, always asking for
 * page 1 in plain format. The response is written into the loader's own model from the background
 * success callback, and the result-side callback adds nothing.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.profile.models.ProfileActivityFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityOutputFormat;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

public class ProfileFragmentForumActivityLoader extends BnetServiceLoaderActivity.GetForumActivityForUserV2<ProfileActivityFragmentModel> {

    private static final BnetActivityOutputFormat PLAIN_TEXT_FORMAT = BnetActivityOutputFormat.Plain;

    public ProfileFragmentForumActivityLoader(Context context, DestinyMembershipId membershipId) {
        // The raw id is taken from the DestinyMembershipId wrapper, and the page number is fixed
        // at 1.
        super(
                context,
                membershipId.m_membershipId,
                1,
                PLAIN_TEXT_FORMAT);
    }

    /**
     * Empty because the background callback has already placed the data.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, ProfileActivityFragmentModel newModel, BnetActivityMessageSearchResponse data) {
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetActivityMessageSearchResponse data) {;
        // The model is fetched from getModel on the background thread rather than taken from
        // newModel, so the forum activities land in the model the fragment already holds.
        ProfileActivityFragmentModel m_model = getModel();
        m_model.populateForumActivities(data);
    }
}
