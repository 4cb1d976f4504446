/*
 * Fetches one page of personal conversations. The response saved by the background success
 * callback is what the foreground success callback passes to onPageLoadComplete, after which it is
 * cleared.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.messages.model.ConversationsModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationSearchResult;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderMessage;

/**
 * Retrieves a page of the personal conversations
 */
public class ConversationsPagePersonalLoader extends BnetServiceLoaderMessage.GetConversationsV5<ConversationsModel> {
    public ConversationsPagePersonalLoader(int page, @NonNull Context context) { super(context, page, null); }

    private BnetMessageConversationSearchResult m_response;

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetMessageConversationSearchResult data) {
        m_response = data;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ConversationsModel model, BnetMessageConversationSearchResult data) {
        // Passes m_response rather than data, so this depends on the background callback having
        // run for the same load.
        model.onPageLoadComplete(m_response);
        // Cleared so that a later load cannot pass on a stale page.
        m_response = null;
    }
}
