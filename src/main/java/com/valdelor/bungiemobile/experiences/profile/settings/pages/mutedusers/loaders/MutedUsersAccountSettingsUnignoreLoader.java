/*
 * Sends an unignore request for one muted user, identified by membership id and the User item
 * type. No result data is stored here. The fragment tracks which user each unignore loader belongs
 * to and, when the model reports success, removes that user from the list itself.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers.MutedUsersAccountSettingsModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponseUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetUnignoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;

public class MutedUsersAccountSettingsUnignoreLoader extends BnetServiceLoaderIgnore.UnignoreItem<MutedUsersAccountSettingsModel> {
    public static MutedUsersAccountSettingsUnignoreLoader newInstance(Context context, BnetIgnoreDetailResponseUser user) {
        BnetUnignoreItemRequest postBody = new BnetUnignoreItemRequest();
        // The membership id is the same key the model uses to spot duplicate users, so it
        // identifies one muted account.
        postBody.ignoredItemId = user.user.membershipId;
        postBody.ignoredItemType = BnetIgnoredItemType.User;
        return new MutedUsersAccountSettingsUnignoreLoader(context, postBody);
    }

    private MutedUsersAccountSettingsUnignoreLoader(Context context, BnetUnignoreItemRequest postBody) {
        super(context, postBody);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, MutedUsersAccountSettingsModel model, BnetIgnoreDetailResponse data) {

    }
}
