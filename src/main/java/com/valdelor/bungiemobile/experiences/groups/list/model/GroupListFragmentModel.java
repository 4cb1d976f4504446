/*
 * Collects groups from paged search responses into one list in arrival order and drops any whose
 * group id was already added. populate feeds addGroupResponses and records whether more pages were
 * reported. clear empties the list and the id set and resets pageIndex so paging can start again.
 */
package com.valdelor.bungiemobile.experiences.groups.list.model;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupListFragmentModel extends TorrinoLoaderModel {

    private List<BnetGroupResponse> m_groupResponses = new ArrayList<>();
    /**
     * Holds the id of every group in m_groupResponses; the two must change together, as clear
     * shows.
     */
    private Set<String> m_groupIdsSeen = new HashSet<>();
    private boolean m_hasMore;
    public int pageIndex = 0;

    public void populate(BnetGroupSearchResponse groupSearchResponse) {
        if (groupSearchResponse != null) {
            if (groupSearchResponse.results != null) {
                addGroupResponses(groupSearchResponse.results);
            }
            // hasMore is a boxed Boolean; a null flag counts as false, so a response without it
            // ends paging.
            m_hasMore = Boolean.TRUE.equals(groupSearchResponse.hasMore);
        } else {
            m_hasMore = false;
        }
    }

    /**
     * Entries without detail are skipped because the id comes from detail. Example: ids A,B then
     * B,C leave A,B,C in the list.
     */
    private void addGroupResponses(List<BnetGroupResponse> groupResponses) {
        for (BnetGroupResponse groupResponse : groupResponses) {
            if (groupResponse.detail != null) {
                String groupId = groupResponse.detail.groupId;
                if (!m_groupIdsSeen.contains(groupId)) {
                    m_groupIdsSeen.add(groupId);
                    m_groupResponses.add(groupResponse);
                }
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so later populate calls change what a holder of it
     * sees.
     */
    public List<BnetGroupResponse> getGroupResponses() {
        return m_groupResponses;
    }

    public boolean hasMore() {
        return m_hasMore;
    }

    public void clear() {
        m_groupResponses.clear();
        m_groupIdsSeen.clear();
        pageIndex = 0;
    }
}
