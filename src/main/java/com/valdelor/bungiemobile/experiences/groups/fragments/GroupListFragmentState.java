/*
 * Keeps the group lists for a group-list screen and the paging position used to extend them.
 * m_groups is filled by the joined-groups request and by the recommended and popular paged
 * requests, which all share one request id, so only one of these can be in flight at a time;
 * m_groupsFollowed has its own id and can load alongside. Paged callbacks copy the page number
 * from the response, and the next paged request asks for that page plus one. Groups added to
 * m_groups are deduplicated by id across calls through m_groupIdsSeen, until reset clears
 * everything or removeGroup forgets an id. Each callback ends by telling the attached Listener, if
 * any, whether loading succeeded or failed.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupDateRange;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetTextParameter;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetTextParameterSearchType;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestActivity;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestGroup;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GroupListFragmentState extends TorrinoFragmentState implements
        BnetServiceRequestGroup.GetRecommendedGroups.Listener,
        BnetServiceRequestGroup.GroupSearch.Listener,
        BnetServiceRequestActivity.GetGroupsFollowedByCurrentUser.Listener,
        BnetServiceRequestGroup.GetJoinedGroupsForCurrentMember.Listener {

    // UI State
    private static final int NUM_GROUPS_PER_PAGE = 25;

    /**
     * Last page number reported by a paged response; 0 after reset, so the next paged request asks
     * for page 1. The joined-groups callback leaves it unchanged.
     */
    private int m_currentPage;
    /**
     * Shared by requestMyGroups and both paged requests, so while any one of them is active the
     * others return false and isLoadingGroups reports true.
     */
    private int m_groupRequestId;
    private int m_groupsFollowedRequestId;

    /**
     * Null until a matching request first succeeds or after reset; the getters return null in that
     * case, not an empty list.
     */
    private List<BnetGroupResponse> m_groups;
    private List<BnetGroupResponse> m_groupsFollowed;

    // This will hold the groupIds of groups we've already seen in the paged lists
    private Set<String> m_groupIdsSeen = new HashSet<>();

    private Listener m_listener;

    @Override
    protected void onCreateFragmentState() {

    }

    @Override
    protected void onDestroyFragmentState() {
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof Listener) {
            m_listener = (Listener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_listener = null;
    }

    // Cancels pending requests and resets the lists of groups
    public void reset() {
        // Pending work is cancelled before the lists are cleared; clearing the seen ids lets
        // groups from before the reset be added again on the next load.
        this.cancelAllAsyncTasks();
        this.cancelAllServiceRequests();
        m_groups = null;
        m_groupsFollowed = null;
        m_currentPage = 0;
        m_groupIdsSeen.clear();
    }


    // GET
    public List<BnetGroupResponse> getGroups() {
        return m_groups;
    }

    public List<BnetGroupResponse> getGroupsFollowed() {
        return m_groupsFollowed;
    }

    public void removeGroup(String groupId) {
        // The group is looked up in both lists because the same id can sit in each, since the
        // followed list is filled without deduplication.
        removeGroup(m_groups, groupId);
        removeGroup(m_groupsFollowed, groupId);
    }

    private void removeGroup(final List<BnetGroupResponse> groups, String groupId) {
        if (groups != null) {
            // A null list is skipped; only the first entry with a matching id is removed, and the
            // loop stops there.
            Iterator<BnetGroupResponse> iterator = groups.iterator();

            while (iterator.hasNext()) {
                BnetGroupResponse response = iterator.next();
                String thisGroupId = response.detail.groupId;

                if (thisGroupId.equals(groupId)) {
                    iterator.remove();
                    // Forgetting the id lets a later page add the group to m_groups again if the
                    // server returns it.
                    m_groupIdsSeen.remove(groupId);
                    break;
                }
            }
        }
    }

    // SEARCH.  requestMyGroups and requestMyFollowedGroups return the user's groups, the paged requests return public groups

    public boolean requestMyGroups(Context context, int positionOfAdapter, int adapterSection) {
        if (isServiceRequestActive(m_groupRequestId) || context == null) {
            return false;
        }

        final BnetServiceRequestGroup.GetJoinedGroupsForCurrentMember request = new BnetServiceRequestGroup.GetJoinedGroupsForCurrentMember("false", "false");
        request.getJoinedGroupsForCurrentMember(this, context);
        // The adapter position and section are stored with the request; callbacks later pass the
        // same request to setLoadableAdapterHasMore.
        m_groupRequestId = this.registerServiceRequest(request, positionOfAdapter, adapterSection);

        return true;
    }

    public boolean requestMyFollowedGroups(Context context, int positionOfAdapter, int adapterSection) {
        // Uses its own id, so this can start even while m_groups is loading.
        if (isServiceRequestActive(m_groupsFollowedRequestId) || context == null) {
            return false;
        }

        final BnetServiceRequestActivity.GetGroupsFollowedByCurrentUser request = new BnetServiceRequestActivity.GetGroupsFollowedByCurrentUser();
        request.getGroupsFollowedByCurrentUser(this, context);
        m_groupsFollowedRequestId = this.registerServiceRequest(request, positionOfAdapter, adapterSection);

        return true;
    }

    // Requests the next page of recommended groups
    public boolean requestNextSuggestedGroupsPage(Context context, int positionOfAdapter, int adapterSection) {
        if (this.isServiceRequestActive(m_groupRequestId) || context == null) {
            return false;
        }

        // Asks for the page after the last one received, for example m_currentPage 0 gives "1" and
        // 3 gives "4".
        final BnetServiceRequestGroup.GetRecommendedGroups request = new BnetServiceRequestGroup.GetRecommendedGroups(String.valueOf(m_currentPage + 1), BnetTorrinoMembershipType.All.toString(), "false");
        request.getRecommendedGroups(this, context);
        m_groupRequestId = this.registerServiceRequest(request, positionOfAdapter, adapterSection);

        return true;
    }

    // Requests the next page of global group listings, sorted by popularity
    public boolean requestNextPopularGroupsPage(Context context, int positionOfAdapter, int adapterSection) {
        if (this.isServiceRequestActive(m_groupRequestId) || context == null) {
            return false;
        }

        // Popular groups come from an unfiltered search: empty contains-text, every creation date,
        // empty tag, sorted by popularity, NUM_GROUPS_PER_PAGE items on the next page.
        BnetGroupQuery query = new BnetGroupQuery();
        query.contents = new BnetTextParameter();
        query.contents.searchValue = "";
        query.contents.searchType = BnetTextParameterSearchType.Contains;
        query.creationDate = BnetGroupDateRange.All;
        query.sortBy = BnetGroupSortBy.Popularity;
        query.tagText = "";
        query.currentPage = m_currentPage + 1;
        query.itemsPerPage = NUM_GROUPS_PER_PAGE;
        final BnetServiceRequestGroup.GroupSearch request = new BnetServiceRequestGroup.GroupSearch(query, "false");
        request.groupSearch(this, context);
        m_groupRequestId = this.registerServiceRequest(request, positionOfAdapter, adapterSection);

        return true;
    }

    // IS LOADING
    public boolean isLoadingGroups() {
        return isServiceRequestActive(m_groupRequestId);
    }

    public boolean isLoadingFollowedGroups() {
        return isServiceRequestActive(m_groupsFollowedRequestId);
    }


    // REQUEST CALLBACKS
    private void commonGetGroupsSuccess(BnetServiceRequest request, BnetGroupSearchResponse response, List<BnetGroupResponse> groupList) {
        // Overload that applies deduplication, used for the m_groups callbacks.
        commonGetGroupsSuccess(request, response, groupList, true);
    }

    private void commonGetGroupsSuccess(BnetServiceRequest request, BnetGroupSearchResponse response, List<BnetGroupResponse> groupList, boolean evaluateSeenGroups) {
        // Results are appended to groupList in response order. With deduplication on, an id is
        // added at most once until reset or removeGroup, for example page 1 with A and B then page
        // 2 with B and C yields A, B, C.
        for (BnetGroupResponse group : response.results) {
            String groupId = group.detail.groupId;

            if (!evaluateSeenGroups) {
                // We don't care if we've seen these groups before.  Add em all
                groupList.add(group);
            }
            else if (!m_groupIdsSeen.contains(groupId)) {
                m_groupIdsSeen.add(groupId);
                groupList.add(group);
            }
        }

        // The listener is notified even when every result was a duplicate and nothing was added.
        if (m_listener != null) { m_listener.onGetGroupsSuccess(); }
    }

    private void commonGetGroupsFailure() {
        // Shared by all four failure callbacks and drops the error details, so the listener cannot
        // tell which list failed; already loaded groups stay in place.
        if (m_listener != null) { m_listener.onGetGroupsFailure(); }
    }

    @Override
    public void onGetRecommendedGroupsSuccess(BnetServiceRequestGroup.GetRecommendedGroups request, BnetGroupSearchResponse bnetGroupSearchResponse) {
        // The page is taken from the response's query instead of being incremented locally, so the
        // next request continues from whatever page the server reports.
        m_currentPage = bnetGroupSearchResponse.query.currentPage;
        if (m_groups == null) { m_groups = new ArrayList<>(); }
        commonGetGroupsSuccess(request, bnetGroupSearchResponse, m_groups);
        // The response's hasMore flag is passed on together with the request that carries the
        // registered adapter position and section.
        this.setLoadableAdapterHasMore(request, bnetGroupSearchResponse.hasMore);
    }

    @Override
    public void onGetRecommendedGroupsFailure(BnetServiceRequestGroup.GetRecommendedGroups bnetServiceRequestGetRecommendedGroups, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes bnetPlatformErrorCodes, String errorString) {
        commonGetGroupsFailure();
    }

    @Override
    public void onGroupSearchSuccess(BnetServiceRequestGroup.GroupSearch request, BnetGroupSearchResponse bnetGroupSearchResponse) {
        // Same handling as the recommended callback; both paged sources append to the one m_groups
        // list.
        m_currentPage = bnetGroupSearchResponse.query.currentPage;
        if (m_groups == null) { m_groups = new ArrayList<>(); }
        commonGetGroupsSuccess(request, bnetGroupSearchResponse, m_groups);
        this.setLoadableAdapterHasMore(request, bnetGroupSearchResponse.hasMore);
    }

    @Override
    public void onGroupSearchFailure(BnetServiceRequestGroup.GroupSearch request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes bnetPlatformErrorCodes, String errorString) {
        commonGetGroupsFailure();
    }

    @Override
    public void onGetGroupsFollowedByCurrentUserSuccess(BnetServiceRequestActivity.GetGroupsFollowedByCurrentUser bnetServiceRequestGetGroupsFollowedByCurrentUser, BnetGroupSearchResponse bnetGroupSearchResponse) {
        if (m_groupsFollowed == null) { m_groupsFollowed = new ArrayList<>(); }
        // Added without deduplication and without marking ids as seen, so followed groups never
        // block the same group from appearing in m_groups.
        commonGetGroupsSuccess(bnetServiceRequestGetGroupsFollowedByCurrentUser, bnetGroupSearchResponse, m_groupsFollowed, false);
        // hasMore is forced to false because this request carries no page number.
        this.setLoadableAdapterHasMore(bnetServiceRequestGetGroupsFollowedByCurrentUser, false);
    }

    @Override
    public void onGetGroupsFollowedByCurrentUserFailure(BnetServiceRequestActivity.GetGroupsFollowedByCurrentUser bnetServiceRequestGetGroupsFollowedByCurrentUser, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes bnetPlatformErrorCodes, String errorString) {
        commonGetGroupsFailure();
    }

    @Override
    public void onGetJoinedGroupsForCurrentMemberSuccess(BnetServiceRequestGroup.GetJoinedGroupsForCurrentMember bnetServiceRequestGetGroupsForCurrentMember, BnetGroupSearchResponse bnetGroupSearchResponse) {
        // Joined groups go into the same m_groups list as the paged sources and are deduplicated
        // against them; hasMore is forced to false since the request has no page number.
        if (m_groups == null) { m_groups = new ArrayList<>(); }
        commonGetGroupsSuccess(bnetServiceRequestGetGroupsForCurrentMember, bnetGroupSearchResponse, m_groups);
        this.setLoadableAdapterHasMore(bnetServiceRequestGetGroupsForCurrentMember, false);
    }

    @Override
    public void onGetJoinedGroupsForCurrentMemberFailure(BnetServiceRequestGroup.GetJoinedGroupsForCurrentMember bnetServiceRequestGetGroupsForCurrentMember, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes bnetPlatformErrorCodes, String errorString) {
        commonGetGroupsFailure();
    }

    /**
     * One pair of callbacks serves both lists, so the screen gets no indication of which list
     * changed or failed.
     */
    public interface Listener {
        void onGetGroupsSuccess();
        void onGetGroupsFailure();
    }
}
