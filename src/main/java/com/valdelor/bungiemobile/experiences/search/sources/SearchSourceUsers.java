/*
 * Searches users by global-name prefix, page by page, and maps each match to a search result and,
 * where a Destiny membership can be derived, to a profile intent. onSearch wraps the text in a
 * BnetUserSearchPrefixRequest, cancels any pending request and posts it with the page number. The
 * private listener defaults missing fields and calls setSearchResultsResponse. getSearchPageToLoad
 * picks the next page from the last page the base class recorded for the same text, and clear()
 * cancels a pending request.
 */
package com.valdelor.bungiemobile.experiences.search.sources;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchPrefixRequest;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponseDetail;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;
import com.valdelor.core.DestinyMembershipId;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class SearchSourceUsers extends SearchSourceBase {
    /**
     * In-flight prefix search, or null once it has completed, failed or been cleared.
     */
    private Subscription m_searchUserSubscription;

    @Override
    protected Intent getIntent(Object object, Context context) {
        // The details passed to setSearchResultsResponse are BnetUserSearchResponseDetail items,
        // so the cast selects the typed overload.
        return getIntent((BnetUserSearchResponseDetail) object, context);
    }

    @Override
    protected SearchResult getSearchResult(String query, Object object, Context context) {
        return getSearchResult(query, (BnetUserSearchResponseDetail) object, context);
    }

    /**
     * Constructor
     */
    public SearchSourceUsers() {
        super();
    }

    @Override
    protected void onSearch(String searchString, int page, Context context) {
        // Create a query
        BnetUserSearchPrefixRequest query = new BnetUserSearchPrefixRequest(searchString);
        // The earlier request is cancelled so an older response cannot report results for a newer
        // search.
        if(this.m_searchUserSubscription != null) {
            this.m_searchUserSubscription.unsubscribe();
        }
        // The page goes to the service as given, and the lambdas capture searchString to tag the
        // response with it.
        this.m_searchUserSubscription = RxBnetServiceUser.SearchByGlobalNamePost(context, query, page)
                .subscribe(
                        o -> m_searchListener.onSearchByGlobalNamePrefixSuccess(o, searchString),
                        e -> m_searchListener.onSearchByGlobalNamePrefixFailure(e, searchString));
    }

    /**
     * Clears the results and cancels any pending search.
     */
    @Override
    public void clear() {
        super.clear();

        // Nulling the field keeps the nothing-pending state consistent for the next onSearch.
        if(this.m_searchUserSubscription != null) {
            this.m_searchUserSubscription.unsubscribe();
            this.m_searchUserSubscription = null;
        }
    }

    @Override
    protected int getSearchPageToLoad(String searchString) {
        // Asks the base class which page was last loaded for this text; null means none has been
        // loaded yet.
        Integer page = super.getSearchPageLoaded(searchString);

        // The first call for a text gives page 0; after page 2 has loaded, it gives 3.
        return (page == null) ? 0 : page + 1;
    }

    // ++++++++++ search results +++++++++++++++++++++++++++++++++++++++++++++++++++++++

    /**
     * Creates a search result for a user
     * @param searchString The search string
     * @param user The user
     * @param context A context
     * @return A search result
     */
    protected SearchResult getSearchResult(String searchString, BnetUserSearchResponseDetail user, Context context) {
        return SearchResult.FromUser(user, context);
    }

    /**
     * Creates a intent that opens the user's profile
     *
     * @param user The user.
     * @return The intent.
     */
    protected Intent getIntent(BnetUserSearchResponseDetail user, Context context) {
        Intent intent = null;

        // open the user, only if found
        DestinyMembershipId destinyMembershipId = DestinyMembershipId.fromUserSearchResponseDetail(user);
        // A null DestinyMembershipId leaves the intent null for this user.
        if ( destinyMembershipId != null ) {
            intent = ProfileActivity.getIntent(destinyMembershipId, context);
        }

        return intent;
    }

    @Override
    public SearchSection getSearchSection() {
        return SearchSection.Users;
    }

    // ------------------------------------------------------------------------------------------
    // Listener
    // ------------------------------------------------------------------------------------------
    private class SearchListenerUsers {

        void onSearchByGlobalNamePrefixSuccess(BnetUserSearchResponse userSearchResponse, String searchText) {
            SearchSourceUsers.this.m_searchUserSubscription = null;

            // A null results list becomes an empty one, so size() below always has a list to
            // count.
            List<BnetUserSearchResponseDetail> users = userSearchResponse.getSearchResults() == null ? new ArrayList<BnetUserSearchResponseDetail>() : userSearchResponse.getSearchResults();
            // The count is this page's size only, e.g. 10 matches give 10, not a total across all
            // pages.
            int count = users.size();
            // A null more-flag counts as false.
            boolean hasMore = (userSearchResponse.getHasMore() != null) && userSearchResponse.getHasMore();
            SearchSourceUsers.this.setSearchResultsResponse(searchText, users, count, hasMore);
        }

        void onSearchByGlobalNamePrefixFailure(Throwable error, String searchText) {
            SearchSourceUsers.this.m_searchUserSubscription = null;
            // Only ConnectionFailure errors reach searchError; other throwables only clear the
            // subscription.
            if(error instanceof RxConnectionDataListener.ConnectionFailure) {
                RxConnectionDataListener.ConnectionFailure failure = (RxConnectionDataListener.ConnectionFailure) error;
                SearchSourceUsers.this.searchError(searchText, failure.m_errorMsg);
            }
        }
    }

    /**
     * This is created at construction, so it is set before any search callback can dereference it.
     */
    private final SearchListenerUsers m_searchListener = new SearchListenerUsers();
}
