/*
 * Fetches one page of group conversations and hands the result to the ConversationsModel. The
 * background success callback saves the response in m_response. The foreground success callback
 * passes that saved response, not its own data argument, to onPageLoadComplete and then clears it.
 * Failures get the base handling unchanged.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.messages.model.ConversationsModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationSearchResult;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderMessage;

/**
 * Retrieves a page of the group conversations
 */
public class ConversationsPageGroupsLoader extends BnetServiceLoaderMessage.GetGroupConversations<ConversationsModel> {
    public ConversationsPageGroupsLoader(int page, @NonNull Context context) { super(context, page, null); }

    /**
     * Written on the background success path and read on the foreground success path of the same
     * load.
     */
    private BnetMessageConversationSearchResult m_response;

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetMessageConversationSearchResult data) {
        m_response = data;
    }

    @Override
    protected void onLoadWithDataFailure(Context context, ConversationsModel model, BnetPlatformErrorCodes errorStatus, String errorMessage) {
        super.onLoadWithDataFailure(context, model, errorStatus, errorMessage);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ConversationsModel model, BnetMessageConversationSearchResult data) {
        model.onPageLoadComplete(m_response);
        // Cleared so that a later load cannot pass on a stale page.
        m_response = null;
    }
}
