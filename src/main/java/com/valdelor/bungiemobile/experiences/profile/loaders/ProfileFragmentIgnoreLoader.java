/*
 * Builds an ignore request for a user and sends it through the inherited IgnoreItem service
 * loader. Because the constructor is private, instances come only from createLoader, which always
 * sets the item type to User. The response is discarded on success.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.profile.models.ProfileFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;

public class ProfileFragmentIgnoreLoader extends BnetServiceLoaderIgnore.IgnoreItem<ProfileFragmentModel> {

    /**
     * Turns a membership id into the request body. For example, an id of "123" yields a request
     * with ignoredItemId "123" and ignoredItemType User.
     */
    public static ProfileFragmentIgnoreLoader createLoader(Context context, String targetMembershipId) {
        BnetIgnoreItemRequest bnetIgnoreItemRequest = new BnetIgnoreItemRequest();
        bnetIgnoreItemRequest.ignoredItemId = targetMembershipId;
        bnetIgnoreItemRequest.ignoredItemType = BnetIgnoredItemType.User;
        return new ProfileFragmentIgnoreLoader(context, bnetIgnoreItemRequest);
    }

    /**
     * Private so that no request can be built without the User type set above.
     */
    private ProfileFragmentIgnoreLoader(Context context, BnetIgnoreItemRequest body) {
        super(context, body);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ProfileFragmentModel newModel, BnetIgnoreDetailResponse data) {
    }
}
