/*
 * Fetches one conversation by its id and reports the outcome to the shared messages model. The
 * background hooks leave the model alone. All model changes happen in the completion hooks:
 * success stores the response as a Conversation, and failure raises the model's conversation-load
 * error flag.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.messages.model.Conversation;
import com.valdelor.bungiemobile.experiences.messages.model.MessagesModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderMessage;

import org.jetbrains.annotations.NotNull;

public class ConversationByIdLoader extends BnetServiceLoaderMessage.GetConversationByIdV2<MessagesModel> {
    /**
     * Takes the id before the context, which is the reverse of the superclass constructor's order;
     * the third superclass argument is passed as null.
     */
    public ConversationByIdLoader(@NotNull String conversationId, @NotNull Context context) {
        super(context, conversationId, null);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull MessagesModel messagesModel, BnetMessageConversationResponse bnetMessageConversationResponse) {

    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull MessagesModel messagesModel, BnetPlatformErrorCodes errorCodes, String message) {

    }

    /**
     * The superclass handling runs first, then a new Conversation is built from the response, so
     * each successful load replaces the model's conversation object.
     */
    @Override
    protected void onLoadWithDataSuccess(@NotNull Context context, @NotNull MessagesModel messagesModel, BnetMessageConversationResponse bnetMessageConversationResponse) {
        super.onLoadWithDataSuccess(context, messagesModel, bnetMessageConversationResponse);
        messagesModel.setConversation(new Conversation(bnetMessageConversationResponse));
    }

    /**
     * Only a boolean flag reaches the model; the error code and message go to the superclass and
     * are not stored here.
     */
    @Override
    protected void onLoadWithDataFailure(@NotNull Context context, @NotNull MessagesModel messagesModel, BnetPlatformErrorCodes errorCodes, String message) {
        super.onLoadWithDataFailure(context, messagesModel, errorCodes, message);
        messagesModel.setConversationLoadError(true);
    }
}
