/*
 * Builds an ignore request of type User from the given user's membership id and sends it through
 * the ignore service. The success callback does nothing, so the model is left unchanged.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.messages.model.MessagesModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;

/**
 * Asks the server to ignore a user, identified by membership id.
 */
public class MuteUserLoader extends BnetServiceLoaderIgnore.IgnoreItem<MessagesModel> {
    public MuteUserLoader(BnetGeneralUser userToIgnore, Context context) {
        super(context, getIgnoreUserObject(userToIgnore));
    }

    /**
     * Static because it runs inside the super constructor call, before the instance is set up; a
     * null userToIgnore throws NullPointerException here.
     */
    private static BnetIgnoreItemRequest getIgnoreUserObject(BnetGeneralUser userToIgnore) {
        BnetIgnoreItemRequest request = new BnetIgnoreItemRequest();
        request.ignoredItemId = userToIgnore.membershipId;
        request.ignoredItemType = BnetIgnoredItemType.User;
        return request;
    }

    /**
     * The returned ignore details are not used.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, MessagesModel model, BnetIgnoreDetailResponse data) {
    }
}
