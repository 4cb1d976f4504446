/*
 * Looks up Destiny players by exact name across all membership types and maps each returned info
 * card to a search result and a profile intent. onSearch converts the text into an exact-search
 * request through BnetExactSearchRequestFactory, cancels any earlier request and subscribes with
 * the private listener. Results arrive as one unpaged list: the reported count is the list size,
 * the more-flag is always false, and the page argument is never used. clear() also cancels a
 * pending request.
 */
package com.valdelor.bungiemobile.experiences.search.sources;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.BnetExactSearchRequestFactory;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;
import com.valdelor.core.DestinyMembershipId;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Finds Destiny players by exact Torrino name across all membership types.
 */
public class SearchSourcePlayers extends SearchSourceBase {

    /**
     * Pending player lookup, or null when idle.
     */
    private Subscription m_searchPlayersSubscription;

    @Override
    protected Intent getIntent(Object object, Context context) {
        // The cards passed to setSearchResultsResponse are BnetUserInfoCard items, so the cast
        // selects the typed overload.
        return getIntent((BnetUserInfoCard) object, context);
    }

    @Override
    protected SearchResult getSearchResult(String query, Object object, Context context) {
        return getSearchResult(query, (BnetUserInfoCard) object, context);
    }

    @Override
    protected void onSearch(String searchString, int page, Context context) {

        // The earlier lookup is cancelled so that only the latest search text can report results.
        if(this.m_searchPlayersSubscription != null) {
            this.m_searchPlayersSubscription.unsubscribe();
        }

        // The request always covers BnetTorrinoMembershipType.All and leaves out page, so a
        // request for any page repeats the same lookup.
        this.m_searchPlayersSubscription = RxBnetServiceDestiny2.SearchDestinyPlayerByTorrinoName(context, BnetExactSearchRequestFactory.INSTANCE.createSearchRequest(searchString), BnetTorrinoMembershipType.All)
                .subscribe(
                        o -> m_searchListener.onSearchPlayersSuccess(o, searchString),
                        e -> m_searchListener.onSearchPlayersFailure(e, searchString));
    }

    /**
     * Clears the search results.
     */
    @Override
    public void clear() {
        super.clear();

        // Nulling the field after unsubscribing leaves nothing for the next onSearch to cancel.
        if (this.m_searchPlayersSubscription != null) {
            this.m_searchPlayersSubscription.unsubscribe();
            this.m_searchPlayersSubscription = null;
        }
    }

    // ++++++++++ search results +++++++++++++++++++++++++++++++++++++++++++++++++++++++

    /**
     * Creates a search result for a destiny player
     * @param searchString The search string that found this player
     * @param playerInfo The destiny player
     *
     * @return A search result.
     */
    protected SearchResult getSearchResult(String searchString, BnetUserInfoCard playerInfo, Context context) {
        return SearchResult.FromUserInfoCard(playerInfo, context);
    }

    /**
     * Creates a intent that opens the destiny player view
     *
     * @param playerInfo player info
     * @return The intent.
     */
    protected Intent getIntent(BnetUserInfoCard playerInfo, Context context) {
        Intent intent = null;

        // Both the membership type and the id are needed to build a DestinyMembershipId; if either
        // is missing, null is returned instead of an intent.
        if ( (playerInfo.getMembershipType() != null) && (playerInfo.getMembershipId() != null) ) {
            intent = ProfileActivity.getIntent(new DestinyMembershipId(playerInfo.getMembershipType(), playerInfo.getMembershipId()), context);
        }

        return intent;
    }

    @Override
    public SearchSection getSearchSection() {
        return SearchSection.Players;
    }

    // ------------------------------------------------------------------------------------------
    // Listener
    // ------------------------------------------------------------------------------------------
    private class SearchListenerPlayers {

        void onSearchPlayersSuccess(List<BnetUserInfoCard> players, String searchText) {
            SearchSourcePlayers.this.m_searchPlayersSubscription = null;

            // A null list becomes an empty one, so a response without a list reports zero results.
            List<BnetUserInfoCard> playersArray = players == null ? new ArrayList<BnetUserInfoCard>() : players;
            int size = playersArray.size();
            // The total equals this list's size and hasMore is false, e.g. 3 cards give a count of
            // 3 and no further page.
            SearchSourcePlayers.this.setSearchResultsResponse(searchText, playersArray, size, false);
        }

        void onSearchPlayersFailure(Throwable error, String searchText) {
            SearchSourcePlayers.this.m_searchPlayersSubscription = null;
            // Only connection failures are reported; any other throwable just clears the pending
            // subscription.
            if(error instanceof RxConnectionDataListener.ConnectionFailure) {
                RxConnectionDataListener.ConnectionFailure failure = (RxConnectionDataListener.ConnectionFailure) error;
                SearchSourcePlayers.this.searchError(searchText, failure.m_errorMsg);
            }
        }
    }

    /**
     * This is created at construction, before any lookup can invoke the lambdas that use it.
     */
    private final SearchListenerPlayers m_searchListener = new SearchListenerPlayers();
}
