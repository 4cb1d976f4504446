/*
 * Holds one message conversation together with its owning group, its invitation detail and a map
 * of participating users keyed by membership id. The response constructor hands off to the
 * list-based constructor. That constructor builds a fresh map holding only those participants
 * whose membership id appears in the supplied users map. The four-argument constructor instead
 * keeps the given map as it is. addUser, getUser and getUsers all work on that one map, so users
 * added later are visible to lookups.
 */
package com.valdelor.bungiemobile.experiences.messages.model;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversation;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationMember;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageConversationResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversation implements Serializable {
    public final BnetMessageConversation detail;

    public final BnetGroupV2 group;
    public final BnetInvitationResponseCodeDetail invitation;

    /**
     * Keyed by membership id. getUsers returns the map's values view, so it reflects entries added
     * after the call.
     */
    public final Map<String, BnetGeneralUser> users;

    public Conversation(BnetMessageConversationResponse response) {
        this(response.getDetail(), response.getParticipants(), response.getUsers(), response.getGroup(), response.getInvitationDetail());
    }

    /**
     * Stores the caller's map itself rather than a copy, so later addUser calls also write into
     * that map.
     */
    public Conversation(BnetMessageConversation detail, Map users, BnetGroupV2 group, BnetInvitationResponseCodeDetail invitation) {
        this.detail = detail;
        this.users = users;
        this.group = group;
        this.invitation = invitation;
    }

    public Conversation(final BnetMessageConversation detail, final List participants, final Map users, BnetGroupV2 group, BnetInvitationResponseCodeDetail invitation) {
        this.detail = detail;
        this.group = group;
        this.invitation = invitation;

        // convert from a list of members to a map of users
        this.users = new HashMap(participants.size());

        // Example: participants A and B with only A present in users yields a one-entry map.
        // Participants missing from users are skipped, never stored as null.
        for (Object member : participants) {
            BnetMessageConversationMember messageConversationMember = (BnetMessageConversationMember)member;
            BnetGeneralUser user = (BnetGeneralUser) users.get( messageConversationMember.getMembershipId() );
            if (user != null) {
                this.users.put(messageConversationMember.getMembershipId(), user);
            }
        }
    }

    /**
     * Replaces any existing entry that has the same membership id.
     */
    public void addUser( BnetGeneralUser user ) {
        this.users.put( user.getMembershipId(), user );
    }

    public BnetGeneralUser getUser( String userId ) {
        return this.users.get( userId );
    }

    public Collection<BnetGeneralUser> getUsers() {
        return this.users.values();
    }
}
