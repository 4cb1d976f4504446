package com.valdelor.bungiemobile.experiences.clan;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClans;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMemberApplication;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetUnreadConversationCountResult;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * State for the clan screen: the loaded group, the pending-member count, the clan chats and the
 * unread conversation ids.
 */
public class ClanFragmentModel extends RxFragmentAutoModel {

    public final List<BnetGroupOptionalConversation> m_clanChats = new ArrayList<>();
    public BnetGroupResponse                       m_groupResponse;
    private int                                    m_numPendingMembers;
    public DataLoginSessionClans                   m_clans;

    private BnetUnreadConversationCountResult      m_conversationCount;
    private Set<String>                            m_unreadConversationIds;
    private DataLoginSessionClans                  m_dataLoginSessionClansData;

    public int getNumPendingMembers() {
        return m_numPendingMembers;
    }

    public void updatePendingMemberships(BnetSearchResultGroupMemberApplication result) {
        // A null result counts as no pending members.
        if (result == null || result.getUseTotalResults() == null) {
            m_numPendingMembers      = 0;
        } else {
            m_numPendingMembers      = result.getTotalResults();
        }
    }

    public void updateGroup(StatefulData<BnetGroupResponse> data) {
        m_groupResponse = data.data;
    }

    public void handleGetGroupFailure(RxConnectionDataListener.ConnectionFailure failure) {
        // A failed fetch drops any previously loaded group, so getClan returns null afterwards.
        m_groupResponse = null;
    }

    public void updateClans(DataLoginSessionClans clans) {
        m_dataLoginSessionClansData = clans;
    }

    public DataLoginSessionClans getDataLoginSessionClansData() {
        return m_dataLoginSessionClansData;
    }

    /**
     * Returns the loaded group only when its id matches the given id, ignoring case. A null id or
     * any other id gives null.
     */
    public BnetGroupV2 getClan(String id) {
        final BnetGroupV2 group;
        if (id == null) {
            group = null;
        } else if (m_groupResponse != null && m_groupResponse.getDetail() != null && id.equalsIgnoreCase(m_groupResponse.getDetail().getGroupId())) {
            group = m_groupResponse.getDetail();
        } else {
            group = null;
        }
        return group;
    }

    public void updateUnreadConversations(final Set<String> groupIds) {
        m_unreadConversationIds = groupIds;
    }

    public void clearUnread(String groupId) {
        if (m_conversationCount != null && groupId != null) {
            m_conversationCount.getUnreadConversations().remove(groupId);
        }
    }

    public boolean hasUnreadConversations() {
        // A null set and an empty set both count as no unread conversations.
        return m_unreadConversationIds != null && m_unreadConversationIds.size() > 0;
    }

    public void updateOptionalConversations(List<BnetGroupOptionalConversation> optionalConversations) {
        // The list is always cleared first, so a null argument leaves no chats rather than keeping
        // the old ones.
        m_clanChats.clear();
        if (optionalConversations != null) {
            m_clanChats.addAll(optionalConversations);
        }
    }
}
