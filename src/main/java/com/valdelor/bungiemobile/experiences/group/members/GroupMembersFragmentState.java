/*
 * Loads a group's people page by page for a fragment, in three kinds: admins, members and
 * founders. Each kind is requested by member type, sorted by name, PAGE_SIZE entries at a time.
 * One shared callback tells the kinds apart by comparing the finished request with the stored
 * admins and founders request objects, and treats anything else as a members page. Founders go
 * into the same list as admins, while members have their own list. Page counters advance from each
 * response, reset clears the lists and counters after cancelling work in flight, and the listener
 * bound on attach is told which kind succeeded or failed.
 */
package com.valdelor.bungiemobile.experiences.group.members;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.BnetGroupMemberDetailSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersFragmentState extends TorrinoFragmentState implements BnetServiceRequestGroup.GetMembersOfGroupV3.Listener {
    @Override
    protected void onCreateFragmentState() {

    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // Only a main fragment that implements Listener gets results. Without one, pages are still
        // collected into the lists.
        if (m_mainFragment instanceof Listener) {
            m_listener = (Listener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_listener = null;
    }


    /**
     * Public as well as exposed through getters. Each list stays null until the first page of its
     * kind arrives, and becomes null again after reset.
     */
    public List<BnetGroupMemberDetail>                  m_admins;
    public List<BnetGroupMemberDetail>                  m_members;

    /**
     * Kept only to recognise admins and founders responses by identity. No field holds the members
     * request, which is why the callback sends every other response to the members branch.
     */
    private BnetServiceRequestGroup.GetMembersOfGroupV3 m_requestAdmins;
    private BnetServiceRequestGroup.GetMembersOfGroupV3 m_requestFounders;

    /**
     * The last page number the server reported for each kind, 0 before any page arrives. The next
     * request asks for this number plus one.
     */
    private int                             m_currentAdminsPage;
    private int                             m_currentMembersPage;
    private int                             m_adminsRequestId;
    private int                             m_membersRequestId;
    private int                             m_founderRequestId;

    private Listener                        m_listener;

    public interface Listener {
        void onGetAdminsSuccess();
        void onGetAdminsFailure();
        void onGetMembersSuccess();
        void onGetMembersFailure();
        void onGetFoundersSuccess();
        void onGetFoundersFailure();
    }

    /**
     * Cancels running requests and tasks before clearing the lists, then sets both page counters
     * back to 0 so that the next calls ask for page 1.
     */
    public void reset() {
        cancelAllServiceRequests();
        cancelAllAsyncTasks();

        m_admins = null;
        m_members = null;
        m_currentAdminsPage = 0;
        m_currentMembersPage = 0;
    }

    public List<BnetGroupMemberDetail> getAdmins() { return m_admins; }
    public List<BnetGroupMemberDetail> getMembers() { return m_members; }

    private static final int PAGE_SIZE = 10;

    /**
     * Returns false and sends nothing while an earlier admins request is still active. The adapter
     * id and section passed to registerServiceRequest identify the loadable list that
     * setLoadableAdapterHasMore later updates. Example: after a response reporting page 2, this
     * call asks for page 3 with 10 entries.
     */
    public boolean requestNextAdminsPage(Context context, int adapterId, int adapterSection, String groupId) {
        boolean result = false;
        if (!isServiceRequestActive(m_adminsRequestId)) {
            m_requestAdmins = new BnetServiceRequestGroup.GetMembersOfGroupV3(
                    groupId,
                    String.valueOf(PAGE_SIZE), String.valueOf(m_currentAdminsPage + 1),
                    String.valueOf(BnetGroupMemberType.Admin.getValue()),
                    String.valueOf(0),
                    String.valueOf(BnetGroupMemberSortBy.Name.getValue()), "");
            m_requestAdmins.getMembersOfGroupV3(this, context);
            m_adminsRequestId = registerServiceRequest(m_requestAdmins, adapterId, adapterSection);
            result = true;
        }
        return result;
    }

    public boolean requestNextMembersPage(Context context, int adapterId, int adapterSection, String groupId) {
        boolean result = false;
        // Works like the admins method but uses the member type, and keeps the request object only
        // in a local variable.
        if (!isServiceRequestActive(m_membersRequestId)) {
            BnetServiceRequestGroup.GetMembersOfGroupV3 request = new BnetServiceRequestGroup.GetMembersOfGroupV3(
                    groupId,
                    String.valueOf(PAGE_SIZE), String.valueOf(m_currentMembersPage + 1),
                    String.valueOf(BnetGroupMemberType.Member.getValue()),
                    String.valueOf(0),
                    String.valueOf(BnetGroupMemberSortBy.Name.getValue()), "");
            request.getMembersOfGroupV3(this, context);
            result = true;
            m_membersRequestId = registerServiceRequest(request, adapterId, adapterSection);
        }
        return result;
    }

    /**
     * Always asks for page 1 and never updates a counter, so every call fetches the same first
     * founders page.
     */
    public boolean requestNextFoundersPage(Context context, int adapterId, int adapterSection, String groupId) {
        boolean result = false;
        if (!isServiceRequestActive(m_founderRequestId)) {
            m_requestFounders = new BnetServiceRequestGroup.GetMembersOfGroupV3(
                    groupId,
                    String.valueOf(PAGE_SIZE), String.valueOf(1),
                    String.valueOf(BnetGroupMemberType.Founder.getValue()),
                    String.valueOf(0),
                    String.valueOf(BnetGroupMemberSortBy.Name.getValue()), "");
            m_requestFounders.getMembersOfGroupV3(this, context);
            m_founderRequestId = registerServiceRequest(m_requestFounders, adapterId, adapterSection);
            result = true;
        }
        return result;
    }


    //
    // isLoading
    //

    public boolean isLoadingAdmins() {
        // True while the most recently registered admins request is active. A founders request
        // does not affect this value.
        return isServiceRequestActive(m_adminsRequestId);
    }

    public boolean isLoadingMembers() {
        return isServiceRequestActive(m_membersRequestId);
    }


    //
    // getMembers
    //

    @Override
    public void onGetMembersOfGroupV3Success(BnetServiceRequestGroup.GetMembersOfGroupV3 request, BnetGroupMemberDetailSearchResult bnetGroupMemberDetailSearchResult) {

        // Reference comparison with the stored request objects decides which list a response
        // belongs to.
        if (request == m_requestAdmins) {
            // The counter takes the page number from the server rather than adding one locally. A
            // response for page 2 sets it to 2, so the next request asks for page 3.
            m_currentAdminsPage = bnetGroupMemberDetailSearchResult.query.currentPage;
            if (m_admins == null) {
                // Created at the first page and sized to that page's results. Later pages are
                // appended to it.
                m_admins = new ArrayList<>(bnetGroupMemberDetailSearchResult.results.size());
            }

            m_admins.addAll(bnetGroupMemberDetailSearchResult.results);

            if (m_listener != null) {
                m_listener.onGetAdminsSuccess();
            }

            // Called after the listener is told. It reports to the adapter registered with this
            // request whether the server has more pages.
            setLoadableAdapterHasMore(request, bnetGroupMemberDetailSearchResult.hasMore);
        } else if (request == m_requestFounders) {
            // Founders are appended to the admins list, so getAdmins returns admins and founders
            // together in arrival order. No page counter changes here.
            if (m_admins == null) {
                m_admins = new ArrayList<>(bnetGroupMemberDetailSearchResult.results.size());
            }

            m_admins.addAll(bnetGroupMemberDetailSearchResult.results);

            if (m_listener != null) {
                m_listener.onGetFoundersSuccess();
            }

            setLoadableAdapterHasMore(request, bnetGroupMemberDetailSearchResult.hasMore);
        } else {
            // Any request that is neither the stored admins object nor the stored founders object
            // is handled as a members page.
            m_currentMembersPage = bnetGroupMemberDetailSearchResult.query.currentPage;
            if (m_members == null) {
                m_members = new ArrayList<>(bnetGroupMemberDetailSearchResult.results.size());
            }

            m_members.addAll(bnetGroupMemberDetailSearchResult.results);

            if (m_listener != null) {
                m_listener.onGetMembersSuccess();
            }

            setLoadableAdapterHasMore(request, bnetGroupMemberDetailSearchResult.hasMore);
        }
    }

    @Override
    public void onGetMembersOfGroupV3Failure(BnetServiceRequestGroup.GetMembersOfGroupV3 request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes platformErrorCode, String errorMessage) {
        // With no listener a failure is dropped. Lists and page counters stay unchanged, so the
        // next request for that kind asks for the same page again.
        if (m_listener != null) {
            if (request == m_requestAdmins) {
                m_listener.onGetAdminsFailure();
            } else if (request == m_requestFounders) {
                m_listener.onGetFoundersFailure();
            } else {
                m_listener.onGetMembersFailure();
            }
        }
    }

}
