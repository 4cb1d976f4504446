/*
 * Holds the data and network requests behind one message conversation screen as fragment state,
 * apart from the fragment itself. Public request methods start platform calls for the conversation
 * header, pages of its thread, a reply, a new conversation or a mute, and keep each call's
 * registered id so a second call of the same kind is refused while one is active. The listener
 * callbacks merge results into shared fields (conversation, sorted messages, invitations, page
 * counter) and then pass a summary to the attached fragment through MessageListener. Creating a
 * conversation chains into a thread request, and the completion of that request is also reported
 * as a sent reply.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.util.Log;

import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.messages.datamodel.BnetMessageConversationDetailWithUsers;
import com.valdelor.bungiemobile.experiences.profile.fragments.ProfileUtils;
import com.valdelor.bungiemobile.misc.MessageComparator;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetCreateConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetSaveMessageForConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestIgnore;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements a listener for every request kind it starts, so each service call is given this
 * object as its callback target.
 */
public class MessagesDetailFragmentState extends TorrinoFragmentState implements
        BnetServiceRequestMessage.GetConversationByIdV2.Listener,
        BnetServiceRequestMessage.GetConversationWithMemberIdV2.Listener,
        BnetServiceRequestMessage.GetConversationThreadV3.Listener,
        BnetServiceRequestMessage.SaveMessageV3.Listener,
        BnetServiceRequestMessage.CreateConversation.Listener,
        BnetServiceRequestIgnore.IgnoreItem.Listener {
    private final static String TAG = MessagesDetailFragmentState.class.getSimpleName();
    /**
     * Number of messages asked for per thread page, sent as a string next to the page number.
     */
    private static final int PAGE_SIZE = 10;

    private BnetMessageConversationDetailWithUsers m_conversation;
    /**
     * Users whose mute request is still pending, keyed by membership id. The ignore callbacks use
     * the request body's item id to recover the full user object from this map.
     */
    private LongSparseArray<BnetGeneralUser> m_muteUserRequestIds;
    /**
     * Registered ids of the latest request of each kind. Each request method checks
     * isServiceRequestActive on its own id before starting another request of that kind.
     */
    private int m_getConversationRequestId;
    private int m_getThreadRequestId;
    /**
     * Set only by the thread request chained from onCreateConversationSuccess, so the thread
     * callback can tell that request apart from ordinary paging.
     */
    private int m_getExistingThreadRequestId;
    private int m_sendMessageRequestId;
    private int m_createConversationRequestId;
    /**
     * Last thread page received. Page requests ask for this value plus one.
     */
    private int m_currentPage;
    private List<BnetMessage> m_messages;
    private HashMap<String, BnetInvitationResponseCodeDetail> m_invitations;

    private MessageListener m_messageListener;

    @Override
    protected void onCreateFragmentState() {

    }

    @Override
    protected void onDestroyFragmentState() {
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // The listener is taken only when the main fragment implements MessageListener. Otherwise
        // it stays null, and every callback below skips its notification.
        if (m_mainFragment instanceof MessageListener) {
            m_messageListener = (MessageListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        // Results that arrive while detached still update the fields, but no notification is sent,
        // so they are only visible through the getters afterwards.
        m_messageListener = null;
    }

    public void reset() {
        // Requests are cancelled before the fields are cleared. The page counter returns to 0 so
        // the next thread request asks for page 1. The pending mute map is left as it is.
        cancelAllServiceRequests();
        m_currentPage = 0;
        m_conversation = null;
        m_messages = null;
        m_invitations = null;
    }

    public BnetMessageConversationDetailWithUsers getConversation() {
        return m_conversation;
    }

    public void setConversation(BnetMessageConversationDetailWithUsers conversation) {
        m_conversation = conversation;
    }

    public List<BnetMessage> getMessages() {
        return m_messages;
    }

    public void addMessage(BnetMessage message) {
        if (m_messages == null) {
            m_messages = new ArrayList<>();
        }
        m_messages.add(message);
        // The whole list is re-sorted with MessageComparator after each insert, so the caller need
        // not place the message in order.
        Collections.sort(m_messages, new MessageComparator());
    }

    public BnetInvitationResponseCodeDetail getInvitation(String invitationId) {
        // Returns null both when no invitation is stored for the id and before any response has
        // supplied invitations.
        return m_invitations != null ? m_invitations.get(invitationId) : null;
    }

    public boolean requestConversation(Context context, String conversationId, String membershipId) {
        // Lookups by conversation id and by member share one request id, so only one conversation
        // fetch runs at a time. Returns false when a fetch is active, when context is null, or
        // when both ids are null.
        if (!isServiceRequestActive(m_getConversationRequestId)) {
            if (context != null) {
                boolean requestStarted = false;
                // conversationId takes precedence; membershipId is used only when no conversation
                // id is given.
                if (conversationId != null) {
                    BnetServiceRequestMessage.GetConversationByIdV2 request = new BnetServiceRequestMessage.GetConversationByIdV2(conversationId, null);
                    request.getConversationByIdV2(this, context);
                    m_getConversationRequestId = registerServiceRequest(request);
                    requestStarted = true;
                } else if (membershipId != null) {
                    BnetServiceRequestMessage.GetConversationWithMemberIdV2 request = new BnetServiceRequestMessage.GetConversationWithMemberIdV2(membershipId, null);
                    request.setYellAboutError(false);
                    request.getConversationWithMemberIdV2(this, context);
                    m_getConversationRequestId = registerServiceRequest(request);
                    requestStarted = true;
                } else {
                    Log.d(TAG, "Conversation Id wasn't set");
                }
                return requestStarted;
            }
        }
        return false;
    }

    public boolean requestNextThreadPage(Context context, String conversationId) {
        if (!isServiceRequestActive(m_getThreadRequestId)) {
            if (context != null) {
                // Asks for the page after the last one received: with m_currentPage at 0 the
                // request carries page "1" and size "10". The counter itself moves only in the
                // success callback.
                BnetServiceRequestMessage.GetConversationThreadV3 request = new BnetServiceRequestMessage.GetConversationThreadV3(conversationId, String.valueOf(m_currentPage + 1), String.valueOf(PAGE_SIZE));
                request.getConversationThreadV3(this, context);
                m_getThreadRequestId = registerServiceRequest(request);
                return true;
            }
        }
        return false;
    }

    public boolean requestSendReply(Context context, BnetSaveMessageForConversationRequest message) {
        // isSendingReply checks the same id, so the screen can see that a reply is still in
        // flight.
        if (!isServiceRequestActive(m_sendMessageRequestId)) {
            if (context != null) {
                BnetServiceRequestMessage.SaveMessageV3 request = new BnetServiceRequestMessage.SaveMessageV3(message);
                request.saveMessageV3(this, context);
                m_sendMessageRequestId = registerServiceRequest(request);
                return true;
            }
        }
        return false;
    }

    public boolean requestCreateConversation(Context context, BnetCreateConversationRequest createConversation) {
        // The same guard as the other request methods, written as one condition: a null context or
        // an active create request returns false.
        if (context != null && !isServiceRequestActive(m_createConversationRequestId)) {
            BnetServiceRequestMessage.CreateConversation request = new BnetServiceRequestMessage.CreateConversation(createConversation);
            request.createConversation(this, context);
            m_createConversationRequestId = registerServiceRequest(request);
            return true;
        }
        return false;
    }

    public boolean isSendingReply() {
        return isServiceRequestActive(m_sendMessageRequestId);
    }

    /**
     * Unlike the other requests, mutes are not limited to one at a time. The registered id is
     * dropped, and the user is instead remembered by membership id. If the same user is muted
     * twice before a reply, the second entry overwrites the first, so the second callback finds no
     * entry and reports a null user.
     */
    public boolean requestMuteUser(Context context, BnetGeneralUser user) {
        if (context != null) {
            BnetIgnoreItemRequest ignoreRequest = new BnetIgnoreItemRequest();
            ignoreRequest.ignoredItemType = BnetIgnoredItemType.User;
            ignoreRequest.ignoredItemId = user.membershipId;

            BnetServiceRequestIgnore.IgnoreItem request = new BnetServiceRequestIgnore.IgnoreItem(ignoreRequest);
            request.ignoreItem(this, context);
            registerServiceRequest(request);

            if (m_muteUserRequestIds == null) {
                m_muteUserRequestIds = new LongSparseArray<>();
            }
            m_muteUserRequestIds.put(Long.valueOf(user.membershipId), user);

            return true;
        }
        return false;
    }

    /**
     * GetConversationByIdV2
     */
    @Override
    public void onGetConversationByIdV2Success(BnetServiceRequestMessage.GetConversationByIdV2 request, BnetMessageConversationResponse bnetConversationV2) {
        // Both kinds of lookup end in the shared handler, which replaces m_conversation.
        onGetConversationSuccess(bnetConversationV2);
    }

    @Override
    public void onGetConversationByIdV2Failure(BnetServiceRequestMessage.GetConversationByIdV2 request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (m_messageListener != null) {
            m_messageListener.onGetConversationFailure();
        }
    }

    /**
     * GetConversationWithMemberIdV2
     */
    @Override
    public void onGetConversationWithMemberIdV2Success(BnetServiceRequestMessage.GetConversationWithMemberIdV2 request, BnetMessageConversationResponse bnetConversationV2) {
        onGetConversationSuccess(bnetConversationV2);
    }

    @Override
    public void onGetConversationWithMemberIdV2Failure(BnetServiceRequestMessage.GetConversationWithMemberIdV2 request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (m_messageListener != null) {
            // A failed lookup by member is passed on as onGetConversationSuccess with null rather
            // than as a failure callback.
            m_messageListener.onGetConversationSuccess(null);
        }
    }

    /**
     * GetConversationThreadV3
     */
    @Override
    public void onGetConversationThreadV3Success(BnetServiceRequestMessage.GetConversationThreadV3 request, BnetMessageSearchResult response) {
        Context context = getActivity();
        // Messages are kept only while an activity is present. The page counter advances only
        // with them, so a page dropped here is requested again.
        if (context != null) {
            // The page number is taken from the response's query rather than incremented, so the
            // counter follows the page the response reports.
            m_currentPage = response.query.currentPage;

            // An empty page leaves the list untouched, and m_messages stays null until some page
            // has results.
            if (response.results.size() > 0) {
                if (m_messages == null) {
                    m_messages = new ArrayList<>(response.results.size());
                }
                m_messages.addAll(response.results);
                Collections.sort(m_messages, new MessageComparator());
            }
        }

        // Users and invitations are merged even when no activity is present, unlike the messages
        // above. Users are added only if a conversation has already been loaded.
        if (m_conversation != null && response.users != null) {
            for (BnetGeneralUser user : response.users.values()) {
                m_conversation.addUser(user);
            }
        }
        if (response.invitationDetails != null) {
            if (m_invitations == null) {
                m_invitations = new HashMap<>();
            }
            m_invitations.putAll(response.invitationDetails);
        }

        if (m_messageListener != null) {
            m_messageListener.onGetConversationThreadSuccess(response.hasMore);
            // Only the thread request started after creating a conversation also reports a sent
            // reply, with true as its second argument. Ordinary paging reports only the thread
            // result, which carries the response's hasMore value.
            if (isServiceRequestEqualTo(m_getExistingThreadRequestId, request)) {
                m_messageListener.onSendReplySuccess(request.m_conversationId, true);
            }
        }
    }

    @Override
    public void onGetConversationThreadV3Failure(BnetServiceRequestMessage.GetConversationThreadV3 request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (m_messageListener != null) {
            m_messageListener.onGetConversationThreadFailure();
        }
    }

    /**
     * SaveMessageV3
     */
    @Override
    public void onSaveMessageV3Success(BnetServiceRequestMessage.SaveMessageV3 request, String conversationId) {
        if (m_messageListener != null) {
            // A saved reply passes false as the second argument, which separates it from the
            // create-conversation path.
            m_messageListener.onSendReplySuccess(conversationId, false);
        }
    }

    @Override
    public void onSaveMessageV3Failure(BnetServiceRequestMessage.SaveMessageV3 request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (m_messageListener != null) {
            m_messageListener.onSendReplyFailure();
        }
    }

    /**
     * CreateConversation
     */

    @Override
    public void onCreateConversationSuccess(BnetServiceRequestMessage.CreateConversation request, String conversationId) {
        // get the conversation info
        BnetServiceRequestMessage.GetConversationThreadV3 getExistingThreadRequest = new BnetServiceRequestMessage.GetConversationThreadV3(conversationId, String.valueOf(m_currentPage + 1), String.valueOf(PAGE_SIZE));
        // The new conversation is not reported as sent here. Its first thread page is fetched
        // under m_getExistingThreadRequestId, and the success callback of that request sends
        // onSendReplySuccess. The page asked for is m_currentPage plus one, which is page 1 after
        // reset.
        getExistingThreadRequest.getConversationThreadV3(this, getActivity());
        m_getExistingThreadRequestId = registerServiceRequest(getExistingThreadRequest);
    }

    @Override
    public void onCreateConversationFailure(BnetServiceRequestMessage.CreateConversation request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (m_messageListener != null) {
            // A failure to create the conversation reaches the fragment as a failed reply.
            m_messageListener.onSendReplyFailure();
        }
    }

    /**
     * IgnoreItem
     */

    @Override
    public void onIgnoreItemSuccess(BnetServiceRequestIgnore.IgnoreItem request, BnetIgnoreDetailResponse bnetIgnoreDetailResponse) {
        BnetGeneralUser user = null;
        // The request body's ignoredItemId matches the key stored by requestMuteUser, so the
        // pending entry is removed and its user recovered. If nothing matches, user stays null and
        // is still passed to the listener.
        int index = m_muteUserRequestIds.indexOfKey(Long.valueOf(request.m_postBody.ignoredItemId));
        if (index >= 0) {
            user = m_muteUserRequestIds.valueAt(index);
            m_muteUserRequestIds.removeAt(index);
        }
        if (user != null) {
            // The muted user's cached profile entry is removed from AppCache, looked up by
            // ProfileUtils.getUserCacheKey.
            AppCache.remove(ProfileUtils.getUserCacheKey(user.membershipId), getActivity());
        }
        if (m_messageListener != null) {
            m_messageListener.onMuteUserSuccess(user);
        }
    }

    @Override
    public void onIgnoreItemFailure(BnetServiceRequestIgnore.IgnoreItem request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        BnetGeneralUser user = null;
        // Failure clears the pending entry the same way, so a retry must go through
        // requestMuteUser again.
        int index = m_muteUserRequestIds.indexOfKey(Long.valueOf(request.m_postBody.ignoredItemId));
        if (index >= 0) {
            user = m_muteUserRequestIds.valueAt(index);
            m_muteUserRequestIds.removeAt(index);
        }
        if (m_messageListener != null) {
            m_messageListener.onMuteUserFailure(user);
        }

    }

    /**
     * Utility functions
     */

    private void onGetConversationSuccess(BnetMessageConversationResponse conversationResponse) {
        // The response's participants and detail are copied into a BnetMessageConversationDetail,
        // which is then wrapped with the response's users and group. The previous m_conversation
        // is replaced, not merged.
        BnetMessageConversationDetail conversationDetail = new BnetMessageConversationDetail();
        conversationDetail.participants = conversationResponse.participants;
        conversationDetail.detail = conversationResponse.detail;
        BnetGroup group = conversationResponse.group;

        m_conversation = new BnetMessageConversationDetailWithUsers(conversationDetail, conversationResponse.users, group);

        BnetInvitationResponseCodeDetail invitation = conversationResponse.invitationDetail;
        // An invitation is kept only if it carries an id, because the id is the key getInvitation
        // looks up.
        if (invitation != null && invitation.invitationId != null) {
            if (m_invitations == null) {
                m_invitations = new HashMap<>();
            }
            m_invitations.put(invitation.invitationId, invitation);
        }

        if (m_messageListener != null) {
            m_messageListener.onGetConversationSuccess(m_conversation);
        }
    }

    /**
     * Callbacks to the attached fragment. onGetConversationThreadSuccess is given the response's
     * hasMore flag. onSendReplySuccess gets true when the reply came from creating a conversation
     * and false for a saved reply. The mute callbacks may receive null when no pending user
     * matched.
     */
    public interface MessageListener {
        void onGetConversationSuccess(BnetMessageConversationDetailWithUsers messageConversation);

        void onGetConversationFailure();

        void onGetConversationThreadSuccess(boolean isFromPartialConversation);

        void onGetConversationThreadFailure();

        void onSendReplySuccess(String conversationId, boolean isFromPartialConversation);

        void onSendReplyFailure();

        void onMuteUserSuccess(BnetGeneralUser user);

        void onMuteUserFailure(BnetGeneralUser user);
    }

}
