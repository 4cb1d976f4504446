/*
 * Mirrors the ignore loader in reverse: it builds an unignore request for a user and sends it
 * through the inherited UnignoreItem service loader. createLoader is the only way to get an
 * instance, and the response is not copied into the model.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.profile.models.ProfileFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetUnignoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;

public class ProfileFragmentUnignoreLoader extends BnetServiceLoaderIgnore.UnignoreItem<ProfileFragmentModel> {

    /**
     * Packs the membership id into ignoredItemId and always sets ignoredItemType to User, so only
     * users can be unignored through this path.
     */
    public static ProfileFragmentUnignoreLoader createLoader(Context context, String targetMembershipId) {
        BnetUnignoreItemRequest bnetUnignoreItemRequest = new BnetUnignoreItemRequest();
        bnetUnignoreItemRequest.ignoredItemId = targetMembershipId;
        bnetUnignoreItemRequest.ignoredItemType = BnetIgnoredItemType.User;
        return new ProfileFragmentUnignoreLoader(context, bnetUnignoreItemRequest);
    }

    /**
     * Private so that every request goes through createLoader and carries the User type.
     */
    private ProfileFragmentUnignoreLoader(Context context, BnetUnignoreItemRequest body) {
        super(context, body);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ProfileFragmentModel newModel, BnetIgnoreDetailResponse data) {
    }
}
