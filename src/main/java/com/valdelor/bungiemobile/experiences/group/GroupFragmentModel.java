/*
 * Holds the loaded group. When the group is populated, it also stores the current user's
 * membership detail taken from it, which isAdmin checks.
 */
package com.valdelor.bungiemobile.experiences.group;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetCurrentGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupMemberDetailUtilities;

public class GroupFragmentModel extends TorrinoLoaderModel {

    private BnetGroupResponse m_group;
    private BnetCurrentGroupMemberDetail m_groupMemberDetail;

    /**
     * Walks group, currentUserStatus, membershipStatus and Response in that order. A null at any
     * link yields null rather than throwing.
     */
    private static BnetCurrentGroupMemberDetail getGroupMemberDetail(final BnetGroupResponse group) {
        BnetCurrentGroupMemberDetail ret = null;
        if (group != null && group.currentUserStatus != null && group.currentUserStatus.membershipStatus != null) {
            ret = group.currentUserStatus.membershipStatus.Response;
        }
        return ret;
    }

    public boolean isAdmin() {
        return BnetGroupMemberDetailUtilities.isAdmin(m_groupMemberDetail);
    }

    /**
     * Both fields are set together so isAdmin always matches the stored group. A null group clears
     * both.
     */
    public void populateGroup(final BnetGroupResponse group) {
        m_group = group;
        m_groupMemberDetail = GroupFragmentModel.getGroupMemberDetail(group);
    }

    public BnetGroupResponse getGroup() {
        return m_group;
    }

}
