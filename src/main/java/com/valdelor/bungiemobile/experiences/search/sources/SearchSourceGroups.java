/*
 * Searches clans by name, ten per page and sorted by name, and maps each returned group card to a
 * search result and to an intent that opens the clan screen. onSearch cancels any pending request,
 * builds a BnetGroupQuery from the text and the page, and subscribes with the private listener.
 * The listener fills in defaults for missing response fields before calling
 * setSearchResultsResponse. The page number is passed through unchanged.
 */
package com.valdelor.bungiemobile.experiences.search.sources;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.clan.ClanActivity;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupDateRange;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMemberCountFilter;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupQuery;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupSortBy;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2Card;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class SearchSourceGroups extends SearchSourceBase {

    /**
     * In-flight group search, or null once a response or a failure has arrived.
     */
    private Subscription m_groupSearchSubscription;

    @Override
    protected Intent getIntent(Object object, Context context) {
        // The cards handed to setSearchResultsResponse are BnetGroupV2Card items, so the cast
        // routes each raw object to the typed overload.
        return getIntent((BnetGroupV2Card) object, context);
    }

    @Override
    protected SearchResult getSearchResult(String query, Object object, Context context) {
        return getSearchResult(query, (BnetGroupV2Card) object, context);
    }

    @Override
    public SearchSection getSearchSection() {
        return SearchSection.Groups;
    }

    /**
     * Constructor
     */
    public SearchSourceGroups() {
        super();
    }

    @Override
    protected void onSearch(String searchString, int page, Context context) {

        // Dropping the previous subscription stops an older, slower search from overwriting the
        // results of the current one.
        if(this.m_groupSearchSubscription != null) {
            this.m_groupSearchSubscription.unsubscribe();
        }

        BnetGroupQuery groupQuery = new BnetGroupQuery();
        // TODO: It would be helpful to offer a setting which allows for sorting by Name, date created, and member count
        groupQuery.setSortBy(BnetGroupSortBy.Name);
        // Ten cards per page; later pages come from further calls with a higher page number.
        groupQuery.setItemsPerPage(10);
        groupQuery.setName(searchString);
        // The page is sent as given, with no offset applied, unlike the one-down shift in the
        // forum search.
        groupQuery.setCurrentPage(page);
        // The creation-date and member-count filters are both set to All, so only the name narrows
        // the results.
        groupQuery.setCreationDate(BnetGroupDateRange.All);
        groupQuery.setGroupMemberCountFilter(BnetGroupMemberCountFilter.All);

        // Both callbacks receive searchString so that each response is keyed to the query that
        // produced it.
        this.m_groupSearchSubscription = RxBnetServiceGroupv2.GroupSearch(context, groupQuery)
                .subscribe(
                        o -> m_searchListener.onGroupSearchSuccess(o, searchString),
                        e -> m_searchListener.onGroupSearchFailure(e, searchString));
    }

    // ++++++++++ search results +++++++++++++++++++++++++++++++++++++++++++++++++++++++

    /**
     * Creates a search result for a clan
     * @param searchString The search string
     * @param card clan card
     * @param context A context
     * @return A search result
     */
    protected SearchResult getSearchResult(String searchString, BnetGroupV2Card card, Context context) {
        return SearchResult.FromGroup(card, context);
    }

    /**
     * Creates a intent that opens the clan activity
     *
     * @param card clan card
     * @return The intent.
     */
    protected Intent getIntent(BnetGroupV2Card card, Context context) {
        // Only the card's group id is used to build the intent.
        return ClanActivity.getStartIntent(card.getGroupId(), context);
    }

    // ------------------------------------------------------------------------------------------
    // Listener
    // ------------------------------------------------------------------------------------------
    private class SearchListenerGroups {

        void onGroupSearchSuccess(BnetGroupSearchResponse groupSearchResponse, String query) {

            // Inform the listeners of the results.
            SearchSourceGroups.this.m_groupSearchSubscription = null;
            // A null results list becomes an empty one, so the size() call on the next line cannot
            // fail.
            List<BnetGroupV2Card> clanCards = groupSearchResponse.getResults() == null ? new ArrayList<BnetGroupV2Card>() : groupSearchResponse.getResults();
            // A missing total falls back to the number of cards on this page, e.g. 7 cards with no
            // total gives 7.
            int totalClanResults = groupSearchResponse.getTotalResults() == null ? clanCards.size() : groupSearchResponse.getTotalResults();
            // A missing more-flag is treated as false, so no further page is signalled.
            boolean hasMoreClanResults = groupSearchResponse.getHasMore() == null ? false : groupSearchResponse.getHasMore();
            setSearchResultsResponse(query, clanCards, totalClanResults, hasMoreClanResults);
        }

        void onGroupSearchFailure(Throwable error, String searchText) {
            SearchSourceGroups.this.m_groupSearchSubscription = null;
            // Only ConnectionFailure errors reach searchError; any other throwable only clears the
            // subscription.
            if(error instanceof RxConnectionDataListener.ConnectionFailure) {
                RxConnectionDataListener.ConnectionFailure failure = (RxConnectionDataListener.ConnectionFailure) error;
                SearchSourceGroups.this.searchError(searchText, failure.m_errorMsg);
            }
        }
    }

    /**
     * This is created during construction, before any search can fire the lambdas that use it.
     */
    private final SearchListenerGroups m_searchListener = new SearchListenerGroups();
}
