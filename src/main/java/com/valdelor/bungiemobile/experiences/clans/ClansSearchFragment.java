/*
 * Clan search screen: a search view sits above either a child home fragment or a results list.
 * Submitting a query runs beginSearchWithSearchViewText, which shows the list, stores the query
 * and refreshes a paging component. That component's loader calls GetGroupByNameV2, and the
 * extractor turns the single group detail into a list of at most one item and clears m_hasMore.
 * The page then goes to updateContent, which rebuilds the adapter as one results section. Tapping
 * a result goes to the root action handler when the activity provides one, and otherwise starts
 * ClanHomeActivity. A separate refreshable loader stores the joinable membership types in the
 * model.
 */
package com.valdelor.bungiemobile.experiences.clans;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.common.listitems.ClanIdentityListItem;
import com.valdelor.bungiemobile.databinding.ClanSearchFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanHomeActivity;
import com.valdelor.bungiemobile.experiences.clans.searchhome.ClanSearchHomeFragment;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActionProvider;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupNameSearchRequest;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.core.dependency.ExternalDependency;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * A fragment that launches other activities.
 */
public class ClansSearchFragment extends TorrinoMobileFragment<ClansFragmentModel> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These views are assigned in getViewFromBinding and are null until then, which is why the
     * helper methods check them.
     */
    View m_contentContainer;
    RecyclerView m_recyclerView;
    SearchView m_searchView;

    /**
     * Created in onCreate and shared by the recycler view and the paging component, which is
     * pointed at section 0.
     */
    protected UiHeterogeneousAdapter m_adapter;
    private RxPagingLoaderComponent  m_searchPagingComponent;
    /**
     * The paging loader reads this value when it runs, so it has to be set before
     * m_searchPagingComponent.refresh().
     */
    private String                   m_searchQuery;
    /**
     * Set in onAttach only when the activity is a RootActionProvider and cleared in onDetach; when
     * it is null, selectClanId falls back to starting ClanHomeActivity directly.
     */
    private ClansActionHandler       m_actionHandler;

    /**
     * onCreate sets this to true whenever a context is available; in that mode text changes never
     * search, and only a submit does.
     */
    private boolean m_isExactNameSearch = false;
    /**
     * The paging component's hasMore returns this flag. extractResponse sets it to false after
     * every response, and onRefresh sets it back to true.
     */
    private boolean m_hasMore = true;

    public static ClansSearchFragment newInstance() {
        final ClansSearchFragment fragment = new ClansSearchFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    //--------------------------------------------------------------
    // Lifecycle

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        final FragmentActivity activity = getActivity();
        // The handler registered for NavigationItem.Clans is cast to ClansActionHandler.
        if (activity instanceof RootActionProvider) {
            final RootActionProvider rootActionProvider = (RootActionProvider)activity;
            m_actionHandler = (ClansActionHandler)rootActionProvider.getRootActionHandler(NavigationItem.Clans);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        m_actionHandler = null;
    }

    @Override
    protected void registerLoaders(final Context context) {

        // The membership-types stream is passed through unchanged by ObservableIdentityChainer.
        // The data callback unwraps StatefulData.data into the model's EnumSet, and the view
        // callback decides whether to touch the results.
        registerRefreshable(BnetApp.get(context).loginSession().getClansComponent().joinableClanMembershipTypesSubject,
                new ObservableIdentityChainer(),
                data -> {
                    final StatefulData typeData = (StatefulData)data;
                    getModel().joinableClanMembershipTypes = (EnumSet)typeData.data;
                },
                model -> {
                    // If a query is typed and the results list is visible, the current search
                    // results are left as they are.
                    if (m_searchView != null && m_searchView.getQuery().length() > 0
                            && m_recyclerView != null && m_recyclerView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    final ArrayList<BnetGroupV2> clanIds = new ArrayList<>();
                    // Passing an empty list still updates the search view's visibility. The
                    // results are rebuilt as an empty section only if a query is present.
                    updateContent(clanIds);
                },
                "GetJoinableClanMembershipTypes");
    }

    //--------------------------------------------------------------
    // Overrided Methods

    @Override
    public int getTitle() {
        return R.string.CLANS_title;
    }

    //--------------------------------------------------------------
    // Code

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getContext();
        if (context != null) {


            // Exact-name mode is switched on here, which selects the exact-match hint and turns
            // off searching while typing.
            m_isExactNameSearch = true;

            m_adapter = new UiHeterogeneousAdapter(context);
            initializeAdapter(m_adapter, context);

            setHasOptionsMenu(true);

            final RxPagingLoaderComponent.Builder searchPagingComponentBuilder = new RxPagingLoaderComponent.Builder();
            // The response is ignored; whether another page is requested depends only on
            // m_hasMore.
            searchPagingComponentBuilder.setHasMore(response -> {
                return m_hasMore;
            });
            searchPagingComponentBuilder.setAdapter(m_adapter);
            searchPagingComponentBuilder.setSectionIndex(0);
            searchPagingComponentBuilder.setStartIndex(RxPagingLoaderComponent.StartIndex.One);
            searchPagingComponentBuilder.setFragment(ClansSearchFragment.this);
            // The page index is not used, so every load sends the same name request built from the
            // current m_searchQuery.
            searchPagingComponentBuilder.setStartLoader((model, pageIndex) -> {

                final BnetGroupNameSearchRequest searchRequest = new BnetGroupNameSearchRequest(m_searchQuery, BnetGroupType.Clan);
                return RxBnetServiceGroupv2.GetGroupByNameV2(getContext(), searchRequest);
            });
            // The raw response is cast to BnetGroupResponse and reduced to a list by
            // extractResponse.
            searchPagingComponentBuilder.setDataExtractor(data -> {
                final BnetGroupResponse clanDetails = (BnetGroupResponse) data;
                return extractResponse(clanDetails);
            });

            searchPagingComponentBuilder.setAddPage(page -> updateContent((List) page));
            searchPagingComponentBuilder.setTag("clansearch");

            searchPagingComponentBuilder.setObservableGroup(getObservableGroup());
            searchPagingComponentBuilder.setUniqueSaveId(1);
            m_searchPagingComponent = searchPagingComponentBuilder.build();
            // don't auto load; searches are started from the search view
            m_searchPagingComponent.setShouldAutoLoad(false);

            addComponent(m_searchPagingComponent);

            addComponent(new PullToRefreshComponent(R.id.ptr_layout, ClansSearchFragment.this));
        }

    }

    /**
     * Wraps the single group detail in a list, so a found clan gives one item and a null detail
     * gives an empty list. Clearing m_hasMore means the paging component reports that no further
     * page exists after the first one.
     */
    private List<BnetGroupV2> extractResponse(final BnetGroupResponse clanDetails) {
        final ArrayList<BnetGroupV2> returnList = new ArrayList<>();

        final BnetGroupV2 bnetTorrinoGroupV2 = clanDetails.getDetail();
        if (bnetTorrinoGroupV2 != null) {
            returnList.add(bnetTorrinoGroupV2);
        }
        m_hasMore = false;
        return returnList;
    }

    protected void initializeAdapter(final UiHeterogeneousAdapter adapter, final Context context) {
        // Just a place holder for the subclass
    }


    /**
     * Stores the list, the content container and the search view from the binding before returning
     * its root view.
     */
    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final ClanSearchFragmentBinding clanSearchFragmentBinding = ClanSearchFragmentBinding.inflate(inflater, container, false);

        m_recyclerView = clanSearchFragmentBinding.COMMONLISTFRAGMENTListView;
        m_contentContainer = clanSearchFragmentBinding.CLANSEARCHContentContainer;
        m_searchView = clanSearchFragmentBinding.CLANSEARCHSearchView;

        return clanSearchFragmentBinding.getRoot();
    }

    /**
     * Switches between the two panes: true shows the results list and hides the home container,
     * and false does the reverse.
     */
    private void showSearchResults(boolean showSearchResults) {
        if (m_contentContainer != null) {
            m_contentContainer.setVisibility(showSearchResults ? View.GONE : View.VISIBLE);
        }
        if (m_recyclerView != null) {
            m_recyclerView.setVisibility(showSearchResults ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter from onCreate is attached here; if onCreate had no context, it is still
        // null.
        m_recyclerView.setAdapter(m_adapter);

        final SearchViewListener searchViewListener = new SearchViewListener();
        m_searchView.setOnQueryTextListener(searchViewListener);

        final Context context = getContext();
        if (context != null) {
            final String placeholderText;
            // Because m_isExactNameSearch is set in onCreate, this normally picks the exact-match
            // hint.
            if (m_isExactNameSearch) {
                placeholderText = context.getString(R.string.CLANS_search_hint_exact_match);
                m_searchView.setQueryHint(placeholderText);
            } else {
                placeholderText = context.getString(R.string.CLANS_search_hint);
                m_searchView.setQueryHint(placeholderText);
            }
            // The home fragment fills the content container, which stays visible until a search
            // shows the results list.
            final ClanSearchHomeFragment clanSearchHomeFragment = ClanSearchHomeFragment.newInstance();
            getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.CLAN_SEARCH_content_container, clanSearchHomeFragment, "ClanSearchHome")
                .commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting the flag lets the paging component load again after a pull-to-refresh, since
        // the last extracted response left it false.
        m_hasMore = true;
    }

    /**
     * First shows or hides the search view depending on whether the DestinyClanSearch dependency
     * is met. With an empty query it stops there and leaves the adapter alone. Otherwise it clears
     * the whole adapter and builds a single results section, with its empty text, from the given
     * groups.
     */
    private void updateContent(List<BnetGroupV2> clanIds) {
        final Context context = getContext();
        if (context != null) {
            final int searchVisibility = BnetApp.get(getContext()).dependencies().isDependencyMet(ExternalDependency.DestinyClanSearch) ? View.VISIBLE : View.GONE;
            m_searchView.setVisibility(searchVisibility);

            if (m_searchView != null && m_searchView.getQuery().length() < 1) {
                return;
            }

            m_adapter.clear();

            final ImageRequester imageRequester = imageRequester();
            final int searchResultsHeaderStringId = R.string.CLANS_search_section_results;
            final int searchResultsSectionId = m_adapter.addSection(new DefaultSectionHeaderItem(context, searchResultsHeaderStringId));
            m_adapter.setSectionEmptyText(searchResultsSectionId, R.string.CLANS_search_section_results_empty);
            for (final BnetGroupV2 clan : clanIds) {
                final ClanIdentityListItem clanIdentityListItem = new ClanIdentityListItem(clan, imageRequester);
                // Each row captures its own clan, so a tap opens that clan's group ID.
                clanIdentityListItem.setOnClickListener((item, listItem) -> selectClanId(clan.getGroupId()));
                m_adapter.addChild(searchResultsSectionId, clanIdentityListItem);
            }
        }
    }

    @Override
    public ClansFragmentModel createModel() {
        return new ClansFragmentModel();
    }

    /**
     * Empty or null IDs are ignored. The action handler is preferred, and ClanHomeActivity is used
     * when no handler is attached.
     */
    private void selectClanId(String clanId) {
        if (!TextUtils.isEmpty(clanId)) {
            if (m_actionHandler != null) {
                m_actionHandler.onClanClick(clanId);
            } else {
                final Context context = getContext();
                if (context != null) {
                    ClanHomeActivity.start(context, clanId);
                }
            }
        }
    }

    /**
     * Results are hidden first, so an early return when the fragment is not ready, the search view
     * is missing or the query is empty leaves the home content showing.
     */
    private void beginSearchWithSearchViewText() {
        // We're starting a new search so hide the previous results
        showSearchResults(false);
        if (!isReady() || m_searchView == null) {
            return;
        }
        final CharSequence searchQueryCharSequence = m_searchView.getQuery();
        if (searchQueryCharSequence == null || searchQueryCharSequence.length() == 0) {
            return;
        }
        showSearchResults(true);
        if (searchQueryCharSequence.length() < 1) {
            m_searchQuery = "";
            m_searchPagingComponent.setShouldAutoLoad(false);
            updateContent(new ArrayList<>());
        }

        // The query is stored before refresh so the paging loader reads the new text.
        m_searchQuery = searchQueryCharSequence.toString();
        m_searchPagingComponent.refresh();
    }


    //--------------------------------------------------------------
    // Private Classes

    private class SearchViewListener implements SearchView.OnQueryTextListener {

        /**
         * A handler created with no arguments posts to the looper of the creating thread, which is
         * the thread that runs onViewCreated.
         */
        private final Handler m_handler = new Handler();
        private Runnable m_searchTask;

        private void clearPreviousSearch() {
            // Cancel a pending delayed search
            if (m_searchTask != null) {
                m_handler.removeCallbacks(m_searchTask);
                m_searchTask = null;
            }
        }

        /**
         * A submit cancels any pending delayed search and searches at once; returning true marks
         * the event as handled.
         */
        @Override
        public boolean onQueryTextSubmit(String query) {
            clearPreviousSearch();
            beginSearchWithSearchViewText();
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Clearing the text always brings the home content back, even in exact-name mode.
            if (TextUtils.isEmpty(newText)) {
                showSearchResults(false);
            }
            // we're doing exact search right now, so it should only search when the submit is called
            if (m_isExactNameSearch) {
                return true;
            }
            if (!isReady()) {
                return true;
            }
            // Each keystroke cancels the pending task and posts a new one 500 ms later. For
            // example, three characters typed 200 ms apart produce a single search 500 ms after
            // the third.
            if (newText != null && newText.length() >= 1) {
                clearPreviousSearch();
                m_searchTask = () -> beginSearchWithSearchViewText();
                // Wait until they have sufficiently expressed an intent to search
                m_handler.postDelayed(m_searchTask, 500);
            } else {
                showSearchResults(false);
            }
            return true;
        }
    }
}
