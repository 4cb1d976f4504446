package com.valdelor.bungiemobile.experiences.messages.addrecipient;

import androidx.annotation.Nullable;
import androidx.collection.CircularArray;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponseDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Model that stores information to provide to AddMessageRecipient.
 */
public class AddMessageRecipientFragmentModel extends RxFragmentAutoModel {

    /**
     * Class holding our search query results.
     */
    private static class Query {
        /** The query that was executed */
        String m_query;
        /** The results for that query */
        List<MessageTargetUserResult> m_results;
        /** Whether or not the query results contain all possible results of that query. */
        boolean m_complete;
    }

    /**
     * Circular buffer that holds past queries.
     */
    private CircularArray<Query> m_pastQueries = new CircularArray<>(10);

    /**
     * Internal method responsible for adding search results to the circular array.
     * @param query the query text.
     * @param results the results for the query.
     */
    private void addSearchResults(final String query, final List<MessageTargetUserResult> results) {
        // Every server answer is stored as a new entry; a repeated query is found again through
        // getSearchResults.
        final Query newQuery = new Query();
        newQuery.m_query = query;
        newQuery.m_results = results;
        // Results are treated as possibly partial, so they are reused only for the same text, not
        // filtered for a longer query.
        newQuery.m_complete = false;

        // Newest entry goes to the front, so lookups find the latest answer first; CircularArray
        // grows past its initial capacity of 10 instead of dropping old entries.
        m_pastQueries.addFirst(newQuery);
    }

    /**
     * Gets whether or not we have a previous query that we can then use to refine the results
     * @param query the query to lookup
     * @return the list of results for that query or null if no query was found
     */
    public List<MessageTargetUserResult> getSearchResults(final String query) {
        for (int i = 0; i < m_pastQueries.size(); ++i) {
            final Query testQuery = m_pastQueries.get(i);
            // Case-insensitive, so "Abc" and "abc" share one cached answer.
            if (testQuery.m_query.equalsIgnoreCase(query)) {
                return testQuery.m_results;
            }

            if (testQuery.m_complete) {
                final String testQueryText = testQuery.m_query;
                final int checkLength = testQueryText.length();
                // True only when the new query starts with the stored one, ignoring case; a
                // shorter new query fails because its region is too short.
                if (testQueryText.regionMatches(true, 0, query, 0, checkLength)) {
                    // we have a past result we can use. We've already handled the case where they
                    // requested the same one character for character, thus this is a refinement
                    // of the past one (the new one has more characters)
                    final List<MessageTargetUserResult> resultOfRefinement = new ArrayList<>(testQuery.m_results.size());
                    for (MessageTargetUserResult result : testQuery.m_results) {
                        // For example a complete entry for "abc" and a new query "abcd" keeps only
                        // names starting with "abcd".
                        if (result.displayName.regionMatches(true, 0, query, 0, query.length())) {
                            resultOfRefinement.add(result);
                        }
                    }
                    return resultOfRefinement;
                }
            }
        }

        return null;
    }

    /**
     * Null results or query store nothing, so updateViews finds no cached entry and leaves the
     * list unchanged.
     */
    public void handleSearchPlayersSuccess(final List<BnetUserInfoCard> results, final String query) {
        if (results != null && query != null) {
            final List<MessageTargetUserResult> queryResults = new ArrayList<>();
            for (final BnetUserInfoCard userResult : results) {
                queryResults.add(resultFromUserCard(userResult));
            }
            addSearchResults(query, queryResults);
        }
    }

    public void handleSearchUsersSuccess(final List<BnetUserSearchResponseDetail> results, final String query) {
        if (results != null && query != null) {
            final List<MessageTargetUserResult> queryResults = new ArrayList<>();
            for (final BnetUserSearchResponseDetail userResult : results) {
                queryResults.add(resultFromSearchResponse(userResult));
            }
            addSearchResults(query, queryResults);
        }
    }

    private static MessageTargetUserResult resultFromUserCard(final BnetUserInfoCard user) {
        final MessageTargetUserResult result = new MessageTargetUserResult();

        result.displayName = user.getTorrinoGlobalDisplayName();
        result.displayNameCode = user.getTorrinoGlobalDisplayNameCode();
        result.membershipId = user.getMembershipId();

        return result;
    }

    private static MessageTargetUserResult resultFromSearchResponse(final BnetUserSearchResponseDetail searchResponse) {
        final MessageTargetUserResult result = new MessageTargetUserResult();

        result.displayName = searchResponse.getTorrinoGlobalDisplayName();
        result.displayNameCode = searchResponse.getTorrinoGlobalDisplayNameCode();
        // This response supplies the Torrino.net membership id, while resultFromUserCard takes the
        // card's membership id.
        result.membershipId = searchResponse.getTorrinoNetMembershipId();

        return result;
    }

    public static class MessageTargetUserResult{
        @Nullable public String displayName;
        @Nullable public Integer displayNameCode;
        @Nullable public String membershipId;
    }
}
