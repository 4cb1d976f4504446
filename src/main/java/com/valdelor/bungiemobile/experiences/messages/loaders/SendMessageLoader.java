/*
 * Saves a message in a conversation and reports the result to MessagesModel. The returned string
 * goes to onSendMessageSuccess. A failure runs the base handling first and then calls
 * onSendMessageFailure.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.messages.model.MessagesModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetSaveMessageForConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderMessage;

/**
 * Sends a message within a conversation.
 */
public class SendMessageLoader extends BnetServiceLoaderMessage.SaveMessageV3<MessagesModel> {
    public static String FAKE_MESSAGE_ID = "-1";

    private final BnetGeneralUser m_author;

    public SendMessageLoader(BnetSaveMessageForConversationRequest sendMessage, @NonNull BnetGeneralUser author,
                             @NonNull Context context) {
        // The request object is handed to the base loader as given.
        super(context, sendMessage);
        m_author = author;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, MessagesModel model, String data) {
        // The returned string reaches the model unchanged.
        model.onSendMessageSuccess(data);
    }

    @Override
    protected void onLoadWithDataFailure(Context context, MessagesModel model, BnetPlatformErrorCodes errorStatus, String errorMessage) {
        // The base failure handling runs before the model is told, in the same order
        // CreateConversationLoader uses.
        super.onLoadWithDataFailure(context, model, errorStatus, errorMessage);
        model.onSendMessageFailure();
    }
}
