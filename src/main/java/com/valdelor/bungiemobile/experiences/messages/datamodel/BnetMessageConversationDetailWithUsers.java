package com.valdelor.bungiemobile.experiences.messages.datamodel;

import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationMember;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** This model class is for both BnetMessageConversationDetail and the id-to-user map that comes along with it. */
public class BnetMessageConversationDetailWithUsers extends BnetMessageConversationDetail {
    private Map<String, BnetGeneralUser> m_users;
    private BnetGroup m_group;

    /**
     * Immediately maps the provided user map to this conversation.
     */
    public BnetMessageConversationDetailWithUsers(BnetMessageConversationDetail conversationDetail, Map<String, BnetGeneralUser> responseUsers, BnetGroup group) {
        // detail and participants are shared with conversationDetail, not copied. addUser
        // therefore also grows the source's participants list.
        detail = conversationDetail.detail;
        participants = conversationDetail.participants;
        m_group = group;

        // participants must be non-null. Capacity is one slot per participant, e.g. 3 members
        // gives an initial capacity of 3.
        m_users = new HashMap<String, BnetGeneralUser>(participants.size());

        // With no response map, the user map stays empty. Only participants found in the response
        // get an entry; any others return null from getUser.
        if (responseUsers != null) {
            for (BnetMessageConversationMember member : participants) {
                final BnetGeneralUser user = responseUsers.get(member.membershipId);
                if (user != null) {
                    m_users.put(member.membershipId, user);
                }
            }
        }
    }

    /**
     * Adds the user to this conversation's participants and user map.
     */
    public void addUser(BnetGeneralUser user) {
        // Duplicates are not checked: adding an existing user appends a second participant, while
        // the map entry is overwritten.
        final BnetMessageConversationMember member = new BnetMessageConversationMember();
        member.membershipId = user.membershipId;
        member.isDeleted = false;

        participants.add(member);
        m_users.put(user.membershipId, user);
    }


    /**
     * Retrieves the user with the given ID, or null if the user doesn't exist in this conversation.
     */
    public BnetGeneralUser getUser(String userId) {
        return m_users.get(userId);
    }

    /**
     * Returns a collection of users, @see Map#values
     */
    public Collection<BnetGeneralUser> getUserList() {
        // A live view of the map, so it reflects users added later; it is not a snapshot.
        return m_users.values();
    }

    /**
     * Retrieves the group associated with this conversation, if any.
     */
    public BnetGroup getGroup() { return m_group; }
}
