/*
 * Shows the complete result list of one search section. The view is built from results already
 * cached for the query in the app-wide SearchSourceManager: onViewCreated makes a one-section
 * adapter with a header and one row per result, and tapping a row asks the same source for the
 * intent to open. No search is started here, so nothing appears below the header if the source
 * holds no results for the query.
 */
package com.valdelor.bungiemobile.experiences.search.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.data.search.SearchSourceManager;
import com.valdelor.bungiemobile.databinding.SearchSectionFragmentBinding;
import com.valdelor.bungiemobile.experiences.search.listitems.SearchResultListItem;
import com.valdelor.bungiemobile.experiences.search.listitems.SearchSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceBase;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;

import java.util.List;

/** This fragment is only used to display all of the available search items for a given search
 * section.
 */
public class SearchSectionFragment extends TorrinoMobileFragment<RxDefaultAutoModel> {

    // String search was initiated with
    String m_initialQuery;

    /**
     * Picks both the SearchSourceBase that supplies the rows and the header shown above them.
     */
    SearchSection m_searchSection;

    /**
     * Assigned in getViewFromBinding and given its adapter in onViewCreated, so the binding has to
     * be inflated before the view-created callback runs.
     */
    RecyclerView m_listView;

    // `SearchSourceManager` retrieves `SearchSourceBase` given a `SearchSection`
    private SearchSourceManager m_searchSourceManager;

    // Displays the search results of this section
    private HeterogeneousAdapter m_adapter;

    // Listener for when users click on a result row
    private SearchSectionClickListener m_searchClickListener;

    // Current index in m_adapter's AdapterSection for convenience
    private int m_sectionIndex;


    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    // -----------------------------------------------------------------------
    // Instance
    // -----------------------------------------------------------------------

    public static SearchSectionFragment newInstance(SearchSection searchSection, String initialQuery) {
        Bundle bundle = new Bundle();
        // putSerializable requires SearchSection to be Serializable.
        bundle.putSerializable("searchSection", searchSection);
        bundle.putString("initialQuery", initialQuery);
        SearchSectionFragment result = new SearchSectionFragment();
        result.setArguments(bundle);
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched at attach time, ahead of onViewCreated and any row click, both of which look up
        // the section's source through it.
        m_searchSourceManager = BnetApp.get(context).searchSourceManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One listener serves every row; the row index it receives identifies which result was
        // tapped.
        m_searchClickListener = new SearchSectionClickListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // get host activity
        FragmentActivity activity = getActivity();

        // A fresh adapter for each created view means a recreated view rebuilds its rows from the
        // source's cache instead of keeping older rows.
        m_adapter = new HeterogeneousAdapter(activity, R.dimen.default_padding);
        m_listView.setAdapter(m_adapter);

        // search source header item
        SearchSectionHeaderItem.Data sectionData = new SearchSectionHeaderItem.Data(m_searchSection);
        AdapterSectionItem adapterItem = new SearchSectionHeaderItem(sectionData, activity);

        // Only one section is added, so every child row goes under this index.
        m_sectionIndex = m_adapter.addSection(adapterItem);

        SearchSourceBase searchSourceBase = m_searchSourceManager.getSearchSource(m_searchSection);
        // Unlike SearchAllFragment, which asks each source for 4 results, this call passes no
        // count.
        List<SearchResult> searchResults = searchSourceBase.getSearchResults(m_initialQuery, getActivity());

        // A null list leaves just the header: no loading state, error text or new search is set
        // here.
        if (searchResults != null) {
            // populate search results
            for (SearchResult searchResult : searchResults) {
                // indexOf returns the position of the first equal element, so for results a, b, a
                // the rows get indices 0, 1, 0; this index is what the click listener sends back
                // to the source.
                SearchResultListItem searchResultItem = new SearchResultListItem(searchResult, searchResults.indexOf(searchResult), m_searchClickListener, imageRequester());
                m_adapter.addChild(m_sectionIndex, searchResultItem);
            }
        }
    }

    @Override
    public View getViewFromBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        SearchSectionFragmentBinding binding = SearchSectionFragmentBinding.inflate(inflater, container, false);
        m_listView = binding.SEARCHSectionListView;
        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        // Only delegates to the base class; results are not reloaded on refresh.
        super.onRefresh();
    }

    @Override
    protected void registerLoaders(Context context) {

    }

    /**
     * Turns a row tap into the detail screen that the section's source provides.
     */
    private class SearchSectionClickListener implements SearchResultListItem.SearchResultClickListener {

        @Override
        public void onSearchResultClicked(SearchResult searchResult, int idx) {
            // Open the detail screen the search source provides for the pressed result
            if (m_searchSourceManager != null) {
                SearchSourceBase searchSourceBase = m_searchSourceManager.getSearchSource(m_searchSection);
                // The source maps the index back to its result list for m_initialQuery, the same
                // query used to build the rows, so the two must stay in step; a null intent means
                // the tap does nothing.
                Intent detailIntent = searchSourceBase.getIntentForSearchResultAtIndex(m_initialQuery, idx, getActivity());
                if (detailIntent != null) {
                    startActivity(detailIntent);
                }
            }
        }
    }
}
