/*
 * Loads the conversation with the member whose membership id is given. On success it wraps the
 * response in a new Conversation and stores it on the MessagesModel.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.messages.model.Conversation;
import com.valdelor.bungiemobile.experiences.messages.model.MessagesModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderMessage;

/**
 * Retrieves the conversation with a user
 */
public class ConversationWithUserLoader extends BnetServiceLoaderMessage.GetConversationWithMemberIdV2<MessagesModel> {
    public ConversationWithUserLoader(@NonNull String membershipId,  @NonNull Context context) {
        // The membership id is forwarded to the request, and null fills the request's remaining
        // argument.
        super(context, membershipId, null);

        // Turns off the base loader's yell-about-error behaviour for this request.
        setYellAboutError(false);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, MessagesModel model, BnetMessageConversationResponse data) {
        model.setConversation(new Conversation(data));
    }
}
