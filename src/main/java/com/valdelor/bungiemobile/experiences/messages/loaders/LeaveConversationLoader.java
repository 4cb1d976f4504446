/*
 * Asks the server to leave the conversation with the given id. The success callback is empty, so
 * the Integer result is discarded and the ConversationsModel is not updated here.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.messages.model.ConversationsModel;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderMessage;

public class LeaveConversationLoader extends BnetServiceLoaderMessage.LeaveConversation<ConversationsModel> {
    public LeaveConversationLoader(@NonNull String conversationId, @NonNull Context context) {
        super(context, conversationId);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ConversationsModel model, Integer data) {
    }
}
