/*
 * Keeps the paged list of message conversations, and a pending leave request, as fragment state.
 * requestNextPage fetches the page after m_currentPage. Its success callback merges invitations,
 * wraps each conversation with the response's users and owning group, appends it, re-sorts the
 * list and reports whether more pages exist. leaveConversation records which conversation is being
 * left, so the callbacks can remove it from the list and report its id. Results go to the main
 * fragment only while it is attached and implements ConversationListener.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.messages.datamodel.BnetMessageConversationDetailWithUsers;
import com.valdelor.bungiemobile.misc.ConversationComparator;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.entities.BnetEntityType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversation;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessagesFragmentState extends TorrinoFragmentState implements
        BnetServiceRequestMessage.GetConversationsV4.Listener,
        BnetServiceRequestMessage.LeaveConversation.Listener {
    /**
     * Number of conversation pages received so far; the next request asks for this value plus one.
     */
    private int m_currentPage = 0;
    private int m_getConversationRequestId;
    private List<BnetMessageConversationDetailWithUsers> m_conversations;
    private HashMap<String, BnetInvitationResponseCodeDetail> m_invitations;     // Map of invitation id to invitationDetails
    private ConversationListener m_conversationListener;
    private int m_leaveConversationRequestId;
    /**
     * Id passed to the last accepted leaveConversation call. The leave callbacks use it to find
     * the conversation and to report it.
     */
    private String m_leaveConversationId;

    public List<BnetMessageConversationDetailWithUsers> getConversations() {
        return m_conversations;
    }

    /**
     * Replaces an entry with the same conversationId, or appends when there is none, then re-sorts
     * with ConversationComparator. Adding the same conversation twice therefore leaves a single
     * copy.
     */
    public void addConversation(BnetMessageConversationDetailWithUsers conversation) {
        if (m_conversations == null) {
            m_conversations = new ArrayList<>();
        }
        boolean foundConversation = false;
        for (int i = 0; i < m_conversations.size(); ++i) {
            if (m_conversations.get(i).detail.conversationId.equals(conversation.detail.conversationId)) {
                m_conversations.set(i, conversation);
                foundConversation = true;
                break;
            }
        }
        if (!foundConversation) {
            m_conversations.add(conversation);
        }
        Collections.sort(m_conversations, new ConversationComparator());
    }

    public BnetInvitationResponseCodeDetail getInvitation(String invitationId) {
        return m_invitations != null ? m_invitations.get(invitationId) : null;
    }

    @Override
    protected void onCreateFragmentState() {

    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // The listener is set only when the main fragment implements ConversationListener;
        // otherwise the callbacks skip notifying.
        if (m_mainFragment instanceof ConversationListener) {
            m_conversationListener = (ConversationListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_conversationListener = null;
    }

    public boolean requestNextPage(Context context, int adapterId, int adapterSection) {
        if (!isServiceRequestActive(m_getConversationRequestId)) {
            if (context != null) {
                BnetServiceRequestMessage.GetConversationsV4 request = new BnetServiceRequestMessage.GetConversationsV4(
                        String.valueOf(m_currentPage + 1),
                        null);
                request.getConversationsV4(this, context);
                // The adapter id and section are registered with the request, and
                // setLoadableAdapterHasMore later receives that request.
                m_getConversationRequestId = registerServiceRequest(request, adapterId, adapterSection);
                return true;
            }
        }
        return false;
    }

    public boolean isLoadingConversation() {
        return isServiceRequestActive(m_getConversationRequestId);
    }

    public boolean leaveConversation(Context context, String conversationId) {
        // Only one leave runs at a time. A call while one is active returns false and leaves
        // m_leaveConversationId unchanged.
        if (!isServiceRequestActive(m_leaveConversationRequestId)) {
            if (context != null) {
                BnetServiceRequestMessage.LeaveConversation request = new BnetServiceRequestMessage.LeaveConversation(conversationId);
                request.leaveConversation(this, context);
                m_leaveConversationRequestId = registerServiceRequest(request);
                m_leaveConversationId = conversationId;
                return true;
            }
        }
        return false;
    }

    public boolean isLeavingConversation() {
        return isServiceRequestActive(m_leaveConversationRequestId);
    }

    /**
     * Clears the list, the invitations and the page counter, so the next requestNextPage asks for
     * page 1. The pending leave id is kept.
     */
    public void reset() {
        cancelAllServiceRequests();
        m_currentPage = 0;
        m_conversations = null;
        m_invitations = null;
    }

    @Override
    public void onGetConversationsV4Success(BnetServiceRequestMessage.GetConversationsV4 request, BnetMessageConversationSearchResult conversationResponse) {
        // The counter advances by one on each success instead of taking the page number from the
        // response.
        m_currentPage++;

        Map<String, BnetInvitationResponseCodeDetail> invitations = conversationResponse.invitationDetails;
        if (invitations != null) {
            if (m_invitations == null) {
                m_invitations = new HashMap<>();
            }
            m_invitations.putAll(invitations);
        }

        List<BnetMessageConversationDetail> conversations = conversationResponse.results;
        if (conversations != null) {
            if (m_conversations == null) {
                m_conversations = new ArrayList<>(conversationResponse.results.size());
            }
            for (BnetMessageConversationDetail conversationDetail : conversationResponse.results) {
                BnetMessageConversation conversation = conversationDetail.detail;
                BnetGroup group;
                // A group is looked up only for conversations owned by a group with a non-null
                // owner id; all other conversations get a null group.
                if (conversation.ownerEntityType == BnetEntityType.Group && conversation.ownerEntityId != null) {
                    group = conversationResponse.groups.get(conversation.ownerEntityId);
                } else {
                    group = null;
                }
                BnetMessageConversationDetailWithUsers conversationDetailWithUsers = new BnetMessageConversationDetailWithUsers(conversationDetail, conversationResponse.users, group);
                // Page rows are appended without the id matching done by addConversation. The
                // whole list is then sorted once per page.
                m_conversations.add(conversationDetailWithUsers);
            }
            Collections.sort(m_conversations, new ConversationComparator());
        }

        if (m_conversationListener != null) {
            m_conversationListener.onGetConversationSuccess();
        }
        // A null hasMore counts as false when it is reported for the request's adapter.
        setLoadableAdapterHasMore(request, conversationResponse.hasMore != null && conversationResponse.hasMore);
    }

    @Override
    public void onGetConversationsV4Failure(BnetServiceRequestMessage.GetConversationsV4 request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (m_conversationListener != null) {
            m_conversationListener.onGetConversationFailure();
        }
    }

    @Override
    public void onLeaveConversationSuccess(BnetServiceRequestMessage.LeaveConversation request, Integer result) {
        // The first conversation whose id equals m_leaveConversationId is removed. The listener is
        // given that id even when no entry matched.
        Iterator<BnetMessageConversationDetailWithUsers> itr = m_conversations.iterator();
        while (itr.hasNext()) {
            BnetMessageConversationDetailWithUsers conversation = itr.next();
            if (conversation.detail.conversationId.equals(m_leaveConversationId)) {
                itr.remove();
                break;
            }
        }
        if (m_conversationListener != null) {
            m_conversationListener.onLeaveConversationSuccess(m_leaveConversationId);
        }
    }

    @Override
    public void onLeaveConversationFailure(BnetServiceRequestMessage.LeaveConversation request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (m_conversationListener != null) {
            // Failure leaves the list untouched and reports the id that was being left.
            m_conversationListener.onLeaveConversationFailure(m_leaveConversationId);
        }
    }

    /**
     * Callbacks to the main fragment. The success callback for a page carries no data, so the list
     * is read through getConversations.
     */
    public interface ConversationListener {
        void onGetConversationSuccess();

        void onGetConversationFailure();

        void onLeaveConversationSuccess(String conversationId);

        void onLeaveConversationFailure(String conversationId);
    }
}
