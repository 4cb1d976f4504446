/*
 * Sends a request to unmute one user, identified by the membership id of the user inside the given
 * ignore entry, with the item type fixed to user. The private constructor means instances can only
 * come from the factory, and success leaves the model untouched.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.mutedusers.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.accountsettings.pages.mutedusers.MutedUsersAccountSettingsModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponseUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetUnignoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;

public class MutedUsersAccountSettingsUnignoreLoader extends BnetServiceLoaderIgnore.UnignoreItem<MutedUsersAccountSettingsModel> {
    /**
     * Reads ignoredUser.user.membershipId directly, so the entry must carry a non-null user.
     */
    @NonNull public static MutedUsersAccountSettingsUnignoreLoader newInstance(@NonNull final Context context, @NonNull final BnetIgnoreDetailResponseUser ignoredUser) {

        BnetUnignoreItemRequest postBody = new BnetUnignoreItemRequest();
        postBody.ignoredItemId = ignoredUser.user.membershipId;
        postBody.ignoredItemType = BnetIgnoredItemType.User;

        return new MutedUsersAccountSettingsUnignoreLoader(context, postBody);
    }

    private MutedUsersAccountSettingsUnignoreLoader(@NonNull final Context context, @NonNull final BnetUnignoreItemRequest unignoreItemRequest) {
        super(context, unignoreItemRequest);
    }

    /**
     * The response is not read and the model is not changed, so any refresh of the muted list has
     * to come from the caller.
     */
    @Override protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final MutedUsersAccountSettingsModel model, @NonNull final BnetIgnoreDetailResponse data) {

    }
}
