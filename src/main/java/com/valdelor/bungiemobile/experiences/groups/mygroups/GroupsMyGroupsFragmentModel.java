/*
 * Accumulates joined and followed groups across pages, with a has-more flag for each list. The
 * populate methods append a page's results, the fragment reads the public lists and flags, and
 * clear resets everything before a refresh.
 */
package com.valdelor.bungiemobile.experiences.groups.mygroups;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class GroupsMyGroupsFragmentModel extends TorrinoLoaderModel {

    /**
     * The lists are final and are only cleared or appended to, never replaced, so any reference to
     * them stays valid.
     */
    public final List<BnetGroupResponse> joinedGroups = new ArrayList<>();
    public final List<BnetGroupResponse> followedGroups = new ArrayList<>();

    private boolean m_hasMoreJoinedGroups;
    private boolean m_hasMoreFollowedGroups;

    public boolean getHasMoreJoinedGroups() {
        return m_hasMoreJoinedGroups;
    }

    public boolean getHasMoreFollowedGroups() {
        return m_hasMoreFollowedGroups;
    }

    public void clear() {
        joinedGroups.clear();
        followedGroups.clear();
        m_hasMoreJoinedGroups = false;
        m_hasMoreFollowedGroups = false;
    }

    public void populateJoinedGroupsRepsonse(BnetGroupSearchResponse result) {
        if (result != null) {
            if (result.results != null) {
                joinedGroups.addAll(result.results);
            }
            // A null hasMore counts as no more pages. A null response changes nothing, while a
            // response with null results still updates the flag.
            m_hasMoreJoinedGroups = (result.hasMore == null) ? false : result.hasMore;
        }
    }

    public void populateFollowedGroupsResponse(BnetGroupSearchResponse result) {
        if (result != null) {
            if (result.results != null) {
                followedGroups.addAll(result.results);
            }
            m_hasMoreFollowedGroups = (result.hasMore == null) ? false : result.hasMore;
        }
    }

}
