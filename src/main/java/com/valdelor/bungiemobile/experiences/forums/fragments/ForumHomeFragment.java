/*
 * Builds the top-level forum landing list in a single sectioned adapter. Sections are added in a
 * fixed order: code of conduct, then forum language plus favourites, then followed tags, then the
 * categories. onCreate lays out every section except the categories and adds a paging loader for
 * followed tags only when the user is signed in. onCreateView attaches the adapter and fills the
 * categories from core settings, either from cache or by requesting them, and commonConfigUpdated
 * repeats that load. A view-more flag, kept across recreation, limits the followed tags to five
 * per page and stops further paging until the user asks for more.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.common.listitems.ViewMoreListItem;
import com.valdelor.bungiemobile.databinding.ForumHomeFragmentBinding;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.items.ForumCategoryItem;
import com.valdelor.bungiemobile.experiences.forums.items.ForumCodeOfConductListItem;
import com.valdelor.bungiemobile.experiences.forums.items.ForumHomeItem;
import com.valdelor.bungiemobile.experiences.forums.items.ForumHomeSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.forums.items.TagItem;
import com.valdelor.bungiemobile.experiences.forums.listeners.CodeOfConductClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.FavoritePostsClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.ForumCategoriesTagClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.ForumCategoryClickListener;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLanguageSelection;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLocModel;
import com.valdelor.bungiemobile.experiences.forums.model.ForumCategoriesModel;
import com.valdelor.bungiemobile.experiences.forums.root.ForumHomeActionHandler;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetLegacyFollowingResponse;
import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityType;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceActivity;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class ForumHomeFragment extends TorrinoMobileFragment<ForumCategoriesModel> implements CoreSettings.CoreSettingsListener {
    // Top level forum landing page

    private HeterogeneousAdapter m_adapter;

    /**
     * Raw list of the category header items added by addForumCategorySection, kept so
     * removeCategorySections can take exactly these sections out of the adapter before a reload.
     */
    private final List m_categorySections = new ArrayList<>();
    // m_categoryDummySection is a dummy until we load core settings and know
    // what the real section headers should be.
    private int m_categoryDummySection;
    /**
     * Null when the user was not signed in at onCreate, in which case no followed-tags section or
     * loader exists; showFollowedTags and onRefresh both check this.
     */
    private Integer m_followedTagsSection;
    /**
     * While false, showFollowedTags stops after five tags and the loader's hasMore answers false,
     * so only the first page is fetched.
     */
    private boolean m_viewMoreFavorites;

    private ForumCategoriesTagClickListener m_tagClickListener;
    private ForumCategoryClickListener m_categoryClickListener;

    private static final String SAVE_VIEW_MORE = ForumHomeFragment.class.getName() + ".VIEW_MORE";

    private ForumHomeActionHandler m_actionHandler;

    public static ForumHomeFragment newInstance() {
        return new ForumHomeFragment();
    }

    /**{@inheritDoc}**/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must be an AppCompatActivity for this cast. onAttach runs before
        // onCreate, so this handler already exists when onCreate passes it to the code-of-conduct
        // and favourites listeners.
        m_actionHandler = new ForumHomeActionHandler((AppCompatActivity)getActivity());
        m_categoryClickListener = new ForumCategoryClickListener(m_actionHandler);
        m_tagClickListener = new ForumCategoriesTagClickListener(m_actionHandler);
    }

    /**{@inheritDoc}**/
    @Override
    protected void registerLoaders(Context context) {
        // The Core Settings loader is going to load the categories into the adapter once it is done loading the
        // configuration.  There is a possibility that it will already be loaded and we will just populate the lists.
    }

    /**{@inheritDoc}**/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getContext();

        m_adapter = new HeterogeneousAdapter(context);

        // The flag is restored before the paging component is built, because that component's
        // hasMore lambda reads it.
        if (savedInstanceState != null) {
            m_viewMoreFavorites = savedInstanceState.getBoolean(SAVE_VIEW_MORE);
        }

        // Force a small margin between the toolbar and the code of conduct.
        EmptySectionHeaderItem emptySectionHeaderItem = new EmptySectionHeaderItem();
        // addSection returns the section's index, and addChild uses that index to place items
        // under it.
        int emptySectionPosition = m_adapter.addSection(emptySectionHeaderItem);
        AdapterChildItem codeOfConductItem = new ForumCodeOfConductListItem();
        codeOfConductItem.setOnClickListener(new CodeOfConductClickListener(m_actionHandler));
        m_adapter.addChild(emptySectionPosition, codeOfConductItem);

        // add forum languages
        emptySectionHeaderItem = new EmptySectionHeaderItem();
        // The section is always created, because the favourites item for signed-in users goes into
        // it as well. If locales are hidden and the user is signed out, it stays empty.
        final int forumLanguageSection = m_adapter.addSection(emptySectionHeaderItem);
        if (ForumLocModel.showForumLocales()) {
            String title_string = context.getString(R.string.FORUMS_forum_language_title);
            AdapterChildItem homeItem = new ForumHomeItem(title_string);
            homeItem.setOnClickListener((a, b) -> showForumLanguageSelection());
            m_adapter.addChild(forumLanguageSection, homeItem);
        }

        // Sign-in is checked only here, so signing in or out later does not add or remove the
        // followed-tags section until the fragment is created again.
        if (BnetApp.get(context).loginSession().isSignedIn()) {
            // add favorites
            AdapterChildItem child = new ForumHomeItem(context.getString(R.string.FORUMS_favorite_posts));
            child.setOnClickListener(new FavoritePostsClickListener(m_actionHandler));
            m_adapter.addChild(forumLanguageSection, child);

            // Add saved tags list.
            ForumHomeSectionHeaderItem headerItem = new ForumHomeSectionHeaderItem(getString(R.string.FORUMS_section_followed_tags));
            m_followedTagsSection = m_adapter.addSection(headerItem);
            m_adapter.setSectionEmptyText(m_followedTagsSection, R.string.FORUMS_followed_tags_empty);

            final RxPagingLoaderComponent.Builder builder = new RxPagingLoaderComponent.Builder();
            builder.setObservableGroup(getObservableGroup());
            builder.setFragment(this);
            builder.setAdapter(m_adapter);
            builder.setStartIndex(RxPagingLoaderComponent.StartIndex.One);
            builder.setUniqueSaveId(1);
            builder.setTag("followed_tags");
            // Each page fetches the Tag entities followed by the current user, passing the page
            // number the component supplies, which starts from index One.
            builder.setStartLoader((model, page) -> RxBnetServiceActivity.GetEntitiesFollowedByCurrentUserV2(context, BnetEntityType.Tag, page));
            // The full search result is stored in the model, and only its result list is passed on
            // to addPage.
            builder.setDataExtractor(given -> {
                // cache results into the model
                getModel().populate((BnetSearchResultLegacyFollowingResponse) given);
                return ((BnetSearchResultLegacyFollowingResponse) given).getResults();
            });
            builder.setAddPage(page -> addPage((List<BnetLegacyFollowingResponse>) page));
            // More pages load only after view more was chosen and the model still reports more
            // results.
            builder.setHasMore(given -> m_viewMoreFavorites && getModel().hasMore());
            builder.setSectionIndex(m_followedTagsSection);

            addComponent(builder.build());
        }

        // Placeholder section for the categories until core settings are loaded.
        emptySectionHeaderItem = new EmptySectionHeaderItem();
        // The placeholder's index is kept so removeCategorySections can drop it once real
        // categories are available.
        m_categoryDummySection = m_adapter.addSection(emptySectionHeaderItem);
        m_adapter.setSectionEmptyText(m_categoryDummySection, R.string.FORUMS_categories_empty);

        addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));
    }

    /**{@inheritDoc}**/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // m_categoriesListView is assigned in getViewFromBinding, so it must be set by the time
        // super.onCreateView returns.
        m_categoriesListView.setAdapter(m_adapter);
        // Runs each time the view is created, rebuilding the category sections from cached
        // settings when they are ready.
        refreshCategories();
        return view;
    }

    private void addPage(List<BnetLegacyFollowingResponse> page) {
        // Tags accumulate in the model across pages; onRefresh is what empties this list.
        getModel().m_followedTags.addAll(page);
        showFollowedTags(page);
    }

    private class ViewMoreListener implements AdapterChildItem.OnClickListener<String> {
        /**{@inheritDoc}**/
        @Override
        public void onListViewItemClick(String item, View view) {
            m_viewMoreFavorites = true;
            // The refresh clears the tags, and with the flag now true the reload shows every tag
            // and keeps paging.
            onRefresh();
        }
    }

    private void showFollowedTags(List<BnetLegacyFollowingResponse> followedTags) {
        if (m_followedTagsSection != null && followedTags != null) {
            final int count = followedTags.size();
            for (int ii = 0; ii < count; ++ii) {
                // Counts within the current page only. With 8 tags and the flag false, indices 0
                // to 4 add five tag items, then at index 5 a view-more item is added and the loop
                // ends. With 5 or fewer tags, index 5 is never reached, so every tag is shown.
                final boolean showViewMore = ii >= 5 && count != 5 && !m_viewMoreFavorites;
                if (showViewMore) {
                    final AdapterChildItem<String, ?> viewMore = new ViewMoreListItem();
                    viewMore.setOnClickListener(new ViewMoreListener());
                    m_adapter.addChild(m_followedTagsSection, viewMore);
                    break;
                }

                final BnetLegacyFollowingResponse followedTag = followedTags.get(ii);
                final AdapterChildItem<BnetLegacyFollowingResponse, ?> tag = new TagItem(followedTag);

                tag.setOnClickListener(m_tagClickListener);

                m_adapter.addChild(m_followedTagsSection, tag);
            }
        }
    }

    RecyclerView m_categoriesListView;

    /**{@inheritDoc}**/
    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final ForumHomeFragmentBinding binding = ForumHomeFragmentBinding.inflate(inflater, container,false);
        m_categoriesListView = binding.categoriesListview;

        return binding.getRoot();
    }

    /**{@inheritDoc}**/
    @Override
    public ForumCategoriesModel createModel() {
        return new ForumCategoriesModel();
    }

    /**{@inheritDoc}**/
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Both the model cache and the adapter rows are cleared, so the reloaded first page does
        // not append to stale tags. Category sections are left as they are.
        getModel().m_followedTags.clear();
        if (m_followedTagsSection != null) {
            m_adapter.clearChildren(m_followedTagsSection);
        }
    }

    /**{@inheritDoc}**/
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVE_VIEW_MORE, m_viewMoreFavorites);
    }

    private void refreshCategories() {
        FragmentActivity activity = getActivity();
        // loadFromCache returns true whenever core settings were ready, even if they held no
        // categories. Only otherwise is a request made, with this fragment as the listener.
        if (!loadFromCache() && activity != null) {
            CoreSettings.request(this, activity);
        }
    }

    private boolean loadFromCache() {
        FragmentActivity activity = this.getActivity();
        if (activity != null && CoreSettings.isReady()) {
            final BnetCoreSettingsConfiguration settings = CoreSettings.settings();
            // Clearing first means the repeated calls from onCreateView and commonConfigUpdated
            // replace the category sections rather than add duplicates. A null settings object or
            // null category list leaves no category sections, and the method still returns true.
            removeCategorySections();
            if (settings == null || settings.getForumCategories() == null) {
                // The top level categories come from CoreSettings
                return true;
            }

            for (final BnetCoreSetting category : settings.getForumCategories()) {
                // String.matches tests the whole identifier as a regular expression, so only an
                // identifier equal to Recruitment is skipped.
                if (!category.getIdentifier().matches("Recruitment")) {
                    addForumCategorySection(category);
                }
            }
            return true;
        }
        return false;
    }

    private void addForumCategorySection(final BnetCoreSetting category) {
        final ForumHomeSectionHeaderItem headerItem = new ForumHomeSectionHeaderItem(category.getDisplayName());
        m_categorySections.add(headerItem);
        int position = m_adapter.addSection(headerItem);
        m_adapter.setSectionEmptyText(position, R.string.FORUMS_categories_empty);
        final ForumCategory forumCategory = new ForumCategory(category);
        // The parent category is always the first child under its header, added with the true
        // flag. Each subcategory follows as a ForumCategory built from both the parent and child
        // settings.
        final AdapterChildItem<ForumCategory, ?> child = new ForumCategoryItem(forumCategory, true);
        child.setOnClickListener(m_categoryClickListener);
        m_adapter.addChild(headerItem, child);

        if (category.getChildSettings() != null && !category.getIdentifier().matches("Recruitment")) {
            for (BnetCoreSetting subCategory : category.getChildSettings()) {
                final ForumCategory forumSubCategory = new ForumCategory(category, subCategory);
                final AdapterChildItem<ForumCategory, ?> subChild = new ForumCategoryItem(forumSubCategory);
                subChild.setOnClickListener(m_categoryClickListener);
                m_adapter.addChild(headerItem, subChild);
            }
        }
    }

    private void removeCategorySections() {
        // -1 marks the placeholder as already removed, so later reloads do not remove that index
        // again.
        if (m_categoryDummySection > -1) {
            m_adapter.removeSection(m_categoryDummySection);
            m_categoryDummySection = -1;
        }
        for (final Object categorySection : m_categorySections) {
            // The cast is needed because the list is raw.
            m_adapter.removeSection((AdapterSectionItem<?, ?>) categorySection);
        }
        m_categorySections.clear();
    }

    @Override
    public void commonConfigUpdated(BnetCoreSettingsConfiguration settings) {
        // The passed settings are not used; loadFromCache reads CoreSettings.settings() itself.
        loadFromCache();
    }

    @Override
    public void commonConfigUpdateFailed() {
        // We don't really have much to do here honestly.
    }

    private void showForumLanguageSelection() {
        Context ctx = getContext();
        if (null != ctx) {
            // the fragment may no longer be attached, in which case there is no Context
            ForumLanguageSelection.showForumLanguageSelection(ctx, null);
        }
    }
}
