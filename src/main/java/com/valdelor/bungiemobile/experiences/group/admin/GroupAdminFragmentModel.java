/*
 * Holds the admin page's data across paged loads. Each populate call merges the new page into a
 * freshly built list that holds all earlier entries, then swaps it in. The getters never return
 * null. prepareForRefresh drops what has accumulated so the next load starts from scratch.
 */
package com.valdelor.bungiemobile.experiences.group.admin;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationSearchResultInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationType;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.UniqueBnetGeneralUserList;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.UniqueBnetGroupMemberApplicationList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupAdminFragmentModel extends PagingLoaderModel {
    public BnetGroupResponse groupResponse;

    /**
     * Stays null until the first page arrives; the getter covers that with an empty list.
     */
    private UniqueBnetGroupMemberApplicationList m_pendingMemberships;
    private UniqueBnetGeneralUserList m_pendingClanMembers;

    public GroupAdminFragmentModel() {
        m_pendingClanMembers = new UniqueBnetGeneralUserList();
    }

    public void populatePendingMemberships(List<BnetGroupMemberApplication> newPendingMemberships) {
        // Building a new list leaves any list handed out earlier by getPendingMemberships
        // unchanged. For example, pages of 3 and then 2 applications give a list of the 3 followed
        // by the 2.
        final UniqueBnetGroupMemberApplicationList pendingMemberships = new UniqueBnetGroupMemberApplicationList();
        if (m_pendingMemberships != null) {
            pendingMemberships.addAll(m_pendingMemberships);
        }
        pendingMemberships.addAll(newPendingMemberships);

        m_pendingMemberships = pendingMemberships;
    }

    public List<BnetGroupMemberApplication> getPendingMemberships() {
        return m_pendingMemberships == null ? new ArrayList<BnetGroupMemberApplication>() : m_pendingMemberships;
    }

    public void populatePendingClanApplications(BnetInvitationSearchResultInvitation invitationSearchResults) {
        // A missing result object, invitation page, result list or user map leaves the current
        // list untouched.
        if (invitationSearchResults == null || invitationSearchResults.invitations == null)
            return;

        final BnetSearchResultInvitation invitations = invitationSearchResults.invitations;
        final Map<String, BnetGeneralUser> users = invitationSearchResults.users;

        if (invitations.results == null || users == null)
            return;

        final UniqueBnetGeneralUserList pendingClanMembers = new UniqueBnetGeneralUserList();

        if (m_pendingClanMembers != null) {
            pendingClanMembers.addAll(m_pendingClanMembers);
        }

        for (BnetInvitation invitation : invitations.results) {
            // Only clan join requests that carry a requesting id are kept. The user is looked up
            // in the users map by that id, and a request whose user is missing is skipped.
            if (invitation.invitationType == BnetInvitationType.ClanJoinRequest && invitation.requestingObjectId != null) {
                final String membershipId = invitation.requestingObjectId;
                final BnetGeneralUser user = users.get(membershipId);

                if (user != null) {
                    pendingClanMembers.add(user);
                }
            }
        }

        m_pendingClanMembers = pendingClanMembers;
    }

    public List<BnetGeneralUser> getPendingClanMembers() {
        return m_pendingClanMembers == null ? new ArrayList<BnetGeneralUser>() : m_pendingClanMembers;
    }

    @Override
    public void prepareForRefresh() {
        // After a refresh, memberships go back to null and clan members to a new empty list,
        // matching the constructor's starting state.
        m_pendingMemberships = null;
        m_pendingClanMembers = new UniqueBnetGeneralUserList();
    }
}
