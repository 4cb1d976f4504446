/*
 * Lets the user browse item definitions in two modes. A start page lists reward sources grouped by
 * category. A search mode pages results from a browse loader, driven by one SearchArguments
 * object. Text edits, category checkboxes, and the source or rarity drop-downs in a right-hand
 * drawer update those arguments and schedule a debounced search through a Handler. The sort
 * spinner and the direction button search at once. The definitions loader has to finish first,
 * because it supplies the category titles and stat definitions that build the drawer and the sort
 * labels. m_hasSearched decides which mode is shown, and a back press returns from search mode to
 * the start page.
 */
package com.valdelor.bungiemobile.experiences.armory.browse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.armory.browse.listitems.ArmoryListItem;
import com.valdelor.bungiemobile.experiences.armory.browse.listitems.SourceListItem;
import com.valdelor.bungiemobile.experiences.armory.browse.loader.ArmoryBrowseLoader;
import com.valdelor.bungiemobile.experiences.armory.browse.loader.ArmoryDefinitionsLoader;
import com.valdelor.bungiemobile.experiences.armory.browse.search.SearchArguments;
import com.valdelor.bungiemobile.experiences.armory.browse.search.SearchOptions;
import com.valdelor.bungiemobile.experiences.armory.browse.search.Sort;
import com.valdelor.bungiemobile.experiences.armory.browse.search.SortCategory;
import com.valdelor.bungiemobile.experiences.armory.browse.search.SortOption;
import com.valdelor.bungiemobile.experiences.armory.browse.search.categories.Category;
import com.valdelor.bungiemobile.experiences.armory.browse.search.categories.CategoryData;
import com.valdelor.bungiemobile.experiences.armory.browse.search.filters.DropDownFilter;
import com.valdelor.bungiemobile.experiences.armory.browse.search.filters.Filter;
import com.valdelor.bungiemobile.experiences.armory.browse.search.filters.FilterData;
import com.valdelor.bungiemobile.experiences.armory.browse.search.filters.FilterGroup;
import com.valdelor.bungiemobile.experiences.armory.browse.search.filters.RarityFilter;
import com.valdelor.bungiemobile.experiences.armory.browse.search.filters.SourceFilter;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderComponent;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyExplorerItems;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderDirection;
import com.valdelor.bungiemobile.utilities.ViewUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyRewardSourceCategoryUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseArmoryFragment extends ComponentFragment<BrowseArmoryFragmentModel> implements AdapterView.OnItemSelectedListener {
    private static final String TAG = BrowseArmoryFragment.class.getSimpleName();

    public static final String ARG_SOURCE_HASH = "SOURCE_HASH";
    public static final String ARG_ITEM_URI = "ITEM_URI";
    public static final String VIEW_DIALOG_TAG = "ViewDialog";

    /**
     * The quiet period after the last change before searchDelayed runs the search. Each new change
     * restarts the wait.
     */
    private static final long SEARCH_DELAY_MS = 250L;

    /**
     * getLocalLoader serves LOAD_DEFINITIONS. The paging component serves LOAD_QUERY.
     */
    private static final int LOAD_DEFINITIONS = 0;
    private static final int LOAD_QUERY = 1;

    @BindView(R.id.m_searchText)
    EditText m_searchTextView;

    @BindView(R.id.m_sortButton)
    ImageButton m_sortButton;

    @BindView(R.id.m_browseHeader)
    View m_browseHeaderView;

    @BindView(R.id.m_selector)
    Spinner m_selectorView;

    @BindView(R.id.listView)
    RecyclerView m_listView;

    @BindView(R.id.my_drawer_layout)
    DrawerLayout m_drawerLayout;

    @BindView(R.id.right_drawer)
    ViewGroup m_rightDrawerView;

    @BindView(R.id.m_searchDrawerContent)
    ViewGroup m_searchDrawerContent;

    private BrowseArmoryActionHandler m_actionHandler;
    private HeterogeneousAdapter m_adapter;

    /**
     * This is the results section. removeStartPageSections keeps the first section and drops every
     * later one, so this section must stay first in the adapter.
     */
    private int m_section;
    /**
     * Created in onCreate. It runs the debounced search and the single-result redirect on the
     * thread that created it.
     */
    private Handler m_hander;
    /**
     * A single instance, so that removeCallbacks in searchDelayed can cancel a search that is
     * still pending.
     */
    private Search m_searchTask = new Search();
    private SearchTextListener m_searchTextListener = new SearchTextListener();
    /**
     * Keyed by Category id and filled by addCategories. CategoryChangeListener uses it to find the
     * checkbox of a parent or child category.
     */
    private Map<String, CheckBox> m_categoryViews;
    /**
     * Set once the drawer is built, so createSearchMenu inflates its views only one time.
     */
    private boolean m_searchMenuCreated;
    private SortOption[] m_data;
    private ArmoryPagingComponent m_pagingComponent;
    private CategoryData m_rootCategoryData;
    private FilterData m_rootFilterData;

    /**
     * Stays false until the sort spinner reports its first selection. That first selection only
     * records the option, and later selections start a search.
     */
    private boolean m_sortCreated;

    /**
     * Left package-visible because the extra injector sets it from the SOURCE_HASH extra.
     * onViewCreated applies it as the first source filter.
     */
    Long m_initialSourceHash;
    /**
     * Set from the ITEM_URI extra. Its path gives the initial search text, and a single result
     * then redirects to that item once.
     */
    Uri m_itemUrl;
    /**
     * Saved and restored with the instance state. true means the browse UI is shown; false means
     * the start page is shown.
     */
    boolean m_hasSearched;

    /**
     * The one query state that the listeners write and that the paging loader reads. It is saved
     * and restored with the instance state.
     */
    SearchArguments m_searchArguments = new SearchArguments();
    SortCategory m_sortCategory;

    /**
     * Keeps the category tree consistent when a checkbox toggles. Checking a box also checks its
     * ancestors and unchecks its siblings. Unchecking a box clears its descendants.
     */
    private class CategoryChangeListener implements CompoundButton.OnCheckedChangeListener {

        public CategoryChangeListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // addCategories tags each checkbox with its CategoryData.
            CategoryData category = (CategoryData) buttonView.getTag();
            if (isChecked) {
                // setChecked on another checkbox fires this listener again for that box. So
                // checking one category walks up the chain, with each ancestor checking its own
                // parent in turn. Every step calls searchDelayed, but the debounce collapses them
                // into one search.
                expand(category.m_subCategoryContainer);
                this.checkParents(category);

                // Only the weapon, armor and inventory categories have their own sort lists. Any
                // other category leaves the current sort options as they are.
                SortCategory sortCategory = this.getSortOption(category.m_category);
                if (sortCategory != null) {
                    populateSortOptions(sortCategory);
                }
            }
            else {
                uncheckChildren(category, null);
                collapse(category.m_subCategoryContainer);
            }

            searchDelayed();
        }

        /**
         * Maps the three category ids to their SortCategory. Every other id gives null.
         */
        private SortCategory getSortOption(Category category) {
            SortCategory sortCategory = null;
            if (category.m_id.equals("CATEGORY_WEAPON")) {
                sortCategory = SortCategory.Weapons;
            }
            else if (category.m_id.equals("CATEGORY_ARMOR")) {
                sortCategory = SortCategory.Armor;
            }
            else if (category.m_id.equals("CATEGORY_INVENTORY")) {
                sortCategory = SortCategory.Inventory;
            }
            return sortCategory;
        }

        /**
         * Checks the parent's box, then unchecks the parent's other children, so at most one child
         * per parent stays checked.
         */
        private void checkParents(CategoryData category) {
            CategoryData parent = category.m_parentCategoryData;
            if (parent != null) {
                // The root CategoryData has hash 0 and no checkbox, so it is skipped here.
                if (parent.m_category != null && parent.m_hash != 0L) {
                    CheckBox view = m_categoryViews.get(parent.m_category.m_id);
                    view.setChecked(true);
                }

                // The current category is passed as the child to keep, so it and its own subtree
                // are left alone.
                uncheckChildren(parent, category);
            }
        }

        /**
         * Recursively unchecks every descendant except checkedChild, which is matched by hash.
         * Each box that actually changes state fires the listener's unchecked branch, which
         * collapses that box's container.
         */
        private void uncheckChildren(CategoryData category, CategoryData checkedChild) {
            for (CategoryData subCategory : category.m_subCategories) {
                if (checkedChild != null && checkedChild.m_hash == subCategory.m_hash) {
                    continue;
                }

                // Every non-root category registers its checkbox in addCategories, so this lookup
                // finds a view for each subcategory.
                CheckBox subCategoryView = m_categoryViews.get(subCategory.m_category.m_id);
                subCategoryView.setChecked(false);

                uncheckChildren(subCategory, null);
            }
        }
    }

    /**
     * Stores the chosen source hash, then resets the other drop-downs in an exclusive parent group
     * before scheduling a search.
     */
    private class SourceFilterListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            SourceFilter.Data item = (SourceFilter.Data) parent.getAdapter().getItem(position);
            // addFilters tags each drop-down with its FilterData.
            FilterData filter = (FilterData) parent.getTag();

            m_searchArguments.m_sourceHash = item.m_hash;

            FilterData parentFilter = filter.m_parentFilter;

            // uncheckGroup does nothing unless the parent group is exclusive. This drop-down
            // itself is passed as the one to keep.
            uncheckGroup(parentFilter, filter);

            searchDelayed();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // A null source hash removes the source restriction from the next query.
            m_searchArguments.m_sourceHash = null;
            searchDelayed();
        }
    }

    /**
     * Stores the chosen entry's tier type as the rarity restriction, or null when nothing is
     * selected, then schedules a search.
     */
    private class RarityFilterListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            RarityFilter.Data filter = (RarityFilter.Data) parent.getAdapter().getItem(position);
            m_searchArguments.m_rarity = filter.m_tierType;

            searchDelayed();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            m_searchArguments.m_rarity = null;
            searchDelayed();
        }
    }

    private class SearchTextListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * This watcher is attached only between onResume and onPause. The isReady check also drops
         * edits made while the fragment is not ready.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (isReady()) {
                m_searchArguments.m_searchText = s.toString();
                searchDelayed();
            }
        }
    }

    /**
     * Runs after the debounce delay. It searches only if the fragment is still ready at that
     * moment.
     */
    private class Search implements Runnable {
        @Override
        public void run() {
            if (isReady()) {
                search();
            }
        }
    }

    /**
     * Pages the LOAD_QUERY loader starting from page zero, and builds each page's loader from the
     * current search arguments.
     */
    private class ArmoryPagingComponent extends PagingLoaderComponent<BrowseArmoryFragmentModel> {

        public ArmoryPagingComponent(HeterogeneousAdapter adapter, int sectionIndex, ComponentFragment fragment, int uniqueSaveId) {
            super(adapter, sectionIndex, LOAD_QUERY, StartIndex.Zero, fragment, uniqueSaveId);
        }

        @Override
        public TorrinoLoader<BrowseArmoryFragmentModel> getPagingLoader(Context context, int loader, boolean isPullToRefresh, int page) {
            // Before each page, the results section shows the requesting text, and the category
            // list is rebuilt from the checkboxes.
            m_adapter.setSectionEmptyText(m_section, getString(R.string.REQUESTING_DATA));

            repopulateCategories();

            // Pages hold 10 items. Only the text, sort order and stat, direction, rarity,
            // categories and source hash come from the arguments; the other parameters are passed
            // as null or false.
            return new ArmoryBrowseLoader(
                    context,
                    page,
                    10,
                    m_searchArguments.m_searchText,
                    m_searchArguments.m_sortOption.m_order,
                    m_searchArguments.m_sortOption.m_orderStatHash,
                    m_searchArguments.m_direction,
                    m_searchArguments.m_rarity,
                    null,
                    m_searchArguments.m_categories,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,
                    null,
                    m_searchArguments.m_sourceHash
            );
        }

        @Override
        protected boolean shouldAutoLoad() {
            // Paging starts on its own only after a search has run, for example when state
            // restored with m_hasSearched set to true.
            return m_hasSearched;
        }

        /**
         * Returns true only when the explorer result's hasMore is exactly TRUE. Null data, null
         * result data or a null hasMore all give false. Data of any other type throws.
         */
        @Override
        protected boolean getHasMore(TorrinoServiceLoader loader) {
            boolean hasMore = false;
            Object data = loader.getData();
            if (data instanceof BnetServiceResultDestinyExplorerItems) {
                BnetServiceResultDestinyExplorerItems result = (BnetServiceResultDestinyExplorerItems) data;
                if (result.data != null) {
                    hasMore = Boolean.TRUE.equals(Boolean.TRUE.equals(result.data.hasMore));
                }
            }
            else if (data != null) {
                throw new IllegalArgumentException("Data must be of type BnetSearchResult: " + data.getClass().getName());
            }

            return hasMore;
        }
    }
    /**
     * A tap on a reward source on the start page makes that source the search's source filter.
     */
    private class ItemSourceListener implements AdapterChildItem.Listener<BnetDestinyRewardSourceDefinition> {
        @Override
        public void onListViewItemClick(BnetDestinyRewardSourceDefinition data) {
            updateSearchSourceFilter(data.sourceHash);
        }

        @Override
        public boolean onListViewItemLongClick(BnetDestinyRewardSourceDefinition data) {
            return false;
        }
    }

    /**
     * Opens the item page for a tapped result. Results with no definition or no item hash are
     * ignored.
     */
    private class ArmoryItemListener implements AdapterChildItem.Listener<ArmoryListItem.Data> {
        @Override
        public void onListViewItemClick(ArmoryListItem.Data data) {
            if (data.m_definition == null || data.m_definition.itemHash == null) {
                return;
            }

            m_actionHandler.onArmoryItemSelected(data.m_definition.itemHash, BrowseArmoryFragment.this);
        }

        @Override
        public boolean onListViewItemLongClick(ArmoryListItem.Data data) {
            return false;
        }
    }

    /**
     * Both public factories go through the private one, with the other argument set to null.
     */
    public static BrowseArmoryFragment newInstance(Uri itemUrl) {
        return newInstance(null, itemUrl);
    }

    public static BrowseArmoryFragment newInstance(Long sourceHash) {
        return newInstance(sourceHash, null);
    }

    /**
     * Stores only non-null values, under the keys the extra injector reads. An argument that is
     * left out leaves its field null.
     */
    private static BrowseArmoryFragment newInstance(Long sourceHash, Uri itemUrl) {
        BrowseArmoryFragment fragment = new BrowseArmoryFragment();

        Bundle args = new Bundle();
        if (sourceHash != null) {
            args.putLong(ARG_SOURCE_HASH, sourceHash);
        }
        if (itemUrl != null) {
            args.putParcelable(ARG_ITEM_URI, itemUrl);
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getDialogTitle() {
        return R.string.EXOTIC_ARMORY_TITLE;
    }

    /**
     * m_actionHandler is set only when the activity is a RootActionProvider; otherwise it stays
     * null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof RootActionProvider) {
            RootActionProvider provider = (RootActionProvider) activity;
            m_actionHandler = (BrowseArmoryActionHandler) provider.getRootActionHandler(NavigationItem.Armory);
        }
    }

    /**
     * Builds the adapter with one results section. The section is marked loaded when the model
     * already holds items. The paging component is created here but joins the fragment only in
     * showBrowseUi. The adapter component ties the LOAD_QUERY state to the results section.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_hander = new Handler();

        Context context = getActivity();

        m_adapter = new HeterogeneousAdapter(context, 0);
        m_section = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionLoaded(m_section, getModel().m_itemDefinitions.size() > 0);

        m_pagingComponent = new ArmoryPagingComponent(m_adapter, m_section, this, 0);

        AdapterSectionLoadingComponent<BrowseArmoryFragmentModel> adapterComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        adapterComponent.registerLoaderToSection(LOAD_QUERY, m_section);
        addComponent(adapterComponent);

        m_categoryViews = new HashMap<>();
        setHasOptionsMenu(true);

        m_sortCategory = SortCategory.None;
        // m_itemUrl must already be injected at this point. A path such as /items/abc gives the
        // text "abc".
        m_searchArguments.m_searchText = parseItemName(m_itemUrl);
    }

    /**
     * Takes the item name from the second segment of a url with exactly two path segments.
     */
    private static String parseItemName(Uri uri) {
        String itemName = null;

        // A null URI, or a path without exactly two segments, gives null. For example, /a and
        // /a/b/c both give null.
        if (uri != null) {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && pathSegments.size() == 2) {
                itemName = pathSegments.get(1);
            }
        }

        return itemName;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The views bound with @BindView are used from here on, so the super call must have bound
        // them.
        m_listView.setAdapter(m_adapter);

        setPullToRefresh(rootView);

        return rootView;
    }

    /**
     * The order of these steps matters. The search text is shown first, then the sort options are
     * built, then the initial source is applied, and finally one of the two modes is shown.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the auto loader doesn't get called still set the loaded state so empty text will display.
        if (!m_pagingComponent.getShouldAutoLoad()) {
            getModel().updateLoaderState(LOAD_QUERY, DestinyDataState.LoadSuccess);
        }

        // The text watcher is not attached until onResume, so this setText schedules nothing, and
        // the search is scheduled by hand.
        if (!TextUtils.isEmpty(m_searchArguments.m_searchText)) {
            m_searchTextView.setText(m_searchArguments.m_searchText);
            searchDelayed();
        }

        // This also resets the current sort option to the first entry of the category's list.
        populateSortOptions(m_sortCategory);
        // An initial source hash starts a search right away; otherwise the start page is shown.
        if (m_initialSourceHash != null && m_searchArguments.m_sourceHash == null) {
            m_searchArguments.m_sourceHash = m_initialSourceHash;
            m_hasSearched = true;
            startLoader(LOAD_QUERY, false);
        }

        if (!m_hasSearched) {
            showStartPage();
        }
        else {
            showBrowseUi();
        }
    }

    /**
     * Adding the paging component lets it load pages. The header holding the search box, sort
     * spinner and sort button becomes visible, and the start page sections are removed.
     */
    private void showBrowseUi() {
        addComponent(m_pagingComponent);
        m_adapter.setSectionEmptyText(m_section, getString(R.string.REQUESTING_DATA));

        m_browseHeaderView.setVisibility(View.VISIBLE);

        removeStartPageSections();
    }

    /**
     * Searches the filter tree depth first. It stops descending at the first source drop-down that
     * contains the hash. A source drop-down without the hash still passes the search on to its
     * subfilters.
     */
    private void setSourceFilter(FilterData filter, Long sourceHash) {
        boolean done = false;
        if (filter.m_filterGroup instanceof SourceFilter) {
            SourceFilter sourceFilter = (SourceFilter) filter.m_filterGroup;

            int selection = findSourcePosition(sourceFilter, sourceHash);
            if (selection > -1) {
                sourceFilter.getDropDown().setSelection(selection, false);
                done = true;
            }
        }

        if (!done) {
            for (FilterData subFilter : filter.m_subFilters) {
                setSourceFilter(subFilter, sourceHash);
            }
        }
    }

    /**
     * The count is read once, so count - 1 sections are removed, always at index 1. For example,
     * with four sections, three removals leave only the results section.
     */
    private void removeStartPageSections() {
        int count = m_adapter.getSectionCount();
        for (int ii = 1; ii < count; ++ii) {
            m_adapter.removeSection(1);
        }
    }

    /**
     * Removing the paging component stops page loads. One header section is added per reward
     * source category, with one tappable item per source, in the map's iteration order.
     */
    private void showStartPage() {
        removeComponent(m_pagingComponent);
        removeStartPageSections();

        m_browseHeaderView.setVisibility(View.GONE);
        m_adapter.setSectionEmptyText(m_section, null);
        m_adapter.clearChildren(m_section);

        ItemSourceListener listener = new ItemSourceListener();
        for (Map.Entry<BnetDestinyRewardSourceCategory, List<BnetDestinyRewardSourceDefinition>> category : getModel().m_itemSources.entrySet()) {
            String categoryTitle = BnetDestinyRewardSourceCategoryUtilities.getTitle(category.getKey(), getContext());
            int section = m_adapter.addSection(new DefaultSectionHeaderItem(categoryTitle));

            for (BnetDestinyRewardSourceDefinition sourceDef : category.getValue()) {
                SourceListItem item = new SourceListItem(sourceDef, m_imageRequester);
                item.setOnClickListener(listener);
                m_adapter.addChild(section, item);
            }
        }
    }

    /**
     * Definitions load only once per model. The LOAD_DEFINITIONS result then builds the drawer and
     * the start page in updateViews.
     */
    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle();
        getActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Opaque);
        m_searchTextView.addTextChangedListener(m_searchTextListener);

        if (!getModel().m_definitionsLoaded) {
            startLoader(LOAD_DEFINITIONS, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        m_searchTextView.removeTextChangedListener(m_searchTextListener);
    }

    /**
     * Toggles the direction; any value other than Ascending, null included, becomes Ascending. The
     * arrow is updated to match, and the search runs at once with no debounce.
     */
    @OnClick(R.id.m_sortButton)
    public void onSortColumnClick() {
        m_searchArguments.m_direction = m_searchArguments.m_direction == BnetDestinyExplorerOrderDirection.Ascending
            ? BnetDestinyExplorerOrderDirection.Descending
            : BnetDestinyExplorerOrderDirection.Ascending ;

        int resId = m_searchArguments.m_direction == BnetDestinyExplorerOrderDirection.Ascending
            ? R.drawable.arrow_up
            : R.drawable.arrow_down;

        m_sortButton.setImageResource(resId);

        search();
    }

    @Override
    public int[] getMenuResources() {
        return new int[] { R.menu.filter };
    }

    /**
     * The filter item toggles the right-hand drawer. It counts as handled even when there is no
     * drawer layout.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.m_filter:
                if (m_drawerLayout != null) {
                    if (m_drawerLayout.isDrawerOpen(m_rightDrawerView)) {
                        m_drawerLayout.closeDrawer(m_rightDrawerView);
                    }
                    else {
                        m_drawerLayout.openDrawer(m_rightDrawerView);
                    }
                }

                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Does nothing until the category definitions are loaded, and runs at most once. Each header
     * is inflated into the drawer and then read back as its last child, before the category tree
     * and filter tree are appended below it.
     */
    private void createSearchMenu(BrowseArmoryFragmentModel model, LayoutInflater layoutInflater) {
        if (!m_searchMenuCreated && model.m_categoryDefinitions.size() > 0) {
            layoutInflater.inflate(R.layout.search_header, m_searchDrawerContent, true);
            TextView catHeaderView = (TextView) getLastView(m_searchDrawerContent);
            catHeaderView.setText(R.string.SEARCH_HEADER_CATEGORIES);

            CategoryChangeListener catListener = new CategoryChangeListener();

            m_rootCategoryData = this.addCategories(SearchOptions.rootCategories, null, 0, m_searchDrawerContent, catListener, layoutInflater);

            layoutInflater.inflate(R.layout.search_header, m_searchDrawerContent, true);
            TextView filterHeaderView = (TextView) getLastView(m_searchDrawerContent);
            filterHeaderView.setText(R.string.SEARCH_HEADER_FILTERS);

            m_rootFilterData = this.addFilters(SearchOptions.rootFilter, null, m_searchDrawerContent, layoutInflater, 0);

            m_searchMenuCreated = true;
        }
    }

    /**
     * Builds the view and FilterData tree for a filter group, recursively, and returns the node
     * for this group. Titles at level 0 or 1 are bold with full padding. Deeper titles are
     * indented by padding times level; for example, level 3 gets three times spacing_large on the
     * left.
     */
    private FilterData addFilters(FilterGroup filterGroup, FilterData parentFilter, ViewGroup container, LayoutInflater layoutInflater, int level) {
        if (filterGroup.m_title != 0) {
            layoutInflater.inflate(R.layout.search_category_header, container, true);

            TextView textView = (TextView) getLastView(container);
            textView.setText(filterGroup.m_title);

            int padding = (int) getResources().getDimension(R.dimen.spacing_large);
            if (level <= 1) {
                textView.setPadding(padding, padding, padding, padding);
                textView.setTypeface(null, Typeface.BOLD);
            }
            else {
                int bottomPadding = (int) getResources().getDimension(R.dimen.spacing_small);
                textView.setPadding(padding * level, 0, 0, bottomPadding);
            }
        }

        FilterData data = new FilterData(filterGroup, parentFilter);

        if (filterGroup instanceof Filter) {
            Filter filter = (Filter) filterGroup;

            filter.createView(container, layoutInflater, getListenerForFilter(filter));

            if (filter instanceof DropDownFilter) {
                DropDownFilter<?> dropDownFilter = (DropDownFilter<?>) filter;
                Spinner dropDown = dropDownFilter.getDropDown();

                // The drop-down's listeners read this tag to find their place in the filter tree.
                dropDown.setTag(data);

                // Selects the entry that matches the current arguments, so restored state shows
                // its filter again. Returns -1 when nothing matches, and the selection is then
                // left unchanged.
                int position = findFilterPosition(dropDownFilter, m_searchArguments);
                if (position >= 0) {
                    dropDown.setSelection(position, false);
                }

                // Drop-down margins follow the same rule as the title padding: a fixed margin up
                // to level 1, and margin times level deeper down.
                int margin = (int) getResources().getDimension(R.dimen.spacing_none_thin_bottom);
                FrameLayout frameLayout = dropDownFilter.getContainer();
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) layoutParams;
                    if (level <= 1) {
                        linearLayout.setMargins(margin, 0, 0, margin);
                    }
                    else {
                        linearLayout.setMargins(margin * level, 0, 0, margin);
                    }
                }
                else if (layoutParams instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                    if (level <= 1) {
                        frameLayoutParams.setMargins(margin, 0, 0, margin);
                    }
                    else {
                        frameLayoutParams.setMargins(margin * level, 0, 0, margin);
                    }
                }
                frameLayout.setLayoutParams(layoutParams);
            }
        }

        // Linking the node to its parent lets uncheckGroup, setSourceFilter and clearFilters walk
        // the tree from m_rootFilterData.
        if (parentFilter != null) {
            parentFilter.m_subFilters.add(data);
        }

        for (FilterGroup subFilterGroup : filterGroup.m_filters) {
            addFilters(subFilterGroup, data, container, layoutInflater, level + 1);
        }

        return data;
    }

    /**
     * Returns -1 for any other filter type, for a null rarity, and for a value that has no entry.
     */
    private int findFilterPosition(DropDownFilter<?> filter, SearchArguments arguments) {
        int position = -1;
        if (filter instanceof SourceFilter) {
            SourceFilter sourceFilter = (SourceFilter) filter;

            position = findSourcePosition(sourceFilter, arguments.m_sourceHash);
        }
        else if (filter instanceof RarityFilter) {
            if (arguments.m_rarity != null) {
                RarityFilter rarityFilter = (RarityFilter) filter;

                for (int ii = 0; ii < rarityFilter.m_entries.length; ++ii) {
                    RarityFilter.Data dropDownFilter = rarityFilter.m_entries[ii];
                    if (arguments.m_rarity.equals(dropDownFilter.m_tierType)) {
                        position = ii;
                        break;
                    }
                }
            }
        }

        return position;
    }

    /**
     * Compares each entry's m_hash with equals, so entries need non-null hashes. A null sourceHash
     * matches nothing and gives -1.
     */
    private int findSourcePosition(SourceFilter sourceFilter, Long sourceHash) {
        int position = -1;
        for (int ii = 0; ii < sourceFilter.m_entries.length; ++ii) {
            SourceFilter.Data dropDownFilter = sourceFilter.m_entries[ii];
            if (dropDownFilter.m_hash.equals(sourceHash)) {
                position = ii;
                break;
            }
        }
        return position;
    }

    /**
     * Only source and rarity drop-downs have listeners here. Any other filter type throws while
     * the drawer is being built.
     */
    private AdapterView.OnItemSelectedListener getListenerForFilter(Filter filter) {
        AdapterView.OnItemSelectedListener listener;
        if (filter instanceof SourceFilter) {
            listener = new SourceFilterListener();
        }
        else if (filter instanceof RarityFilter) {
            listener = new RarityFilterListener();
        }
        else {
            throw new IllegalArgumentException("Unhandled filter type: " + filter.getClass().getSimpleName());
        }
        return listener;
    }

    /**
     * In an exclusive group, every other drop-down is moved back to its first entry, so only one
     * filter in the group stays selected.
     */
    private void uncheckGroup(FilterData filter, FilterData currentFilter) {
        if (filter != null && filter.m_filterGroup.m_exclusive) {
            for (FilterData subFilter : filter.m_subFilters) {
                if (subFilter != currentFilter) {
                    if (subFilter.m_filterGroup instanceof DropDownFilter) {
                        DropDownFilter<?> dropDownFilter = (DropDownFilter<?>) subFilter.m_filterGroup;
                        Spinner dropDown = dropDownFilter.getDropDown();

                        // Reset the selection without notifying the listener
                        AdapterView.OnItemSelectedListener itemListener = dropDown.getOnItemSelectedListener();
                        dropDown.setOnItemSelectedListener(null);
                        dropDown.setSelection(0, false);
                        dropDown.setOnItemSelectedListener(itemListener);
                    }
                }
            }
        }
    }

    /**
     * Builds checkboxes for the category tree, recursively, and returns the node for this
     * category. The root, which has a null id, gets no checkbox and a hash of 0. Every other id
     * needs a definition in m_categoryDefinitions for its title and hash.
     */
    private CategoryData addCategories(Category category, CategoryData parent, int level, ViewGroup container, CategoryChangeListener catListener, LayoutInflater layoutInflater) {
        CategoryData categoryData = null;
        boolean selected = false;
        if (category.m_id != null) {
            layoutInflater.inflate(R.layout.search_category, container);

            final CheckBox checkBoxView = (CheckBox) getLastView(container);
            // Every checkbox is inflated from the same layout, so each one gets a freshly
            // generated id.
            checkBoxView.setId(ViewUtilities.generateViewId());

            BnetDestinyItemCategoryDefinition def = getModel().m_categoryDefinitions.get(category.m_id);
            checkBoxView.setText(def.title);

            categoryData = new CategoryData(category, def.itemCategoryHash, parent, checkBoxView);
            checkBoxView.setTag(categoryData);

            selected = m_searchArguments.m_categories.contains(categoryData.m_hash);
            // The checked state is set before the listener is attached, so restoring the selection
            // starts no search and does not re-run the parent and child rules.
            checkBoxView.setChecked(selected);
            checkBoxView.setOnCheckedChangeListener(catListener);

            m_categoryViews.put(category.m_id, checkBoxView);

            if (parent != null) {
                parent.m_subCategories.add(categoryData);
            }
        }
        else {
            categoryData = new CategoryData(SearchOptions.rootCategories, 0L, null, null);
        }

        // Below the top level, a subcategory container starts collapsed unless its own category is
        // selected. Containers are indented by padding times level.
        if (category.m_subCategories.length > 0) {
            layoutInflater.inflate(R.layout.search_subcategory_container, container);
            LinearLayout subContainer = (LinearLayout) getLastView(container);
            if (level > 0) {
                if (!selected) {
                    startCollapsed(subContainer);
                }
            }
            categoryData.setSubCategoryContainer(subContainer);

            int padding = getResources().getDimensionPixelSize(R.dimen.spacing_none_thin_bottom);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) subContainer.getLayoutParams();
            params.leftMargin = padding * level;

            for (Category subCategory : category.m_subCategories) {
                this.addCategories(subCategory, categoryData, level + 1, subContainer, catListener, layoutInflater);
            }
        }
        return categoryData;
    }

    /**
     * inflate with attach appends to the container, so the last child is the view that was just
     * inflated.
     */
    private View getLastView(ViewGroup container) {
        return container.getChildAt(container.getChildCount() - 1);
    }

    /**
     * Returns the shared sort list for the category and fills in each option's labels from the
     * stat definitions. An unknown category throws.
     */
    private SortOption[] constructData(SortCategory sortCategory, Context context) {
        SortOption[] data;
        switch (sortCategory) {
            case Weapons:
                data = Sort.SortOptionWeapons;
                break;

            case Armor:
                data = Sort.SortOptionArmor;
                break;

            case Inventory:
                data = Sort.SortOptionInventory;
                break;

            case None:
                data = Sort.SortOptionNone;
                break;

            default:
                throw new IllegalArgumentException();
        }

        for (SortOption option : data) {
            option.populate(getModel().m_statDefsMap, context);
        }

        return data;
    }

    /**
     * Only the definitions loader is created here. LOAD_QUERY loaders come from the paging
     * component.
     */
    @Override
    protected TorrinoLoader<BrowseArmoryFragmentModel> getLocalLoader(Context context, int index, boolean isPullToRefresh) {
        switch (index) {
            case LOAD_DEFINITIONS:
                return new ArmoryDefinitionsLoader(context);

            default:
                throw new IllegalArgumentException("Unknown loader index " + index);
        }
    }

    @Override
    public BrowseArmoryFragmentModel createModel() {
        return new BrowseArmoryFragmentModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_borderless_listview;
    }

    /**
     * For a query load, the results section is rebuilt from every item definition in the model,
     * and each row shows the current sort stat. For a definitions load, the drawer is built, and
     * the start page is shown if no search has run yet.
     */
    @Override
    protected void updateViews(Context context, final BrowseArmoryFragmentModel model, int loaderId) {
        super.updateViews(context, model, loaderId);

        if (ackLoader(LOAD_QUERY, loaderId)) {
            m_adapter.clearChildren(m_section);

            ArmoryItemListener listener = new ArmoryItemListener();
            for (BnetDestinyInventoryItemDefinition definition : model.m_itemDefinitions) {
                ArmoryListItem.Data data = new ArmoryListItem.Data(
                        definition,
                        m_searchArguments.m_sortOption.m_orderStatHash,
                        m_searchArguments.m_sortOption.m_order);

                ArmoryListItem item = new ArmoryListItem(data, m_imageRequester);
                item.setOnClickListener(listener);
                m_adapter.addChild(m_section, item);
            }
        }

        if (ackLoader(LOAD_DEFINITIONS, loaderId)) {
            createSearchMenu(model, LayoutInflater.from(context));

            // Show the start page once the definitions are loaded if no search has been made yet.
            if (!m_hasSearched) {
                showStartPage();
            }
        }
    }

    /**
     * Sort option labels need stat definitions, so they are filled in once those have loaded.
     */
    @Override
    protected void loaderComplete(Context context, final BrowseArmoryFragmentModel model, int loaderId) {
        super.loaderComplete(context, model, loaderId);

        if (ackLoader(LOAD_DEFINITIONS, loaderId)) {
            m_searchArguments.m_sortOption.populate(getModel().m_statDefsMap, getActivity());
        }

        // If there is one result and we are searching for a specific item then redirect to the item
        // page.
        if (LOAD_QUERY == loaderId && m_itemUrl != null && model.m_itemDefinitions.size() == 1) {
            // Clearing the URL makes the redirect happen only once. Posting it to the handler runs
            // it after the current loader callback returns.
            m_itemUrl = null;
            m_hander.post(new Runnable() {
                @Override
                public void run() {
                    BnetDestinyInventoryItemDefinition itemDefinition = model.m_itemDefinitions.get(0);
                    m_actionHandler.onArmoryItemSelected(itemDefinition.itemHash, BrowseArmoryFragment.this);
                }
            });
        }
    }

    /**
     * Expects m_rootFilterData to be set, which happens only after the definitions have loaded and
     * the drawer is built.
     */
    public void updateSearchSourceFilter(Long sourceHash) {
        m_searchArguments.m_sourceHash = sourceHash;
        setSourceFilter(m_rootFilterData, sourceHash);
    }

    /**
     * Handles the sort spinner. The first selection, which happens when the spinner is set up,
     * only records the option.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        m_searchArguments.m_sortOption = (SortOption) parent.getAdapter().getItem(position);
        if (m_sortCreated) {
            search();
        }
        else {
            m_sortCreated = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The first search switches from the start page to the browse UI before any results are
     * requested.
     */
    private void search() {
        if (!m_hasSearched) {
            showBrowseUi();
            m_hasSearched = true;
        }

        onRefresh();
    }

    /**
     * Before the drawer exists, the category list is kept as it is, for example as restored. After
     * that, it is rebuilt from the checked boxes, starting under the root.
     */
    private void repopulateCategories() {
        if (m_rootCategoryData != null) {
            m_searchArguments.m_categories.clear();
            for (CategoryData categoryData : m_rootCategoryData.m_subCategories) {
                populateCategories(categoryData);
            }
        }
    }

    /**
     * Descends only into checked categories, so a checked box under an unchecked parent is never
     * added.
     */
    private void populateCategories(CategoryData categoryData) {
        if (categoryData.m_checkBoxView.isChecked()) {
            m_searchArguments.m_categories.add(categoryData.m_hash);
            for (CategoryData subCategoryData : categoryData.m_subCategories) {
                populateCategories(subCategoryData);
            }
        }
    }

    /**
     * Setting a new adapter resets the current sort option to the list's first entry.
     */
    private void populateSortOptions(SortCategory sortCategory) {
        m_sortCategory = sortCategory;
        m_data = constructData(m_sortCategory, getContext());
        ArrayAdapter<SortOption> dataAdapter = new ArrayAdapter<>(getContext(), R.layout.sort_item, m_data);

        m_selectorView.setOnItemSelectedListener(this);
        m_selectorView.setAdapter(dataAdapter);
        m_searchArguments.m_sortOption = m_data[0];
    }

    /**
     * Each call cancels any pending search and waits again. For example, changes at 0, 100 and 200
     * ms lead to one search at about 450 ms.
     */
    private void searchDelayed() {
        m_hander.removeCallbacks(m_searchTask);
        m_hander.postDelayed(m_searchTask, SEARCH_DELAY_MS);
    }

    /**
     * Grows the view from near zero to its measured height. The last frame sets WRAP_CONTENT, so
     * the view can still resize itself later.
     */
    public static void expand(final View v) {
        if (v != null) {
            v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final int targetHeight = v.getMeasuredHeight();

            v.getLayoutParams().height = 1;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // 1dp/ms
            a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);
        }
    }

    /**
     * Hides the view at zero height with no animation, so that expand can open it later.
     */
    public static void startCollapsed(final View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
            v.getLayoutParams().height = 0;
            v.requestLayout();
        }
    }

    /**
     * Shrinks the view from its current measured height, then marks it GONE on the last frame. The
     * duration follows the same 1 dp per ms rule as expand.
     */
    public static void collapse(final View v) {
        if (v != null) {
            final int initialHeight = v.getMeasuredHeight();

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);
                    }
                    else {
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // 1dp/ms
            a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);
        }
    }

    /**
     * An open drawer is closed first. Otherwise, search mode goes back to the start page, clearing
     * the source, rarity and text while leaving the categories and sort as they are. On the start
     * page it returns false, so the back press is not consumed here.
     */
    public boolean onBackPressed() {
        boolean handled;
        if (m_drawerLayout != null && m_drawerLayout.isDrawerOpen(m_rightDrawerView)) {
            m_drawerLayout.closeDrawer(m_rightDrawerView);
            handled = true;
        }
        else {
            if (m_hasSearched) {
                m_hasSearched = false;
                m_searchArguments.m_sourceHash = null;
                m_searchArguments.m_rarity = null;
                m_searchArguments.m_searchText = null;

                clearFilters(m_rootFilterData);

                // The watcher is detached while the text is cleared, so that clearing the text
                // does not schedule a search.
                m_searchTextView.removeTextChangedListener(m_searchTextListener);
                m_searchTextView.setText("");
                m_searchTextView.addTextChangedListener(m_searchTextListener);

                showStartPage();

                handled = true;
            }
            else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Resets every drop-down in the filter tree to its first entry, recursively from the given
     * node.
     */
    private void clearFilters(FilterData filter) {
        if (filter.m_filterGroup instanceof DropDownFilter) {
            DropDownFilter<?> dropDownFilter = (DropDownFilter<?>) filter.m_filterGroup;
            Spinner dropDown = dropDownFilter.getDropDown();

            // Reset the selection without notifying the listener
            AdapterView.OnItemSelectedListener itemListener = dropDown.getOnItemSelectedListener();
            dropDown.setOnItemSelectedListener(null);
            dropDown.setSelection(0, false);
            dropDown.setOnItemSelectedListener(itemListener);
        }

        for (FilterData subFilter : filter.m_subFilters) {
            clearFilters(subFilter);
        }
    }
}
