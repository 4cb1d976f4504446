/*
 * Holds the state of one message thread: its Conversation and users, a sorted list of loaded
 * messages kept free of duplicate ids, and paging counters. Every constructor starts from an empty
 * conversation seeded with the signed-in user, then records what is known as a MessagesModelState.
 * onPageLoadSuccess merges users first so authors resolve, drops placeholder messages, skips ids
 * already seen and re-sorts in descending dateSent order. Create and send callbacks set the
 * conversation id once the server supplies one, and from then on isNewConversation returns false.
 */
package com.valdelor.bungiemobile.experiences.messages.model;

import android.content.Context;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.experiences.messages.fragments.MessagesFragment;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitation;
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversation;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageConversationResponse;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageSearchResult;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessagesModel extends RxFragmentAutoModel {
    private static final String TAG = "MessagesModel";
    /**
     * HasConversationId is set after setConversationId, HasConversation after setConversation,
     * HasTargetUser by the user constructor, and NewConversation otherwise.
     */
    public enum MessagesModelState {
        HasConversationId,
        HasConversation,
        HasTargetUser,
        NewConversation
    }

    private final MessageComparator m_messageComparator = new MessageComparator();

    private final List m_messages = new ArrayList();
    /**
     * Mirrors the ids of messages added to m_messages, so duplicate checks are constant-time.
     * clear empties both sets together.
     */
    private final Set m_messageIds = new HashSet();

    private Conversation m_conversation;
    private MessagesModelState m_state = MessagesModelState.NewConversation;

    /**
     * Number of successful page loads. getPageToLoad adds one, so 0 before any load requests page
     * 1, and after two loads it requests page 3.
     */
    private int m_pagesLoaded = 0;
    private Integer m_pageLoading = null;
    private boolean m_hasMore = false;

    public MessagesModel(final String conversationId, final Context context) {
        setConversationId(conversationId, context);
    }

    /**
     * The new conversation has no id yet. With the signed-in user plus this user in the map,
     * getTargetUser returns this user.
     */
    public MessagesModel(BnetGeneralUser user, final Context context) {
        m_conversation = getEmptyConversation( context );

        addUser( user );

        m_state = MessagesModelState.HasTargetUser;
    }

    public MessagesModel(Context context) {
        m_conversation = getEmptyConversation( context );
    }

    /**
     * Builds a new conversation from scratch, dropping any users added so far except the signed-in
     * user, then stores the id on the new detail.
     */
    private void setConversationId(String conversationId, final Context context) {
        m_conversation = getEmptyConversation( context );

        m_conversation.detail.setConversationId( conversationId );
        m_state = MessagesModelState.HasConversationId;
    }

    /**
     * If the login session has no user detail or no user, the users map starts empty.
     */
    private static Conversation getEmptyConversation(final Context context) {
        BnetMessageConversation conversation = new BnetMessageConversation();

        Map users = new HashMap();

        final BnetUserDetail bnetUserDetail = BnetApp.get(context).loginSession().getUserComponent().getUserDetail();
        if( bnetUserDetail != null ) {
            final BnetGeneralUser user = bnetUserDetail.getUser();

            if( user != null ) {
                users.put( user.getMembershipId(), user );
            }
        }

        // Uses the constructor that keeps the given map, so addUser writes straight into this map.
        return new Conversation(conversation, users, null, null);
    }

    public void onPageLoadSuccess(BnetMessageSearchResult result) {
        // Counted before parsing, so even a result with no entries moves the next page number
        // forward.
        m_pagesLoaded++;
        m_pageLoading = null;

        // Users are merged before messages so that getUser below can find authors who arrive in
        // this same page.
        final Map users = result.getUsers();
        if( users != null ) {
            addUsers( users );
        }

        final Map invitations = result.getInvitationDetails();

        clearOutFakeMessages(); // If there's any fake messages, get rid of them

        final List resultList = result.getResults();
        if( resultList != null ) {
            for( Object resultObject: resultList ) {
                final BnetMessage bnetMessage = (BnetMessage) resultObject;

                // The author is null when the sender is not among the conversation's users.
                final BnetGeneralUser user = m_conversation.getUser( bnetMessage.getMemberFromId() );

                final String invitationId = bnetMessage.getInvitationId();
                // Null when the result has no invitation map or the message carries no invitation
                // id.
                final BnetInvitationResponseCodeDetail invitation =
                        (invitations != null && invitationId != null) ?
                        (BnetInvitationResponseCodeDetail) invitations.get(invitationId) :
                        null;

                // Ids already seen, from earlier pages or from local inserts, are skipped, so
                // loading a page again adds no duplicates.
                if( containsMessage( bnetMessage.getMessageId() ) == false ) {
                    final Message message = new Message( bnetMessage, user, invitation );

                    m_messages.add( message );
                    m_messageIds.add( bnetMessage.getMessageId() );
                }
            }
        }

        // Re-sorts every message, earlier pages included, not just this page.
        this.sortMessages();

        // A null hasMore is treated as false.
        m_hasMore = result.getHasMore() != null && result.getHasMore() == true;
    }

    public void addUsers(Map users) {
        addUsers( users.values() );
    }

    /**
     * An existing entry with the same membership id is overwritten.
     */
    public void addUsers(Collection values) {
        for( Object userObject : values ) {
            final BnetGeneralUser user = (BnetGeneralUser)userObject;
            m_conversation.users.put( user.getMembershipId(), user );
        }
    }

    public boolean containsMessage( final String messageId ) {
        return m_messageIds.contains( messageId );
    }

    public List getMessages() {
        return m_messages;
    }

    public int getPageToLoad() {
        return m_pagesLoaded + 1;
    }

    public Conversation getConversation() {
        return m_conversation;
    }

    /**
     * Replaces the conversation and its users map as a whole. Loaded messages and paging counters
     * are left as they are.
     */
    public void setConversation(Conversation conversation) {
        m_conversation = conversation;
        m_state = MessagesModelState.HasConversation;
    }

    public void onCreateConversationSuccess(String conversationId, final Context context) {
        setConversationId( conversationId, context );
    }

    public void onCreateConversationFailure() {
    }

    public String getConversationId() {
        return m_conversation.detail.getConversationId();
    }

    /**
     * Resets paging so getPageToLoad returns 1 again. The conversation and m_hasMore are kept.
     */
    public void clear() {
        m_messages.clear();
        m_messageIds.clear();
        m_pageLoading = null;
        m_pagesLoaded = 0;
    }

    public void addUser(BnetGeneralUser user) {
        m_conversation.users.put( user.getMembershipId(), user );
    }

    public void onSendMessageSuccess( final String conversationId, final Context context) {
        // If we don't know the conversation Id, set it using the conversationId sent from the server.
        if( getConversationId() == null && conversationId != null ) {
            // setConversationId rebuilds the conversation, so any users added apart from the
            // signed-in user are dropped here.
            setConversationId( conversationId, context );
        }
    }

    public void onSendMessageFailure() {
    }

    /**
     * Removes matching messages from the list only; their id stays in m_messageIds. Every message
     * must have a non-null id, because equals is called on it.
     */
    private void clearOutFakeMessages() {
        final Iterator iterator = m_messages.iterator();
        while( iterator.hasNext() ) {
            final Message message = (Message)iterator.next();
            if( message.detail.getMessageId().equals( MessagesFragment.FAKE_MESSAGE_ID ) ) {
                iterator.remove();
            }
        }
    }

    /**
     * Adds at the front without sorting. The list is re-sorted on the next page load.
     */
    public void insertSendingMessage( final Message message ) {
        m_messages.add( 0, message );
        m_messageIds.add( message.detail.getMessageId() );
    }

    private void sortMessages() {
        Collections.sort( m_messages, m_messageComparator );
    }

    public String getTargetUserMembershipId(final Context context) {
        final BnetGeneralUser targetUser = getTargetUser(context);
        if( targetUser == null ) {
            return null;
        }
        return targetUser.getMembershipId();
    }

    /**
     * Only a two-user conversation has a target: the user whose membership id differs from the
     * signed-in one. Example: users {me, X} returns X. One or three users, or no signed-in
     * membership id, give null.
     */
    public BnetGeneralUser getTargetUser(final Context context) {
        final String currentMembershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();
        final Map users = m_conversation.users;
        if( users.size() == 2 && currentMembershipId != null ) {
            for( Object value : users.values() ) {
                final BnetGeneralUser user = (BnetGeneralUser)value;

                if( currentMembershipId.equals( user.getMembershipId() ) == false ) {
                    return user;
                }
            }
        }

        return null;
    }

    public boolean hasMore() {
        return m_hasMore;
    }

    /**
     * Sorts by dateSent descending, since right is compared to left. A pair missing either date
     * compares as equal and logs a warning. Collections.sort is stable, so such messages keep
     * their relative order.
     */
    public class MessageComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            // Bridges the raw Comparator interface to the typed overload below.
            return compare((Message)lhs, (Message)rhs);
        }

        public int compare(Message left, Message right) {
            if( left.detail.getDateSent() != null && right.detail.getDateSent() != null ) {
                return right.detail.getDateSent().compareTo(left.detail.getDateSent());
            } else {
                // Without both dates the order can't be determined
                Logger.w( TAG, "Message did not have date sent property, list will not be properly sorted" );
                return 0;
            }
        }
    }

    /**
     * True until a conversation id is known. The id can come from the id constructor,
     * onCreateConversationSuccess, onSendMessageSuccess or setConversation.
     */
    public boolean isNewConversation() {
        return getConversationId() == null;
    }

    /**
     * Updates the given detail object in place, so any Message holding that same object shows the
     * new status. It clears the response code and sets canRespond to false so no second response
     * is offered.
     */
    public void onReviewInvitationSuccess(Message message, BnetInvitationResponseCodeDetail invitationDetail, BnetInvitation invitation) {
        invitationDetail.setResolutionStatus(invitation.getResolutionStatus());
        invitationDetail.setResponseMessage(invitation.getResponseMessage());
        invitationDetail.setResponseCode(null);
        invitationDetail.setCanRespond(Boolean.FALSE);
        invitationDetail.setHasExpired(invitation.isExpired());
    }

    /**
     * Stores the error on the message itself for display. The invitation detail is left as it was.
     */
    public void onReviewInvitationFailure(Message message, String errorMessage) {
        message.invitationReviewErrorMessage = errorMessage;
    }

    /**
     * A null response leaves the current conversation and state unchanged.
     */
    public void handleGetConversation(BnetMessageConversationResponse conversationResponse) {
        if (conversationResponse != null) {
            Conversation conversation = new Conversation(conversationResponse);
            setConversation(conversation);
        }
    }
}
