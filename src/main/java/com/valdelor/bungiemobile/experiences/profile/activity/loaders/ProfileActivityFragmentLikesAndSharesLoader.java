/*
 * Fetches a user's like and share activity for the given membership id, with plain-text output. A
 * successful load sorts the messages by creation date, newest first, and stores them on the
 * fragment model. A failed load changes nothing on the model.
 */
package com.valdelor.bungiemobile.experiences.profile.activity.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.profile.activity.ProfileActivityFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityOutputFormat;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProfileActivityFragmentLikesAndSharesLoader extends BnetServiceLoaderActivity.GetLikeAndShareActivityForUserV2<ProfileActivityFragmentModel> {

    private static final BnetActivityOutputFormat PLAIN_TEXT_FORMAT = BnetActivityOutputFormat.Plain;

    public ProfileActivityFragmentLikesAndSharesLoader(@NotNull Context context, @NotNull DestinyMembershipId destinyMembershipId) {
        // The membership id, the literal 1 and the plain format are forwarded unchanged to the
        // base like-and-share request.
        super(
                context,
                destinyMembershipId.m_membershipId,
                1,
                PLAIN_TEXT_FORMAT
        );
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull ProfileActivityFragmentModel model, BnetActivityMessageSearchResponse data) {
        // Left null when there is no response or no results, and the model is then given null, not
        // an empty list.
        List<BnetActivityMessage> testMessages = null;
        if (data != null && data.results != null) {
            testMessages = data.results;
            // Collections.sort reorders the response's list in place; the model gets that same
            // list object.
            Collections.sort(testMessages, new ProfileActivityComparator());
        }

        model.setLikesAndShares(testMessages);
    }

    /**
     * Leaves the model as it was, so likes and shares from an earlier load remain.
     */
    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull ProfileActivityFragmentModel model, BnetPlatformErrorCodes errorCodes, String errorMessage) {
        // Nothing to do here.
    }
}
