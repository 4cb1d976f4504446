/*
 * Gathers pages of conversation search results into one sorted list, and tracks the unread count
 * and the id of the last conversation left. onPageLoadComplete turns each result entry into a
 * Conversation. It looks up the owning group only for group-owned conversations and finds the
 * invitation detail by invitation id. It then re-sorts the whole list with ConversationComparator.
 * leaveConversation finds a conversation by id through getConversationIndex and removes it.
 * prepareForRefresh empties the list and the unread count so the next page starts a fresh list.
 */
package com.valdelor.bungiemobile.experiences.messages.model;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;
import com.valdelor.bungiemobile.misc.ConversationComparator;
import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversation;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationDetail;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageConversationSearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ConversationsModel extends PagingLoaderModel {
    /**
     * Defines the list order. It is applied again after every page, not only to the new entries.
     */
    final ConversationComparator m_comparator = new ConversationComparator();

    private final List m_conversations = new ArrayList();
    private String m_leaveConversationId = null;

    private Integer m_conversationsPageLoading = null;

    private Integer m_unreadConversationCount;
    public void setUnreadConversationCount(Integer m_unreadConversationCount) {
        this.m_unreadConversationCount = m_unreadConversationCount;
    }

    /**
     * Results are appended to those from earlier pages, not put in their place. Nothing here
     * filters out a conversation that arrives on two pages.
     */
    public void onPageLoadComplete( BnetMessageConversationSearchResult result ) {
        if (null != m_conversationsPageLoading) {
            m_conversationsPageLoading = null;
        }

        // A null result only clears the loading marker. The list and the unread count stay as they
        // were.
        if (result != null) {
            final Map users = result.getUsers();
            final Map invitationDetails = result.getInvitationDetails();
            final Map groups = result.getGroups();

            final List resultList = result.getResults();
            for( final Object resultObject : resultList ) {
                final BnetMessageConversationDetail detail = (BnetMessageConversationDetail)resultObject;
                final BnetMessageConversation conversation = detail.getDetail();

                List participants = detail.getParticipants();

                // Entries with no conversation or no participant list are dropped without notice.
                if (conversation != null && participants != null) {
                    BnetEntityType ownerEntityType = conversation.getOwnerEntityType();
                    String ownerEntityId = conversation.getOwnerEntityId();

                    BnetGroupV2 group = null;
                    // Other owner entity types leave the group null.
                    if (ownerEntityType == BnetEntityType.Group) {
                        group = (BnetGroupV2)groups.get(ownerEntityId);
                    }

                    String invitationId = conversation.getInvitationId();
                    // An invitation id with no entry in the map gives a null invitation detail.
                    BnetInvitationResponseCodeDetail invitationDetail = (BnetInvitationResponseCodeDetail) invitationDetails.get(invitationId);

                    final Conversation convo = new Conversation(conversation, participants, users, group, invitationDetail);
                    m_conversations.add(convo);
                }
            }

            // Sorting the whole list after appending merges the new page into a single ordering,
            // not page-by-page order.
            this.sortConversations();

            // Overwrites the count with the latest page's value.
            this.setUnreadConversationCount(result.getUnreadCount());
        }
    }

    /**
     * Scans the whole list without stopping at a match, so when ids repeat, the last matching
     * position wins. A null id or no match returns -1. Example: ids [a, b, a] searched for "a"
     * gives 2.
     */
    public int getConversationIndex( final String conversationId ) {
        int index = -1;
        int count = 0;

        if (conversationId != null) {
            for (final Object convo : m_conversations) {
                final Conversation conversation = (Conversation)convo;

                if (conversation.detail.getConversationId() != null && conversation.detail.getConversationId().equals(conversationId)) {
                    index = count;
                }
                count ++;
            }
        }

        return index;
    }

    /**
     * Returns the live list, so callers see later sorts, appends and removals.
     */
    public List getConversations() {
        return m_conversations;
    }

    public int getConversationCount() {
        return m_conversations.size();
    }

    public void leaveConversation(String conversationId) {
        int index = getConversationIndex(conversationId);
        final int count = getConversationCount();

        // A missing id gives index -1, which fails this check, so unknown ids leave the list and
        // m_leaveConversationId unchanged.
        if( ( index >= 0 ) && ( index < count ) ) {
            // leaving is treated just like a deletion
            m_conversations.remove( index );

            // Only the most recent successful leave is remembered.
            m_leaveConversationId = conversationId;
        }
    }

    public String getLeaveConversationId() {
        return m_leaveConversationId;
    }

    private void sortConversations() {
        Collections.sort(m_conversations, m_comparator);
    }

    @Override
    public void prepareForRefresh() {
        // m_leaveConversationId is not reset and survives a refresh.
        m_conversations.clear();
        m_unreadConversationCount = null;
    }
}
