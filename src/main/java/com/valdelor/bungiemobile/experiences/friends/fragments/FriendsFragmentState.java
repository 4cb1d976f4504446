/*
 * Loads the user's friends for one platform page by page and keeps every page received in one list
 * for FriendsFragment. requestNextFriendsPage sends one GetFriendsPaged request at a time.
 * onGetFriendsPagedSuccess appends the results, records the page number the server reports and
 * notifies the attached LoadListener. reset cancels the request and clears the list, so the next
 * request starts from page one.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.BnetFriendSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestActivity;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragmentState extends TorrinoFragmentState implements BnetServiceRequestActivity.GetFriendsPaged.Listener {
    interface LoadListener {
        void onFriendsLoadSuccess(BnetFriendSearchResult bnetFriendSearchResult);
        void onFriendsLoadFailure();
    }

    /**
     * Id of the latest registered request, checked so that only one page request runs at a time.
     */
    private int m_friendsRequestId;
    private LoadListener m_loadListener;
    /**
     * Null until the first successful page, and again after reset.
     */
    private List<BnetFriend> m_friends;

    @Override
    protected void onCreateFragmentState() { }

    @Override
    protected void onDestroyFragmentState() { }

    @Override
    protected void onAttachFragmentState(Activity newActivity) {
        if(m_mainFragment instanceof LoadListener) {
            m_loadListener = (LoadListener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_loadListener = null;
    }

    public boolean isLoading() {
        return isServiceRequestActive(m_friendsRequestId);
    }

    /**
     * Info: requests the next page of friends from the server
     * @return Returns whether or not the request was actually fired.
     */
    public boolean requestNextFriendsPage(BnetTorrinoCredentialType platform, Context context) {
        boolean didFireRequest = false;

        // While a request is active, or when there is no context, the call sends nothing and
        // returns false.
        if(!isServiceRequestActive(m_friendsRequestId)) {
            if(context != null) {
                BnetTorrinoCredentialType usePlatform = platform;
                // Windows is sent as Wlid; every other platform is sent as its own toString value.
                if(platform == BnetTorrinoCredentialType.Windows) {
                    usePlatform = BnetTorrinoCredentialType.Wlid;
                }

                // Requests one page past the last page the server reported. After reset
                // m_currentPage is 0, so the first request asks for "1"; if the server answers
                // with currentPage 1, the next request asks for "2".
                BnetServiceRequestActivity.GetFriendsPaged request = new BnetServiceRequestActivity.GetFriendsPaged(usePlatform.toString(), String.valueOf(m_currentPage + 1));
                request.getFriendsPaged(this, context);
                m_friendsRequestId = registerServiceRequest(request);
                didFireRequest = true;
            }
        }

        return didFireRequest;
    }

    public List<BnetFriend> getFriends() {
        return m_friends;
    }

    public void reset() {
        super.cancelServiceRequest(m_friendsRequestId);

        m_currentPage = 0;
        m_friends = null;
    }

    private int m_currentPage;

    @Override
    public void onGetFriendsPagedSuccess(BnetServiceRequestActivity.GetFriendsPaged request,
            BnetFriendSearchResult bnetFriendSearchResult) {
        // The counter follows the page the server reports rather than being incremented locally.
        m_currentPage = bnetFriendSearchResult.query.currentPage;
        if (m_friends == null) {
            m_friends = new ArrayList<BnetFriend>();
        }
        // Results are appended, so each page adds to the earlier pages until reset.
        m_friends.addAll(bnetFriendSearchResult.results);
        if(m_loadListener != null) {
            m_loadListener.onFriendsLoadSuccess(bnetFriendSearchResult);
        }
    }

    @Override
    public void onGetFriendsPagedFailure(BnetServiceRequestActivity.GetFriendsPaged request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        // Failure leaves the page counter and list unchanged, so the next request retries the same
        // page.
        if(m_loadListener != null) {
            m_loadListener.onFriendsLoadFailure();
        }
    }
}
