/*
 * Loads pages of one clan conversation from the message service, either before the earliest known
 * message or after the latest. Each public loader checks its own in-flight flag and calls
 * loadPageNoChecks with only one id bound set. A PageLoadListener callback then clears that flag
 * and records any error. On success the page is merged into the DataClanChat held by the
 * fragment's model, and the outer Listener is notified.
 */
package com.valdelor.bungiemobile.experiences.clan.chat.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;
import com.valdelor.bungiemobile.experiences.clan.chat.ClanChatFragment;
import com.valdelor.bungiemobile.experiences.clan.chat.ClanChatFragmentModel;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetTemplateFormat;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageSearchResult;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceMessage;

public class ClanChatFragmentLoadingComponent extends RxBaseFragmentComponent {
    /**
     * Separate flags per direction let an older-page load and a newer-page load overlap while
     * blocking a second request in the same direction.
     */
    private boolean m_isLoadingNext = false;
    private boolean m_isLoadingPrevious = false;

    private final ClanChatFragment m_clanChatFragment;
    private final String m_conversationId;
    private final Listener m_listener;

    //////////////////////////////////////////////////////////////////////////
    // Public types
    //////////////////////////////////////////////////////////////////////////

    // interface Listener

    public interface Listener {
        void onConversationUpdated(DataClanChat data);
    }

    // interface PageLoadListener

    private interface PageLoadListener {
        // error will be null on success, non-null otherwise
        void onPageLoad(Boolean hasMore, @Nullable Throwable error);
    }

    //////////////////////////////////////////////////////////////////////////
    // Public methods
    //////////////////////////////////////////////////////////////////////////

    public ClanChatFragmentLoadingComponent(ClanChatFragment clanChatFragment, String conversationId, Listener listener) {
        m_clanChatFragment = clanChatFragment;
        m_conversationId = conversationId;
        m_listener = listener;
    }

    public void loadPreviousPage() {
        final Context context = m_clanChatFragment.getContext();

        final DataClanChat data = m_clanChatFragment.<ClanChatFragmentModel>getModel().dataClanChat;
        // Returns without loading when the fragment has no context, an older-page load is running,
        // or the last response said no older messages exist; hasMoreBefore starts true, so the
        // first attached call goes ahead.
        if ((context == null) || (m_isLoadingPrevious) || !data.hasMoreBefore()) { return; }

        m_isLoadingPrevious = true;

        final Long firstMessageId = data.getFirstMessageId();
        // Only the first-id argument is bound here, and it is null when no message is known yet.
        loadPageNoChecks(
                context,
                firstMessageId != null ? firstMessageId.toString() : null,
                null,
                (hasMore, throwable) -> {
                    // This runs on failure too, where hasMore is null, so a failed load leaves
                    // older-page loads possible.
                    m_isLoadingPrevious = false;

                    if (throwable != null) {
                        data.m_error = throwable;
                        forceViewUpdates(context, m_clanChatFragment.<ClanChatFragmentModel>getModel());
                    }

                    // A null hasMore, from a failure or a null result, keeps the previous
                    // hasMoreBefore value.
                    if (hasMore != null) {
                        data.setHasMoreBefore(hasMore);
                    }
                },
                "LoadPreviousPage");
    }

    public void loadNextPage() {
        final Context context = m_clanChatFragment.getContext();
        if ((context == null) || m_isLoadingNext) { return; }

        m_isLoadingNext = true;

        final ClanChatFragmentModel model = m_clanChatFragment.getModel();
        final Long lastMessageId = model.dataClanChat.getLastMessageId();
        // The error is cleared before the request and overwritten with the outcome in the
        // callback. A successful newer-page load therefore also wipes an error left by a failed
        // older-page load.
        model.dataClanChat.m_error = null;
        loadPageNoChecks(
                context,
                null,
                lastMessageId != null ? lastMessageId.toString() : null,
                (hasMore, throwable) -> {
                    m_isLoadingNext = false;

                    model.dataClanChat.m_error = throwable;

                    if (throwable != null) {
                        // Views are forced only on failure; on success addToResultsAndDispatch
                        // notifies the listener instead.
                        forceViewUpdates(context, model);
                    }
                },
                "LoadNextPage");
    }

    //////////////////////////////////////////////////////////////////////////
    // Private methods
    //////////////////////////////////////////////////////////////////////////

    private void loadPageNoChecks(final Context context, String firstMessageId, String lastMessageId, final PageLoadListener listener, String loaderName) {
        // The page number is fixed at 1 and the format at plain, so the two id arguments alone
        // pick the window. The observable passes through unchanged, and loaderName keeps the two
        // directions' loaders apart.
        m_clanChatFragment.<BnetMessageSearchResult>startLoaderAuto(
                args -> RxBnetServiceMessage.GetConversationThreadV3(context, m_conversationId, 1, BnetTemplateFormat.Plain, firstMessageId, lastMessageId),
                observable -> observable,
                result -> {
                    // The page callback runs before the merge, so flags and hasMoreBefore are
                    // already updated when onConversationUpdated fires; a null result merges
                    // nothing.
                    listener.onPageLoad(result != null ? result.getHasMore() : null, null);
                    addToResultsAndDispatch(context, result);
                },
                failure -> {
                    listener.onPageLoad(null, failure);
                },
                loaderName);
    }

    private void addToResultsAndDispatch(final Context context, BnetMessageSearchResult result) {
        // Reads the model at callback time rather than capturing it at request time.
        final DataClanChat data = m_clanChatFragment.<ClanChatFragmentModel>getModel().dataClanChat;
        data.addResults(context, result);
        m_listener.onConversationUpdated(data);
    }

}
