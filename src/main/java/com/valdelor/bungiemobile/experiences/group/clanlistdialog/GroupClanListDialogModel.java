/*
 * Holds the clan members gathered across loaded pages. Each page is merged in, and a refresh
 * clears them.
 */
package com.valdelor.bungiemobile.experiences.group.clanlistdialog;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.UniqueBnetGroupMemberDetailList;

import java.util.ArrayList;
import java.util.List;

public class GroupClanListDialogModel extends PagingLoaderModel {
    /**
     *
     * Data members
     *
     */
    private UniqueBnetGroupMemberDetailList m_clanMembers;

    /**
     *
     * data modifier methods
     *
     */
    public void addClanMembers(final List<BnetGroupMemberDetail> clanMembersToAdd) {
        // A new list is built on every call, with the old members added first and the new page
        // after them, and then swapped in. A list handed out earlier by getClanMembers therefore
        // keeps its old contents.
        final UniqueBnetGroupMemberDetailList clanMembers = new UniqueBnetGroupMemberDetailList();
        if (m_clanMembers != null) {
            clanMembers.addAll(m_clanMembers);
        }
        clanMembers.addAll(clanMembersToAdd);
        m_clanMembers = clanMembers;
    }

    /**
     *
     * data accessor methods
     *
     */
    public List<BnetGroupMemberDetail> getClanMembers() {
        // This never returns null. Before any page loads, or after a refresh, callers get a new
        // empty list.
        return m_clanMembers == null ? new ArrayList<BnetGroupMemberDetail>() : m_clanMembers;
    }

    /**
     *
     * PagingLoaderModel Overrides
     *
     */
    @Override
    public void prepareForRefresh() {
        // Dropping the list makes the next page start a fresh collection instead of adding to
        // stale members.
        m_clanMembers = null;
    }
}
