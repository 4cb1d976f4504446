/*
 * Runs paged forum-topic searches and turns each returned post into a search result and an intent
 * that opens that topic. onSearch runs one request at a time, cancelling any earlier one, and
 * sends the outcome to the private listener. On success the listener caches the response's authors
 * in m_users before passing the posts, total and more-flag to setSearchResultsResponse.
 * getSearchResult later reads that cache to attach an author to each post, so the author lookup
 * depends on the success handler having run for that page. clear() cancels a pending request but
 * keeps the cached authors.
 */
package com.valdelor.bungiemobile.experiences.search.sources;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceForum;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class SearchSourceForumTopics extends SearchSourceBase {

    /**
     * Holds the in-flight topic request, or null when none is pending; both listener callbacks and
     * clear() reset it.
     */
    private Subscription m_searchForumTopicsSubscription;

    @Override
    protected Intent getIntent(Object object, Context context) {
        // The posts handed to setSearchResultsResponse are BnetPostResponse items, so the cast
        // routes each raw object to the typed overload below.
        return getIntent((BnetPostResponse) object, context);
    }

    @Override
    protected SearchResult getSearchResult(String query, Object object, Context context) {
        return getSearchResult(query, (BnetPostResponse) object, context);
    }

    @Override
    public SearchSection getSearchSection() {
        return SearchSection.ForumTopics;
    }

    public SearchSourceForumTopics() {
        super();
    }

    @Override
    protected void onSearch(String query, int page, Context context) {
        // Page numbers above zero are shifted down by one before the request, e.g. page 3 asks the
        // service for page 2; page 0 is sent unchanged.
        if (page != 0) {
            --page;
        }

        // Cancel the previous request so an older, slower response cannot report results after a
        // newer search has started.
        if(this.m_searchForumTopicsSubscription != null) {
            this.m_searchForumTopicsSubscription.unsubscribe();
        }

        // The lambdas capture query so each response is reported against the text that issued it,
        // not against whatever was searched last.
        this.m_searchForumTopicsSubscription = RxBnetServiceForum.GetTopicsPaged(context,
                page,
                10,
                "0",
                BnetForumTopicsSortEnum.LastReplied,
                BnetForumTopicsQuickDateEnum.All,
                EnumSet.of(BnetForumTopicsCategoryFiltersEnum.None),
                query,
                "")
        .subscribe(
                o -> m_searchListener.onGetTopicsPagedSuccess(o, query),
                e -> m_searchListener.onGetTopicsPagedFailure(e, query)
        );
    }

    @Override
    public void clear() {
        super.clear();

        // Nulling after unsubscribing returns the field to its nothing-pending state, so the next
        // onSearch has nothing to cancel.
        if (m_searchForumTopicsSubscription != null) {
            m_searchForumTopicsSubscription.unsubscribe();
            m_searchForumTopicsSubscription = null;
        }
    }

    protected SearchResult getSearchResult(String query, BnetPostResponse postResponse, Context context) {
        BnetGeneralUser searchOwner = null;

        // A post with no author id, or whose author was not in any success response's authors
        // list, gets a null owner.
        String membershipId = postResponse.getAuthorMembershipId();
        if (membershipId != null) {
            searchOwner = m_users.get(membershipId);
        }

        return SearchResult.FromPostResponse(postResponse, searchOwner);
    }

    protected Intent getIntent(BnetPostResponse postResponse, Context context) {
        Intent intent = new Intent(context, ForumTopicActivity.class);

        // The topic screen receives the post id under the "topicId" extra.
        intent.putExtra("topicId", postResponse.getPostId());
        return intent;
    }

    // ++++++++++ users +++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private final Map<String, BnetGeneralUser> m_users = new HashMap<>();

    /**
     * Stores each author by membership id. A null list is ignored, authors without an id are
     * skipped, and a repeated id replaces the earlier entry. Entries are only ever added, and
     * clear() leaves them in place.
     */
    private void addUsers(List<BnetGeneralUser> users) {
        if (users != null) {
            for (BnetGeneralUser user : users) {
                String membershipId = user.getMembershipId();

                if (membershipId != null) {
                    m_users.put(membershipId, user);
                }
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // Listener
    // ------------------------------------------------------------------------------------------
    private class SearchListenerForumTopics {

        void onGetTopicsPagedSuccess(BnetPostSearchResponse searchResponse, String searchText) {
            // Clearing first marks the request as finished, so a later onSearch does not
            // unsubscribe a subscription that has already completed.
            SearchSourceForumTopics.this.m_searchForumTopicsSubscription = null;

            List<BnetPostResponse> posts = searchResponse.getResults();
            // The total and the more-flag are passed on as received, possibly null, with no
            // defaults applied here.
            Integer count = searchResponse.getTotalResults();
            Boolean hasMore = searchResponse.getHasMore();

            // Authors are cached before the results are handed on, so that building the results
            // can find each post's owner.
            SearchSourceForumTopics.this.addUsers(searchResponse.getAuthors());
            SearchSourceForumTopics.this.setSearchResultsResponse(searchText, posts, count, hasMore);
        }

        void onGetTopicsPagedFailure(Throwable error, String searchText) {
            SearchSourceForumTopics.this.m_searchForumTopicsSubscription = null;
            // Only connection failures are reported through searchError; any other throwable just
            // ends the request without a report.
            if(error instanceof RxConnectionDataListener.ConnectionFailure) {
                RxConnectionDataListener.ConnectionFailure failure = (RxConnectionDataListener.ConnectionFailure) error;
                SearchSourceForumTopics.this.searchError(searchText, failure.m_errorMsg);
            }
        }

    }

    /**
     * The lambdas in onSearch read this field only when a response arrives, which is after
     * construction has set it.
     */
    private final SearchListenerForumTopics m_searchListener = new SearchListenerForumTopics();
}
