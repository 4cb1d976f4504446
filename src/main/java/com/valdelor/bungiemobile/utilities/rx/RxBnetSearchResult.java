package com.valdelor.bungiemobile.utilities.rx;

import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rx utilities for paged BnetSearchResult endpoints.
 */
@SuppressWarnings("unused")
public abstract class RxBnetSearchResult {
    /**
     * This observable will, given the Observable<BnetSearchResult<T>> call factory passed in, observe all valid pages.
     * This is available for all Bnet end points that adhere to having the BnetSearchResult wrapper around them.
     *
     * The parameter to the function is the page number.
     *
     * This will convert to a list!
     *
     * @param getOnePage the function to retrieve a page of data.
     * @param startPage the page to start observing at
     * @param <T> the BnetSearchResult type of the pages being observed.
     * @return The list of pages observed.
     */
    public static <T extends BnetSearchResult> Observable<List<T>> observeAllPages(Func1<Integer, Observable<T>> getOnePage, int startPage) {
        // For a page that reports more results and its own page number, this emits it and then
        // fetches the page after it. For example, page 3 with hasMore true emits 3 and then
        // requests 4.
        Func1<T, Observable<T>> getAllPages = result -> {
            // Boolean.TRUE.equals treats a null hasMore as false, and a missing query or page
            // number also ends paging.
            if (Boolean.TRUE.equals(result.getHasMore()) && result.getQuery() != null && result.getQuery().getCurrentPage() != null) {
                final int nextPage = result.getQuery().getCurrentPage() + 1;
                return Observable.just(result).concatWith(observeAllPages(getOnePage, nextPage).flatMapIterable(pages -> pages));
            } else {
                return Observable.just(result);
            }
        };

        // toList emits a single list only when the chain completes. An error from any page fails
        // the whole result.
        return getOnePage.call(startPage).concatMap(getAllPages).toList();
    }
}
