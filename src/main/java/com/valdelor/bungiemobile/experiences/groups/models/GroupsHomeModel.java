/*
 * Holds the three group lists for the groups home screen: popular groups, plus the current user's
 * groups split into plain joined groups and clans. PopularGroupsLoader fills the popular list
 * through populatePopularGroups, and GroupsForCurrentUserLoader fills the other two through
 * populateUsersGroups. The getters return the stored lists themselves, so callers see later
 * replacements only if they call again.
 */
package com.valdelor.bungiemobile.experiences.groups.models;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetCurrentGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class GroupsHomeModel extends TorrinoLoaderModel {

    @SuppressWarnings("unused")
    private static final String TAG = GroupsHomeModel.class.getSimpleName();

    /**
     * The lists start empty, so the getters return an empty list before any load. The populate
     * methods replace these references rather than filling them, and can set them to null.
     */
    private List<BnetGroupResponse> m_popularGroups = new ArrayList<>();
    private List<BnetGroupResponse> m_currentUsersGroups = new ArrayList<>();
    private List<BnetGroupResponse> m_currentUsersClans = new ArrayList<>();

    public GroupsHomeModel() {

    }

    public List<BnetGroupResponse> getPopularGroups() {
        return m_popularGroups;
    }

    public List<BnetGroupResponse> getCurrentJoinedGroups() {
        return m_currentUsersGroups;
    }

    public List<BnetGroupResponse> getCurrentClans() {
        return m_currentUsersClans;
    }

    public void populatePopularGroups(BnetGroupSearchResponse result) {
        // Replaces the previous list instead of appending to it. Because result.results is stored
        // as is, a null results field makes getPopularGroups return null.
        m_popularGroups = result.results;
    }

    /**
     * Sorts each returned group into one list. A group counts as a clan when the current user's
     * clanMembershipTypes holds any value other than None. A null group, or a missing status,
     * membership status, response or type list along the way, counts as a plain joined group. For
     * example, a type list of [None] goes to joined groups, while [None, another type] goes to
     * clans.
     */
    public void populateUsersGroups(BnetGroupSearchResponse result) {
        List<BnetGroupResponse> usersGroups = null;
        List<BnetGroupResponse> usersClans = null;

        if (result.results != null) {
            usersGroups = new ArrayList<>();
            usersClans = new ArrayList<>();

            for (BnetGroupResponse group : result.results) {
                boolean isClan = false;

                if (group != null && group.currentUserStatus != null && group.currentUserStatus.membershipStatus != null) {
                    BnetCurrentGroupMemberDetail memberDetail = group.currentUserStatus.membershipStatus.Response;
                    if (memberDetail != null && memberDetail.clanMembershipTypes != null) {
                        for (BnetTorrinoMembershipType mem : memberDetail.clanMembershipTypes) {
                            if (mem != BnetTorrinoMembershipType.None) {
                                isClan = true;
                                break;
                            }
                        }
                    }
                }

                if (isClan) {
                    usersClans.add(group);
                }
                else {
                    usersGroups.add(group);
                }
            }
        }

        // When result.results was null, both lists become null here rather than empty, so callers
        // of the getters must be ready for null.
        m_currentUsersGroups = usersGroups;
        m_currentUsersClans = usersClans;
    }

}
