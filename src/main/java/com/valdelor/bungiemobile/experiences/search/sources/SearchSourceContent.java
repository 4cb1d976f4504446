/*
 * Fetches pages of content search results from the content service over Rx, for a subclass-chosen
 * content type and a fixed search source string. At most one request subscription is held:
 * starting a search or calling clear unsubscribes the previous one. The success and failure
 * callbacks drop that subscription and pass the response, or a connection error message, to the
 * base class. The base class then updates its maps and notifies its listener.
 */
package com.valdelor.bungiemobile.experiences.search.sources;

import android.content.Context;

import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceContent;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;

import java.util.List;

import rx.Subscription;

public abstract class SearchSourceContent extends SearchSourceBase {

    // Listener
    //

    private class SearchListenerContent {

        void onSearchContentWithTextSuccess(BnetSearchResultContentItemPublicContract createdPost, String searchText) {
            // Drops the finished subscription before reporting, so a later onSearch or clear does
            // not unsubscribe a completed request.
            m_searchContentSubscription = null;
            List results = createdPost.getResults();
            // The boxed total and hasMore values are unboxed when passed on as long and boolean.
            Integer totalResults = createdPost.getTotalResults();
            boolean hasMore = createdPost.getHasMore();
            setSearchResultsResponse(searchText, results, totalResults, hasMore);
        }

        void onSearchContentWithTextFailure(Throwable throwable, String searchText) {
            m_searchContentSubscription = null;
            // Only ConnectionFailure errors are recorded, using that failure's message; other
            // throwables are not reported to the base class.
            if (throwable instanceof RxConnectionDataListener.ConnectionFailure) {
                RxConnectionDataListener.ConnectionFailure connectionFailure = (RxConnectionDataListener.ConnectionFailure)throwable;
                searchError(searchText, connectionFailure.m_errorMsg);
            }
        }
    }

    // Data
    //

    private final SearchListenerContent     m_searchListener                    = new SearchListenerContent();
    /**
     * Passed unchanged as the last argument of every content search request.
     */
    private final String                    m_searchSource;

    private Subscription                    m_searchContentSubscription;

    // Constructor
    //

    public SearchSourceContent(String searchSource) {
        m_searchSource = searchSource;
    }

    // SearchSourceBase
    //

    @Override
    protected void onSearch(final String searchText, int pageToLoad, Context context) {
        final String locale = TorrinoNetSettings.getLocaleString();
        final String contentType = this.contentType();
        final Boolean currentPage = false;

        // Cancels any pending request so only one runs at a time, matching the base class, which
        // keeps only the newest text marked as loading.
        if (m_searchContentSubscription != null) {
            m_searchContentSubscription.unsubscribe();
        }
        // The lambdas capture searchText, so each response is stored under the text that started
        // it, even if the user has typed something else since.
        m_searchContentSubscription = RxBnetServiceContent.SearchContentWithText(
                context,
                locale,
                currentPage,
                contentType,
                null,
                pageToLoad,
                searchText,
                m_searchSource
        ).subscribe(
                v -> m_searchListener.onSearchContentWithTextSuccess(v, searchText),
                error -> m_searchListener.onSearchContentWithTextFailure(error, searchText)
        );
    }

    @Override
    public void clear() {
        // The base maps are emptied and the pending request is cancelled, so a late response
        // cannot put results back into the cleared cache.
        super.clear();

        if (m_searchContentSubscription != null) {
            m_searchContentSubscription.unsubscribe();
            m_searchContentSubscription = null;
        }
    }

    // Abstract
    //

    protected abstract String contentType();
}
