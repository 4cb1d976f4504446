/*
 * Posts a request to create a conversation and reports the outcome to MessagesModel. The returned
 * string goes to onCreateConversationSuccess. A failure first runs the base failure handling, then
 * calls onCreateConversationFailure.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.messages.model.MessagesModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetCreateConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderMessage;

public class CreateConversationLoader extends BnetServiceLoaderMessage.CreateConversation<MessagesModel> {
    public CreateConversationLoader(@NonNull BnetCreateConversationRequest postBody, @NonNull Context context) {
        super(context, postBody);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, MessagesModel model, String data) {
        // The returned string reaches the model unchanged.
        model.onCreateConversationSuccess(data);
    }

    @Override
    protected void onLoadWithDataFailure(Context context, MessagesModel model, BnetPlatformErrorCodes errorStatus, String errorMessage) {
        // The base handling runs first, so whatever it does with the error happens before the
        // model is told.
        super.onLoadWithDataFailure(context, model, errorStatus, errorMessage);
        model.onCreateConversationFailure();
    }
}
