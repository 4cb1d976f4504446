/*
 * Holds the search request and a history of past results for the recipient picker. searchUsers
 * starts a request unless one is still active. The success callback stores the response at the
 * front of the history and notifies the listener, and getSearchResults answers later lookups from
 * that history. The listener is the main fragment when it implements Listener; it is set on attach
 * and cleared on detach, so callbacks arriving while detached only update the history.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.CircularArray;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;

import java.util.ArrayList;
import java.util.List;

public class AddMessageRecipientFragmentState extends TorrinoFragmentState implements BnetServiceRequestUser.SearchUsers.Listener {
    private static final int QUERY_HISTORY_SIZE = 10;
    private String m_queryString;
    private int m_searchQueryRequestId;

    /**
     * One history entry. m_complete marks a result set holding every match for its text, which
     * lets longer queries be filtered from it.
     */
    static class Query {
        String m_query;
        List<BnetGeneralUser> m_results;
        boolean m_complete;
    }

    public interface Listener {
        void onSearchUsersSuccess();
        void onSearchUsersFailure();
    }

    private Listener m_listener;
    /**
     * Entries are added at the front, so the scan in getSearchResults sees the newest result for a
     * text first.
     */
    private CircularArray<Query> m_pastQueries = new CircularArray<>(QUERY_HISTORY_SIZE);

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

    /**
     * Searches potentially cached queries first---and will return them first if they exist.
     * @param query
     * @return  A list of results if this query can be satisfied by past queries
     *          null if not
     */
    public List<BnetGeneralUser> getSearchResults(String query) {
        List<BnetGeneralUser> result = null;

        int count = m_pastQueries.size();
        // The scan runs from newest to oldest and stops at the first usable entry. A
        // case-insensitive exact match returns the stored list itself. A complete entry whose text
        // prefixes the query, such as "abc" for "abcd", yields a new list of its users whose
        // display name starts with "abcd", ignoring case.
        for (int i = 0; i < count; i++) {
            Query pastQuery = m_pastQueries.get(i);
            if (pastQuery.m_query.equalsIgnoreCase(query)) {    // This is an exact match!
                result = pastQuery.m_results;
                break;
            } else if (pastQuery.m_complete && pastQuery.m_query.regionMatches(true, 0, query, 0, pastQuery.m_query.length())){
                // This is result set with all possible results returned.
                // Filter further!
                result = new ArrayList<>(pastQuery.m_results.size());
                for (BnetGeneralUser user : pastQuery.m_results) {
                    if (user.displayName.regionMatches(true, 0, query, 0, query.length())) {
                        result.add(user);
                    }
                }
                break;
            }
        }

        return result;
    }

    public boolean searchUsers(Context context, String queryString) {
        boolean result = false;

        // Returns false and starts nothing while the previous request is active, so the remembered
        // query string is replaced only when a new request is registered.
        if (!isServiceRequestActive(m_searchQueryRequestId)) {
            BnetServiceRequestUser.SearchUsers request = new BnetServiceRequestUser.SearchUsers(queryString);
            request.searchUsers(this, context);
            m_searchQueryRequestId = registerServiceRequest(request);
            m_queryString = queryString;
            result = true;
        }

        return result;
    }

    public void cancelSearchQuery() {
        cancelServiceRequest(m_searchQueryRequestId);
    }

    @Override
    public void onSearchUsersSuccess(BnetServiceRequestUser.SearchUsers request, List<BnetGeneralUser> response) {
        Query queryState = new Query();
        // The entry is keyed by the query string of the request that was started, which is the
        // string the fragment reads back in onReload; with m_complete false, only exact-match
        // lookups use it.
        queryState.m_query = m_queryString;
        queryState.m_results = response;
        queryState.m_complete = false;
        m_pastQueries.addFirst(queryState);

        if (m_listener != null) {
            m_listener.onSearchUsersSuccess();
        }
    }

    @Override
    public void onSearchUsersFailure(BnetServiceRequestUser.SearchUsers request, ConnectionDataListener.ErrorType errorType,
            BnetPlatformErrorCodes errCode, String errorMsg) {
        if (m_listener != null) {
            m_listener.onSearchUsersFailure();
        }
    }
}
