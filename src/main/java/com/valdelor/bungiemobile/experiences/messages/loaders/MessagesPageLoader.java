/*
 * Fetches one page of messages in a conversation and passes the search result straight to
 * MessagesModel.onPageLoadSuccess.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.messages.model.MessagesModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageSearchResult;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderMessage;

/**
 * Retrieves a page of the messages within a conversation
 */
public class MessagesPageLoader extends BnetServiceLoaderMessage.GetConversationThreadV3<MessagesModel> {
    /**
     * Page number this loader was created for, kept alongside the value already given to the
     * request.
     */
    private final int m_pageToLoad;

    public MessagesPageLoader(@NonNull String conversationId, int pageToLoad, @NonNull Context context) {
        // The page number goes to the request, and the three nulls fill the request's remaining
        // parameters.
        super(context, conversationId, pageToLoad, null, null, null);
        m_pageToLoad = pageToLoad;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, MessagesModel model, BnetMessageSearchResult data) {
        model.onPageLoadSuccess(data);
    }
}
