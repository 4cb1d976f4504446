/*
 * Loads the muted users page by page from the ignore service and sends unmute requests, keeping
 * the loaded users in one list that the fragment reads back. Each request is registered so that
 * its id can be checked, which limits page loads and unmutes to one of each in flight. Results
 * reach the attached fragment through MuteListener, which is set on attach and cleared on detach,
 * so callbacks while detached are dropped. reset must come before a fresh load, because pages are
 * appended and the page counter only moves forward.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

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

/**
 * Muted users account settings fragment state loads users muted for user when requested.
 */
public class MutedUsersAccountSettingsFragmentState extends TorrinoFragmentState implements
    BnetServiceRequestIgnore.GetIgnoresForUser.Listener,
    BnetServiceRequestIgnore.UnignoreItem.Listener {

    /**
     * Holds the user being unmuted between request and callback, so the success handler knows
     * which entry to remove.
     */
    private BnetIgnoreDetailResponseUser m_userToUnignore;
    @Override protected void onCreateFragmentState() { }
    @Override protected void onDestroyFragmentState() { }
    @Override protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof MuteListener) {
            m_muteListener = (MuteListener)m_mainFragment;
        }
    }
    @Override protected void onDetachFragmentState() {
        m_muteListener = null;
    }

    // Helpers ---------------------------------------------------------------------------------------------------------
    /** Cancel all pending requests and reset the state. */
    public void reset() {
        // Cancelling first keeps a late page result from being appended to the emptied list; page
        // 0 makes the next request ask for page 1.
        cancelAllAsyncTasks();
        cancelAllServiceRequests();
        m_ignoredUsers = null;
        m_currentPage = 0;
        m_userToUnignore = null;
    }
    public List<BnetIgnoreDetailResponseUser> getIgnoredUsers() { return m_ignoredUsers; }
    public boolean requestNextMutedUsersPage(Context context) {
        // Returns false and does nothing while a page request is still running or there is no
        // context.
        if (!isServiceRequestActive(m_ignoredUsersRequestId) && context != null) {
            BnetIgnoreQuery ignoreQuery = new BnetIgnoreQuery();
            // Asks for the page after the last one received: with m_currentPage at 0 this is page
            // 1, and once page 1 arrives the next call asks for page 2, 20 users each.
            ignoreQuery.currentPage = m_currentPage + 1;
            ignoreQuery.itemsPerPage = 20;
            ignoreQuery.itemType = BnetIgnoredItemType.User;
            BnetServiceRequestIgnore.GetIgnoresForUser request = new BnetServiceRequestIgnore.GetIgnoresForUser(ignoreQuery);
            request.getIgnoresForUser(this, context);
            m_ignoredUsersRequestId = registerServiceRequest(request);
            return true;
        }
        return false;
    }
    public boolean requestUnignoreUser(Context context, BnetIgnoreDetailResponseUser user) {
        if (isServiceRequestActive(m_unignoreRequestId) || context == null) {
            return false;
        }

        // Stored before the request starts so both callbacks can find it; a second unmute is
        // refused while one is in flight, so this is never overwritten mid-request.
        m_userToUnignore = user;

        // Start unignore user service request
        BnetUnignoreItemRequest unignoreRequest = new BnetUnignoreItemRequest();
        unignoreRequest.ignoredItemId       = user.user.membershipId;
        unignoreRequest.ignoredItemType     = BnetIgnoredItemType.User;

        BnetServiceRequestIgnore.UnignoreItem request = new BnetServiceRequestIgnore.UnignoreItem(unignoreRequest);
        request.unignoreItem(this, context);
        m_unignoreRequestId = registerServiceRequest(request);

        return true;
    }
    // Listener Helpers.
    public boolean isLoadingMutedUsers() { return isServiceRequestActive(m_ignoredUsersRequestId); }

    // Data members ----------------------------------------------------------------------------------------------------
    private List<BnetIgnoreDetailResponseUser> m_ignoredUsers;
    private int m_currentPage;

    // Service requests ------------------------------------------------------------------------------------------------
    private int m_ignoredUsersRequestId;
    private int m_unignoreRequestId;


    @Override public void onGetIgnoresForUserSuccess(BnetServiceRequestIgnore.GetIgnoresForUser request, BnetIgnoreSearchResult parameter) {
        // The page number is taken from the response, so the next request continues from what the
        // server returned.
        m_currentPage = parameter.currentPage;
        // The list is created on the first page after creation or reset, which is why
        // getIgnoredUsers returns null until a page arrives.
        if (m_ignoredUsers == null) {
            m_ignoredUsers = new ArrayList<>(parameter.users.size());
        }
        m_ignoredUsers.addAll(parameter.users);
        if (m_muteListener != null) { m_muteListener.onMutedUsersLoadSuccess(parameter.hasMore); }
    }
    @Override public void onGetIgnoresForUserFailure(BnetServiceRequestIgnore.GetIgnoresForUser request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
        if (m_muteListener != null) { m_muteListener.onMutedUsersLoadFailure(); }
    }
    // UnignoreListener
    @Override public void onUnignoreItemSuccess(BnetServiceRequestIgnore.UnignoreItem request, BnetIgnoreDetailResponse parameter) {
        // Removal uses the user object's equals and drops the first match; the listener gets the
        // same object so the adapter can remove it too.
        m_ignoredUsers.remove(m_userToUnignore);
        if (m_muteListener != null) { m_muteListener.onUnignoreUserSuccess(m_userToUnignore); }
        m_userToUnignore = null;
    }
    @Override public void onUnignoreItemFailure(BnetServiceRequestIgnore.UnignoreItem request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
        if (m_muteListener != null) { m_muteListener.onUnignoreUserFailure(); }
        // Cleared on failure as well; the user stays in the list.
        m_userToUnignore = null;
    }

    // Listeners -------------------------------------------------------------------------------------------------------
    public interface MuteListener {
        void onMutedUsersLoadSuccess(boolean hasMore);
        void onMutedUsersLoadFailure();
        void onUnignoreUserSuccess(BnetIgnoreDetailResponseUser responseUser);
        void onUnignoreUserFailure();
    }
    private MuteListener m_muteListener;
}
