/*
 * Holds the muted-users list for the account settings page across paged service requests, sends
 * unmute requests, and reports each outcome to the host fragment through MuteListener.
 * requestNextMutedUsersPage asks for the page after m_currentPage, and the success callback
 * appends that page to m_ignoredUsers. requestUnignoreUser remembers the chosen user until the
 * reply removes that user from the list. Each kind of request allows one call in flight, tracked
 * by its registered id, and reset cancels both and restarts paging from the first page.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponseUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetIgnoreQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetUnignoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestIgnore;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MutedUsersAccountSettingsFragmentState extends TorrinoFragmentState  implements
    BnetServiceRequestIgnore.GetIgnoresForUser.Listener,
    BnetServiceRequestIgnore.UnignoreItem.Listener
{
    /**
     * Ids returned by registerServiceRequest. They are checked with isServiceRequestActive to
     * refuse a second request of the same kind while one is still running.
     */
    private int                                     m_ignoredUsersRequestId;
    private int                                     m_unignoreRequestId;

    /**
     * Last page number the service reported. 0 means nothing is loaded yet, so the next request
     * asks for page 1.
     */
    private int                                     m_currentPage;
    /**
     * Null until the first page succeeds; later pages are appended in the order they arrive.
     */
    private List<BnetIgnoreDetailResponseUser> m_ignoredUsers;
    /**
     * User awaiting an unmute reply; either callback clears it.
     */
    private BnetIgnoreDetailResponseUser       m_userToUnignore;

    private MutedUsersAccountSettingsFragmentState.MuteListener m_muteListener;

    @Override
    protected void onCreateFragmentState() {
    }

    @Override
    protected void onDestroyFragmentState() {
    }

    @Override
    protected void onAttachFragmentState(final Activity a) {
        // The fragment held in m_mainFragment gets callbacks only if it implements MuteListener.
        // The listener is dropped on detach, so replies that arrive while detached still update
        // the list but notify no one.
        if (m_mainFragment instanceof MuteListener) {
            m_muteListener = (MuteListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_muteListener = null;
    }



    /**
     * Cancelling pending requests first keeps their replies from adding stale pages or removals to
     * the cleared state.
     */
    public void reset() {
        this.cancelAllAsyncTasks();
        this.cancelAllServiceRequests();

        m_ignoredUsers = null;
        m_currentPage = 0;
        m_userToUnignore = null;
    }

    public List<BnetIgnoreDetailResponseUser> getIgnoredUsers() {
        return m_ignoredUsers;
    }

    /** Loads one more page and return true if one was actually requested */
    public boolean requestNextMutedUsersPage(Context context)
    {
        boolean result = false;

        // Returns false without sending when a page request is already running or there is no
        // context. If scrolling calls this repeatedly, only the first call sends.
        if (isServiceRequestActive(m_ignoredUsersRequestId) || context == null) {
            result = false;
        } else {
            BnetIgnoreQuery query = new BnetIgnoreQuery();
            query.currentPage = m_currentPage + 1;
            // Pages hold 20 users. After a reply with currentPage 2, the next call asks for page
            // 3.
            query.itemsPerPage = 20;
            query.itemType = BnetIgnoredItemType.User;

            final BnetServiceRequestIgnore.GetIgnoresForUser request = new BnetServiceRequestIgnore.GetIgnoresForUser(query);
            request.getIgnoresForUser(this, context);
            m_ignoredUsersRequestId = registerServiceRequest(request);

            result = true;
        }

        return result;
    }

    public boolean requestUnignoreUser(final Context context, final BnetIgnoreDetailResponseUser user) {
        boolean result = false;

        if (isServiceRequestActive(m_unignoreRequestId) || context == null) {
            result = false;
        } else {
            // Stored before sending so the success callback knows which list entry to remove.
            m_userToUnignore = user;

            final BnetUnignoreItemRequest unignoreRequest = new BnetUnignoreItemRequest();
            // The service identifies the muted user by membership id.
            unignoreRequest.ignoredItemId = user.user.membershipId;
            unignoreRequest.ignoredItemType = BnetIgnoredItemType.User;

            final BnetServiceRequestIgnore.UnignoreItem request = new BnetServiceRequestIgnore.UnignoreItem(unignoreRequest);
            request.unignoreItem(this, context);
            m_unignoreRequestId = registerServiceRequest(request);

            result = true;
        }

        return result;
    }

    public boolean isLoadingMutedUsers() {
        return isServiceRequestActive(m_ignoredUsersRequestId);
    }



    @Override
    public void onGetIgnoresForUserSuccess(final BnetServiceRequestIgnore.GetIgnoresForUser request, final BnetIgnoreSearchResult bnetIgnoreSearchResult) {
        // Takes the page number from the reply rather than counting locally, and sizes a new list
        // to the first page's user count.
        m_currentPage = bnetIgnoreSearchResult.currentPage;
        if (m_ignoredUsers == null) {
            m_ignoredUsers = new ArrayList<>(bnetIgnoreSearchResult.users.size());
        }
        m_ignoredUsers.addAll(bnetIgnoreSearchResult.users);

        if (m_muteListener != null) {
            // hasMore lets the listener decide whether another page can be requested.
            m_muteListener.onMutedUsersLoadSuccess(bnetIgnoreSearchResult.hasMore);
        }
    }

    @Override
    public void onGetIgnoresForUserFailure(final BnetServiceRequestIgnore.GetIgnoresForUser request, final ConnectionDataListener.ErrorType errorType, final BnetPlatformErrorCodes errorCode, final String errorMsg) {
        if (m_muteListener != null) {
            m_muteListener.onMutedUsersLoadFailure();
        }
    }

    @Override
    public void onUnignoreItemSuccess(final BnetServiceRequestIgnore.UnignoreItem request, final BnetIgnoreDetailResponse bnetIgnoreDetailResponse) {
        // List.remove(Object) removes the first entry equal to the stored user.
        m_ignoredUsers.remove(m_userToUnignore);
        if (m_muteListener != null) {
            m_muteListener.onUnignoreUserSuccess(m_userToUnignore);
        }
        m_userToUnignore = null;
    }

    @Override
    public void onUnignoreItemFailure(final BnetServiceRequestIgnore.UnignoreItem request, final ConnectionDataListener.ErrorType errorType, final BnetPlatformErrorCodes errorCode,
            final String errorMsg) {
        if (m_muteListener != null) {
            m_muteListener.onUnignoreUserFailure();
        }

        // Cleared on failure as well, so a later attempt starts with no leftover user.
        m_userToUnignore = null;
    }

    public interface MuteListener {
        void onMutedUsersLoadSuccess(boolean hasNextPage);
        void onMutedUsersLoadFailure();

        void onUnignoreUserSuccess(BnetIgnoreDetailResponseUser user);
        void onUnignoreUserFailure();
    }

}
