/*
 * Wraps one SearchResult as a clickable row in the sectioned adapter. Binding hands the result and
 * the shared ImageRequester to a SearchResultViewHolder. A click reports the result, together with
 * the index given at construction, to the listener.
 */
package com.valdelor.bungiemobile.experiences.search.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.viewholders.SearchResultViewHolder;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

public class SearchResultListItem extends AdapterChildItem {
    @Override
    public void onBindView(ItemViewHolder holder) {
        // The cast only holds for holders made by createViewHolder below; any other ItemViewHolder
        // type would throw ClassCastException here.
        this.onBindView((SearchResultViewHolder) holder);
    }

    public interface SearchResultClickListener {
        void onSearchResultClicked(SearchResult searchResult, int searchResultIndex);
    }

    private final SearchResultClickListener                 m_searchClickListener;
    private final ImageRequester                            m_imageRequester;
    /**
     * Stored unchanged and passed back on every click, so the listener can relate the row to its
     * position among the source's results.
     */
    private final int                                       m_searchResultIndex;

    // Constructors
    //

    public SearchResultListItem(
            SearchResult searchResult,
            int searchResultIndex,
            SearchResultClickListener searchClickListener,
            ImageRequester imageRequester) {
        // The SearchResult becomes m_data, which onBindView and onClick cast back to SearchResult.
        super(searchResult);

        m_searchClickListener = searchClickListener;
        m_searchResultIndex = searchResultIndex;
        m_imageRequester = imageRequester;
    }

    // AdapterChildItem
    //

    @Override
    public int getLayoutId() {
        return R.layout.search_result_list_item;
    }

    @Override
    public SearchResultViewHolder createViewHolder(View view) {
        return new SearchResultViewHolder(view);
    }

    @Override
    public boolean isEnabled() {
        // Every result row reports enabled, unlike the section header, whose state depends on its
        // count.
        return true;
    }

    public void onBindView(SearchResultViewHolder holder) {
        holder.setSearchResult((SearchResult) m_data, this.m_imageRequester);
    }

    @Override
    public void onClick(View v) {
        // The listener is not null-checked, so an item built with a null listener throws on click.
        m_searchClickListener.onSearchResultClicked((SearchResult) m_data, m_searchResultIndex);
    }
}
