/*
 * Caches paged search results for one section, keyed by the user's search text. search() asks the
 * subclass's onSearch for the next page unless that text already has results or is loading. The
 * subclass later reports through setSearchResultsResponse or searchError, which update the
 * per-text maps and notify the update listener. Results are kept as raw source objects in request
 * order. They are turned into SearchResult through getSearchResult only when read, and into an
 * Intent by index. clear() drops every cached entry for every text.
 */
package com.valdelor.bungiemobile.experiences.search.sources;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SearchSourceBase {

    // Interfaces
    //

    public interface SearchSourceUpdateListener {
        void onSearchSourceUpdate(String searchText, SearchSection searchSection);
    }

    // Data
    //

    private SearchSourceUpdateListener      m_searchSourceUpdateListener;

    // Maps of search text (user input) -> result member / data
    private final HashMap                   m_searchResultsMap                  = new HashMap();
    private final HashMap                   m_searchTotalResultCountMap         = new HashMap();
    private final HashMap                   m_searchPageLoadedMap               = new HashMap();
    /**
     * Holds the page number currently requested; the presence of a key alone means that text is
     * loading.
     */
    private final HashMap                   m_searchPageLoadingMap              = new HashMap();
    private final HashMap                   m_searchHasMoreResultsMap           = new HashMap();
    private final HashMap                   m_searchErrorMessageMap             = new HashMap();

    // Getters
    //

    public String getErrorMessage(String searchText) {
        String errorMessage;
        // Null both when the text has no recorded error and when it was never searched.
        errorMessage = (String)m_searchErrorMessageMap.get(searchText);
        return errorMessage;
    }

    public boolean hasError(String searchText) {
        return this.getErrorMessage(searchText) != null;
    }

    public boolean isLoading(String searchText) {
        Integer searchPageLoading;
        searchPageLoading = (Integer)m_searchPageLoadingMap.get(searchText);
        return searchPageLoading != null;
    }

    // Public API
    //

    public abstract SearchSection getSearchSection();

    /**
     * Empties the cached data only; the update listener stays registered.
     */
    public void clear() {
        m_searchResultsMap.clear();
        m_searchTotalResultCountMap.clear();
        m_searchPageLoadedMap.clear();
        m_searchPageLoadingMap.clear();
        m_searchHasMoreResultsMap.clear();
        m_searchErrorMessageMap.clear();
    }

    public void setSearchSourceUpdateListener(SearchSourceUpdateListener searchSourceUpdateListener) {
        m_searchSourceUpdateListener = searchSourceUpdateListener;
    }

    public void search(String searchText, Context context) {
        // A text that already holds results, or is being loaded, is skipped. After searchError
        // neither is stored, so calling search again retries that text from page 1.
        if (!m_searchResultsMap.containsKey(searchText) && this.getSearchPageLoading(searchText) == null) {
            int pageToLoad = getSearchPageToLoad(searchText);
            // A source runs one request at a time and onSearch cancels the one before, so only
            // this text stays marked as loading.
            m_searchPageLoadingMap.clear();
            m_searchPageLoadingMap.put(searchText, pageToLoad);
            onSearch(searchText, pageToLoad, context);
        }
    }

    public Long getSearchTotalResultCount(String searchText) {
        if (m_searchTotalResultCountMap.containsKey(searchText)) {
            // Values arrive as a long autoboxed to Long in setSearchResultsResponse, so this cast
            // matches. The result is null until the first response for the text.
            return (Long)m_searchTotalResultCountMap.get(searchText);
        } else {
            return null;
        }
    }

    public long getSearchResultsLoadedCount(String searchText) {
        // Text not yet searched counts as 0 and no list is stored for it.
        ArrayList sources = (ArrayList)m_searchResultsMap.get(searchText);
        return sources == null ? 0 : sources.size();
    }

    public List getSearchResults(String searchText, Context context) {
        // Narrows the long count to int to request every stored result.
        int resultsCount = Long.valueOf(this.getSearchResultsLoadedCount(searchText)).intValue();
        return getSearchResults(searchText, resultsCount, context);
    }

    /**
     * Returns null, not an empty list, for a text with no stored results. Otherwise it converts at
     * most resultsCount items from the start. With 25 stored and resultsCount 10, indices 0 to 9
     * are converted, and the loop breaks at i = 10 because 10 + 1 > 10.
     */
    public List getSearchResults(String searchText, int resultsCount, Context context) {
        List searchResults = null;
        if (m_searchResultsMap.containsKey(searchText)) {
            ArrayList<Object> sourceResults = (ArrayList)m_searchResultsMap.get(searchText);
            searchResults = new ArrayList();

            int i;
            for (i = 0; i < sourceResults.size(); ++i) {
                Object sourceResult = sourceResults.get(i);
                if (i + 1 > resultsCount) {
                    break;
                }

                SearchResult searchResult;
                searchResult = getSearchResult(searchText, sourceResult, context);
                searchResults.add(searchResult);
            }
        }
        return searchResults;
    }

    public Intent getIntentForSearchResultAtIndex(String searchText, int resultIndex, Context context) {
        Intent intent = null;
        // An unknown text or an out-of-range index yields no source object, and therefore a null
        // Intent.
        Object result = getSearchResultSourceAtIndex(searchText, resultIndex);
        if (result != null) {
            intent = getIntent(result, context);
        }
        return intent;
    }

    /**
     * The index counts across all loaded pages in one flat list. Indices at or past the size give
     * null, while a negative index would make ArrayList.get throw.
     */
    public Object getSearchResultSourceAtIndex(String searchText, int pageIndex) {
        Object result = null;
        if (m_searchResultsMap.containsKey(searchText)) {
            ArrayList results = (ArrayList)m_searchResultsMap.get(searchText);
            if (pageIndex < results.size()) {
                result = results.get(pageIndex);
            }
        }

        return result;
    }

    // Protected API
    //

    protected abstract void onSearch(String searchText, int pageToLoad, Context context);
    protected abstract SearchResult getSearchResult(String searchText, Object sourceResult, Context context);
    protected abstract Intent getIntent(Object sourceResult, Context context);

    /**
     * Clears the loading and error state first, then appends the new page to any earlier ones, so
     * pages accumulate in order. The total is boxed to Long and the more-results flag to Boolean.
     */
    protected void setSearchResultsResponse(String searchText, List searchResults, long totalResultsCount, boolean hasMoreResults) {
        m_searchPageLoadingMap.remove(searchText);
        m_searchErrorMessageMap.remove(searchText);

        ArrayList list = this.getSearchResultSources(searchText);
        list.addAll(searchResults);

        m_searchTotalResultCountMap.put(searchText, totalResultsCount);
        m_searchHasMoreResultsMap.put(searchText, hasMoreResults);

        // The page counter is advanced before the listener runs, so a listener that reads this
        // source sees the new page already recorded.
        this.incrementSearchPageLoaded(searchText);
        this.updateSearchResults(searchText);
    }

    protected void searchError(String searchText, String errorMessage) {
        // Previously stored results for the text are kept; only the loading mark is dropped and
        // the message recorded.
        m_searchPageLoadingMap.remove(searchText);
        m_searchErrorMessageMap.put(searchText, errorMessage);

        this.updateSearchResults(searchText);
    }

    protected Integer getSearchPageLoaded(String searchText) {
        Integer searchPageLoaded;
        if (m_searchPageLoadedMap.containsKey(searchText)) {
            searchPageLoaded = (Integer)m_searchPageLoadedMap.get(searchText);
        } else {
            searchPageLoaded = null;
        }
        return searchPageLoaded;
    }

    /**
     * Pages are 1-based: with none loaded this returns 1, and with 2 loaded it returns 3.
     */
    protected int getSearchPageToLoad(String searchText) {
        Integer searchPageLoaded = getSearchPageLoaded(searchText);

        int pageToLoad;
        if (searchPageLoaded == null) {
            pageToLoad = 1;
        } else {
            pageToLoad = searchPageLoaded + 1;
        }

        return pageToLoad;
    }

    // Private API
    //

    private void updateSearchResults(String searchText) {
        if (m_searchSourceUpdateListener != null) {
            SearchSection searchSection = getSearchSection();
            m_searchSourceUpdateListener.onSearchSourceUpdate(searchText, searchSection);
        }
    }

    /**
     * Creates and stores an empty list on first use, so later responses append to the same list.
     */
    private ArrayList getSearchResultSources(String searchText) {
        ArrayList searchResultSources;
        if (m_searchResultsMap.containsKey(searchText)) {
            searchResultSources = (ArrayList) m_searchResultsMap.get(searchText);
        } else {
            searchResultSources = new ArrayList();
            m_searchResultsMap.put(searchText, searchResultSources);
        }
        return searchResultSources;
    }

    private void incrementSearchPageLoaded(String searchText) {
        Integer iPage = getSearchPageLoaded(searchText);
        if (iPage == null) {
            // The first response is recorded as the first page to load; each later one adds 1.
            iPage = getSearchPageToLoad(searchText);
        } else {
            iPage = iPage + 1;
        }

        m_searchPageLoadedMap.put(searchText, iPage);
        // Loading was already cleared at the top of setSearchResultsResponse, so this removal
        // changes nothing on that path.
        m_searchPageLoadingMap.remove(searchText);
    }

    private Integer getSearchPageLoading(String searchText) {
        Integer searchPageLoading;
        if (m_searchPageLoadingMap.containsKey(searchText)) {
            searchPageLoading = (Integer)m_searchPageLoadingMap.get(searchText);
        } else {
            searchPageLoading = null;
        }
        return searchPageLoading;
    }
}
