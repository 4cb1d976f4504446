package com.valdelor.bungiemobile.experiences.search.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.data.search.SearchSourceManager;
import com.valdelor.bungiemobile.databinding.SearchAllFragmentBinding;
import com.valdelor.bungiemobile.experiences.search.listitems.SearchResultListItem;
import com.valdelor.bungiemobile.experiences.search.listitems.SearchSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceBase;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Search fragment that loads all of the different "sections" at once.
 * Selecting a section header notifies the `SearchListener` so it can show that whole section.
 * Searches are loaded shortly after the text stops changing to reduce network traffic while the
 * user is typing. Each source is of type `SearchSourceBase`.
 */
public class SearchAllFragment extends TorrinoMobileFragment<RxDefaultAutoModel> implements SearchSourceBase.SearchSourceUpdateListener {
    private static final String TAG = SearchAllFragment.class.getSimpleName();
    /**
     * Saved-state key recording whether a delayed search was still waiting when state was saved.
     */
    private static final String PENDING_SEARCH = "PENDING_SEARCH";

    /**
     * Set from the "INITIAL_QUERY" argument, which must be non-null.
     */
    String m_initialQuery;

    EditText m_editText;

    RecyclerView m_listView;

    // Saved search strings used to filter which search is displayed in `HeterogeneousAdapter`
    // from the last update received from a `SearchSourceBase`
    @Nullable
    private String m_searchText;

    // `SearchSourceManager` retrieves `SearchSourceBase` given a `SearchSection`
    private SearchSourceManager m_searchSourceManager;

    // Display initial search results from the given `SearchActivity` or partial text passed from
    // search text's `SearchTextWatcher`'s `afterTextChanged(Editable)`
    private HeterogeneousAdapter m_adapter;

    // Sections shown to the user, in display order.
    private LinkedHashSet<SearchSection> m_searchSections;

    // List of `SearchSection` and the index into the `HeterogeneousAdapter`'s sections.
    // 1. The `SearchSection` to retrieve the correct `SearchSourceBase`.
    // 2. Correct `HeterogeneousAdapter` section index to `setSectionLoading(int, boolean)` and
    //    `addChild(int, ...)`
    private HashMap<SearchSection, Integer> m_searchSectionIndices;

    // Listener for when users click on a section header
    @Nullable
    private SearchListener m_searchListener;

    // `TextWatcher` attached to `m_editText`; used to load search results when user enters a
    // character in the input
    private SearchTextWatcher m_searchTextWatcher;


    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    // -----------------------------------------------------------------------
    // Instance
    // -----------------------------------------------------------------------

    public static SearchAllFragment newInstance(String initialQuery) {
        Bundle bundle = new Bundle();
        // This key must match the one the injector reads; a null query makes injection throw
        // IllegalStateException.
        bundle.putString("INITIAL_QUERY", initialQuery);
        SearchAllFragment result = new SearchAllFragment();
        result.setArguments(bundle);
        return result;
    }

    public interface SearchListener {
        void onSelectSearchSection(SearchSection searchSection, String searchText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // The listener is only set when the host implements SearchListener; otherwise header
        // clicks do nothing.
        if (activity instanceof SearchListener) {
            m_searchListener = (SearchListener)activity;
        }
        // Obtained here because onCreate uses it before any view exists.
        m_searchSourceManager = BnetApp.get(context).searchSourceManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();

        // LinkedHashSet keeps insertion order, so this order fixes both the display order and the
        // adapter section indices.
        m_searchSections = new LinkedHashSet<>();
        m_searchSections.add(SearchSection.Users);
        m_searchSections.add(SearchSection.Players);
        m_searchSections.add(SearchSection.News);
        m_searchSections.add(SearchSection.Help);

        m_adapter = new HeterogeneousAdapter(activity);
        // Given the saved state so that a search still pending at save time is scheduled again.
        m_searchTextWatcher = new SearchTextWatcher(savedInstanceState);

        // Build `HeterogeneousAdapter` with desired sections and retrieve indices for fast lookup
        // in HeterogeneousAdapter.
        SearchHeaderClickListener headerClickListener = new SearchHeaderClickListener();

        m_searchSectionIndices = new HashMap<>();
        for (SearchSection searchSection : m_searchSections) {
            // Construct the data
            SearchSectionHeaderItem.Data searchSectionHeaderItemData = new SearchSectionHeaderItem.Data(searchSection);
            AdapterSectionItem searchSectionAdapterSection = new SearchSectionHeaderItem(searchSectionHeaderItemData, activity);
            searchSectionAdapterSection.setOnClickListener(headerClickListener);

            // Add items to maps for later correlation
            int adapterIndex = m_adapter.addSection(searchSectionAdapterSection);
            m_searchSectionIndices.put(searchSection, adapterIndex);

            // Set the listener for updates
            m_searchSourceManager.getSearchSource(searchSection).setSearchSourceUpdateListener(this);
        }
    }

    /**
     * Returns -1 for a section that was never added to the adapter.
     */
    private int getSectionIndex(SearchSection searchSection) {
        Integer sectionIndex = m_searchSectionIndices.get(searchSection);
        if (sectionIndex == null) {
            return -1;
        }
        return sectionIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        m_listView.setAdapter(m_adapter);
        // Only a fresh creation with a query pushes it into the input. On recreation, the current
        // text is recorded as already searched, so loadSearch skips it until the text changes.
        if ((savedInstanceState == null) && (m_initialQuery != null)) {
            // Send the initial query to the search input and perform the search
            m_editText.setText(m_initialQuery);
            // Posted rather than called directly, so it runs after this view-creation pass has
            // finished.
            m_editText.post(this::loadSearch);
        } else {
            m_searchText = getSearchText();
        }
        return result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every new view, attaching listeners to that view's EditText and redrawing cached
        // results.
        onReload();
    }

    @Override
    public View getViewFromBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        SearchAllFragmentBinding binding = SearchAllFragmentBinding.inflate(inflater, container, false);
        m_listView = binding.SEARCHAllListView;
        m_editText = binding.SEARCHAllEditText;
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping a listener will not affect searches load from `SearchSourceBase`
        m_searchListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The pending flag is written before the base class saves its state.
        m_searchTextWatcher.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // loadSearch does nothing when the text matches the last search exactly, so
        // refreshing unchanged text has no effect.
        loadSearch();
    }

    /** Filter currently loaded search results and update display. */
    private void reloadSearchResults() {
        // get current text
        String searchText = getSearchText();

        // clear current results
        m_adapter.clearAllChildren();

        // re-pull search results from each source
        for (SearchSection searchSection : m_searchSections) {
            // Redraws only from results each source already holds; no search is started here.
            onSearchSourceUpdate(searchText, searchSection);
        }
    }

    /** Added listeners to input; reload any previous search results. */
    private void onReload() {
        reloadSearchResults();

        // add text watcher
        m_editText.addTextChangedListener(m_searchTextWatcher);
        // IME_NULL (such as the Enter key) hides the keyboard and consumes the event; other
        // actions are left to default handling.
        m_editText.setOnEditorActionListener((v, actionId, event) -> {
            boolean result = false;
            if (actionId == EditorInfo.IME_NULL) {
                InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(m_editText.getWindowToken(), 0);
                result = true;
            }
            return result;
        });
    }

    /** Shorthand method to retrieve current content of search input. */
    public String getSearchText() {
        String searchText = "";
        // Returns "" rather than null when the fragment is not added or the view is not yet bound.
        if (isAdded() && (m_editText != null)) {
            Editable editable = m_editText.getText();
            if (editable != null) {
                searchText = editable.toString();
            }
        }
        return searchText;
    }

    /** Very crude language detection to see if a given `searchText` contains any Chinese, Japanese,
     * or Korean characters. If any are found then that means that the search string is considered
     * valid.
     */
    private boolean containsChineseJapaneseOrKoreanCharacter(String searchText) {
        // Stops at the first matching character; an empty string yields false.
        boolean result = false;
        char[] chars = searchText.toCharArray();
        for (char ch : chars) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
            if (block == Character.UnicodeBlock.HIRAGANA
                    || block == Character.UnicodeBlock.KATAKANA
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT
                    || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || block == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS
                    || block == Character.UnicodeBlock.HANGUL_SYLLABLES
                    || block == Character.UnicodeBlock.HANGUL_JAMO
                    || block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO
            ) {
                result = true;
                break;
            }

        }
        return result;
    }

    /** Most searches must be 3 or more characters. Chinese, Japanese, and Korean are the exception
     * to this rule.
     * @return true if given searchText is considered valid search length; false otherwise
     */
    private boolean isValidSearchTextLength(String searchText) {
        // For example, "abc" is valid and "ab" is not, while a single kanji such as "日" is valid
        // and "" never is.
        boolean result = false;
        int textLength = searchText.length();
        if (textLength >= 3) {
            result = true;
        } else if (textLength >= 1) {
            result = containsChineseJapaneseOrKoreanCharacter(searchText);
        }
        return result;
    }

    /** Load each source with new search text. */
    private void loadSearch() {
        String searchText = getSearchText();

        // The comparison is case-sensitive, so changing "Foo" to "foo" triggers a new search. Because
        // m_searchText starts null, the first call always proceeds.
        if (!searchText.equals(m_searchText)) {
            // get host activity
            FragmentActivity activity = getActivity();

            // save `searchText`
            m_searchText = searchText;

            if (isValidSearchTextLength(searchText)) {
                // The text is stored even when it is too short, so retyping the same short text
                // does not re-enter this branch.
                Logger.d(TAG, "searchText = '" + searchText + "'");
                BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.Search, new Pair<>(AnalyticsParameter.SearchTerm, searchText));
                // set loading
                for (SearchSection searchSection : m_searchSections) {
                    SearchSourceBase searchSource = m_searchSourceManager.getSearchSource(searchSection);
                    // Uses the same limit of 4 as onSearchSourceUpdate. A null result means
                    // nothing is cached, so a search starts and the section shows as loading;
                    // cached results were already drawn by reloadSearchResults.
                    List<SearchResult> searchResults = searchSource.getSearchResults(searchText, 4, getActivity());
                    int sectionIndex = getSectionIndex(searchSection);
                    if (searchResults == null) {
                        searchSource.search(searchText, activity);
                        m_adapter.setSectionLoading(sectionIndex, true);
                    }
                }
            }
            // Also runs when the text is too short, so the list is redrawn either way.
            m_adapter.notifyDataSetChanged();
        }
    }

    /**
     * In this `SearchSourceUpdateListener` `SearchAllFragment`'s `HeterogeneousAdapter` is updated
     * with the search results form each `SearchSourceBase`. Things to keep in mind:
     *
     * 1. Ensure that the search source update is for the latest search or whether it's for an older
     *    search.
     * 2. If the data has changed - empty and append all search result rows
     * 3. Update the loading state of the associated section
     */
    @Override
    public void onSearchSourceUpdate(String searchText, SearchSection searchSection) {
        String currentText = getSearchText();
        FragmentActivity activity = getActivity();
        // Like loadSearch, this check is case-sensitive. Updates for any text other than the
        // current input, or arriving while detached or before onCreate, are dropped.
        if (!searchText.equals(currentText) || (activity == null) || (m_adapter == null)) {
            return;
        }
        // get `SearchSourceBase` based on arguments
        int sectionIndex = getSectionIndex(searchSection);

        // Clear the current child items of this section
        m_adapter.clearChildren(sectionIndex);

        m_adapter.setEmptyItemLayoutId(R.layout.search_section_no_results_item);

        SearchSourceBase searchSource = m_searchSourceManager.getSearchSource(searchSection);

        // Get the loading state for the given search text
        boolean loading = searchSource.isLoading(searchText);
        m_adapter.setSectionLoading(sectionIndex, loading);

        Long totalResultCount = searchSource.getSearchTotalResultCount(searchText);
        AdapterSectionItem sectionObject = (AdapterSectionItem)m_adapter.getSectionObject(sectionIndex);
        SearchSectionHeaderItem.Data sectionItemData = (SearchSectionHeaderItem.Data)sectionObject.getData();
        // -1 marks a total that is not yet known.
        sectionItemData.m_count = (totalResultCount != null) ? totalResultCount : -1;

        List<SearchResult> searchResults = searchSource.getSearchResults(searchText, 4, activity);

        if (searchResults != null) {
            // Set the results on the section
            SearchAllClickListener searchAllClickListener = new SearchAllClickListener(searchSection);
            for (SearchResult searchResult : searchResults) {
                // The index is the result's position in this list and is later passed back to the
                // source to build the detail intent.
                SearchResultListItem searchSectionListItem = new SearchResultListItem(searchResult, searchResults.indexOf(searchResult), searchAllClickListener, imageRequester());
                m_adapter.addChild(sectionIndex, searchSectionListItem);
            }
        } else if (searchSource.hasError(searchText)) {
            m_adapter.setSectionEmptyText(sectionIndex, R.string.SEARCH_section_error_search);
        }
    }

    @Override
    protected void registerLoaders(Context context) {

    }


    /** Listener for `SearchResultListItem` for `SearchAllFragment` */
    private class SearchAllClickListener implements SearchResultListItem.SearchResultClickListener {
        final SearchSection m_searchSection;

        SearchAllClickListener(SearchSection searchSection) {
            m_searchSection = searchSection;
        }

        @Override
        public void onSearchResultClicked(SearchResult searchResult, int index) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                SearchSourceBase searchSource = m_searchSourceManager.getSearchSource(m_searchSection);
                // Uses the current input, which onSearchSourceUpdate keeps equal to the text
                // behind the rows shown.
                Intent intent = searchSource.getIntentForSearchResultAtIndex(getSearchText(), index, activity);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    }

    /** Listener for when header is selected */
    private class SearchHeaderClickListener implements AdapterSectionItem.Listener<SearchSectionHeaderItem.Data> {

        @Override
        public void onListViewSectionClick(SearchSectionHeaderItem.Data data) {
            if (m_searchListener != null) {
                // The current input becomes the initial query of the pushed section fragment.
                m_searchListener.onSelectSearchSection(data.m_searchSection, getSearchText());
            }
        }

        @Override
        public boolean onListViewSectionLongClick(SearchSectionHeaderItem.Data data) {
            return false;
        }
    }

    private class SearchTextWatcher implements TextWatcher {

        private Timer m_timer;

        SearchTextWatcher(Bundle savedInstanceState) {
            if (savedInstanceState != null && savedInstanceState.getBoolean(PENDING_SEARCH, false)) {
                // Restarts the full 500 ms delay rather than resuming the remaining time.
                triggerDelayedSearch();
            }
        }

        void saveInstanceState(Bundle outState) {
            // m_timer is non-null only from scheduling until the posted search has run on the UI
            // thread.
            outState.putBoolean(PENDING_SEARCH, m_timer != null);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cached results for the new text appear at once, while the network search waits for
            // typing to pause.
            reloadSearchResults();
            if (m_timer != null) {
                m_timer.cancel();
            }
            triggerDelayedSearch();
        }

        private void triggerDelayedSearch() {
            // Created on the calling UI thread; the Timer fires on its own thread, so the work is
            // posted back here.
            Handler uiHandler = new Handler();
            m_timer = new Timer();
            m_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    uiHandler.post(() -> {
                        loadSearch();
                        // Cleared after the search so saved state no longer reports a pending
                        // search.
                        m_timer = null;
                    });
                }
            }, 500);
        }
    }
}
