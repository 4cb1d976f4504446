/*
 * Shows a paged list of recruitment forum topics, narrowed by a list of CoreItem filters. The
 * first onCreate builds m_filters from the ForumCategory argument, then sets up a paging loader:
 * it requests topics page by page with the filter identifiers joined into one tag string, stores
 * each response in the model, and appends the posts to a single adapter section through
 * updateViews. Every page also re-binds the platform and activity header views from m_filters. New
 * filters, a locale change or a newly created post all lead to onRefresh, which runs the base
 * refresh and then empties the section. m_tag must already be set when onCreate runs, because
 * onCreate reads it without a null check.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.ForumRecruitmentBrowseFragmentBinding;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicToolbarListener;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicToolbarListenerImpl;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListOptions;
import com.valdelor.bungiemobile.experiences.forums.items.ForumItemFactory;
import com.valdelor.bungiemobile.experiences.forums.items.RecruitmentPlatformViewHolder;
import com.valdelor.bungiemobile.experiences.forums.listeners.TopicClickListener;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLanguageSelection;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLocModel;
import com.valdelor.bungiemobile.experiences.forums.model.ForumDataCache;
import com.valdelor.bungiemobile.experiences.forums.recruitment.Platform;
import com.valdelor.bungiemobile.experiences.forums.recruitment.RecruitmentUtil;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.ForumRecruitmentCreateFragment;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.data.CoreItem;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActionProvider;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceForum;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class ForumRecruitmentBrowseFragment extends TorrinoMobileFragment<ForumRecruitmentBrowseFragmentModel> implements ForumLanguageSelection.ForumLanguageSelectionListener {

    /**
     * Stores the category under "TAG", the same key the extra injector reads into m_tag.
     */
    public static ForumRecruitmentBrowseFragment newInstance(final ForumCategory tag) {
        final Bundle args = new Bundle();
        args.putParcelable("TAG", tag);

        final ForumRecruitmentBrowseFragment fragment = new ForumRecruitmentBrowseFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Both views are assigned in getViewFromBinding, so they are null until the view has been
     * inflated.
     */
    RecyclerView m_listView;
    TextView m_activityNameView;
    /**
     * updateViews calls bind on this holder without a null check, so onCreateView must run before
     * the first page is added.
     */
    private RecruitmentPlatformViewHolder m_platformViewHolder;

    ForumCategory m_tag;
    /**
     * The current filter selection. It is seeded from m_tag, replaced by updateFilters, passed to
     * the create dialog and joined by getTags into the query.
     */
    ArrayList<CoreItem> m_filters = new ArrayList<>();

    private HeterogeneousAdapter m_adapter;
    /**
     * Index returned by addSection. Every post goes into this one section, and onRefresh empties
     * it.
     */
    private int m_section;

    /**
     * Stays null when the activity implements neither interface. Clicks and create results are
     * then ignored.
     */
    private TopicClickListener m_actionHandler;

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity activity = this.getActivity();
        if (activity instanceof TopicClickListener) {
            m_actionHandler = (TopicClickListener) activity;
        }

        // When the activity is also a RootActionProvider, its Forums handler replaces the one set
        // just above, and it is cast to TopicClickListener.
        if (activity instanceof RootActionProvider) {
            m_actionHandler = (TopicClickListener) ((RootActionProvider) activity).getRootActionHandler(NavigationItem.Forums);
        }
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the framework would not invoke onCreateOptionsMenu for this fragment.
        this.setHasOptionsMenu(true);

        final Context context = getContext();

        m_adapter = new HeterogeneousAdapter(context);

        m_section = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionEmptyText(m_section, R.string.FORUMS_empty);

        // don't re-create filters that have been selected when switching device rotation
        if (savedInstanceState == null) {
            // add any specific filter tags from the category
            if (m_tag.m_category != null) {
                m_filters.add(new CoreItem(m_tag.m_category));
            }
            if (m_tag.m_subCategory != null) {
                m_filters.add(new CoreItem(m_tag.m_subCategory));
            }

            // Each category tag is looked up first among the recruitment activities and then among
            // the misc tags, and tags that match neither are dropped. If the core settings are
            // null, no tag is added. For example, tags ["a","b"] where only "a" matches an
            // activity add one item.
            if (m_tag.m_tags.size() > 0) {
                BnetCoreSettingsConfiguration core = CoreSettings.settings();
                if (core != null) {
                    for (String tag : m_tag.m_tags) {
                        CoreItem item = RecruitmentUtil.findCoreItem(tag, core.getRecruitmentActivities());
                        if (item == null) {
                            item = RecruitmentUtil.findCoreItem(tag, core.getRecruitmentMiscTags());
                        }
                        if (item != null) {
                            m_filters.add(item);
                        }
                    }
                }
            }
        }

        // Set up paging component
        @SuppressWarnings("unchecked") final RxPagingLoaderComponent.Builder topicsLoader = new RxPagingLoaderComponent.Builder();
        // The save id, the zero-based page index and the "posts" tag configure this one paging
        // loader.
        topicsLoader.setObservableGroup(this.getObservableGroup());
        topicsLoader.setFragment(this);
        topicsLoader.setAdapter(m_adapter);
        topicsLoader.setUniqueSaveId(1);
        topicsLoader.setStartIndex(RxPagingLoaderComponent.StartIndex.Zero);
        topicsLoader.setTag("posts");

        // Each page asks for 20 topics, sorted by last reply, from the last week, with no category
        // filter and the saved locales. getTags() is called anew for every request, so filters
        // changed by updateFilters apply to the next load.
        topicsLoader.setStartLoader((model, page) -> {
            return RxBnetServiceForum.GetTopicsPaged(
                    context,
                    page,
                    20,
                    "0",
                    BnetForumTopicsSortEnum.LastReplied,
                    BnetForumTopicsQuickDateEnum.LastWeek,
                    EnumSet.of(BnetForumTopicsCategoryFiltersEnum.None),
                    getTags(),
                    ForumLocModel.getSavedLocaleIdentifiers(context));
        });

        // The model caches the response and records its posts before the page's results are handed
        // on to be shown.
        topicsLoader.setDataExtractor(data -> {
            BnetPostSearchResponse pager = (BnetPostSearchResponse) data;
            getModel().handleGetTopicsPagedSuccess(pager);
            return pager.getResults();
        });

        // Each extracted page goes to updateViews, which appends its posts to the section.
        topicsLoader.setAddPage(data -> updateViews((List) data));

        topicsLoader.setSectionIndex(m_section);
        addComponent(topicsLoader.build());

        // Setup pull to refresh component
        addComponent(new PullToRefreshComponent( R.id.ptr_layout, this));

        // ForumTopicListOptions uses this listener when it handles menu items.
        m_creationListener = new ForumCreateTopicToolbarListenerImpl(this.getActivity(), this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The holder is built from the inflated root view, which also contains the platform
        // header.
        m_platformViewHolder = new RecruitmentPlatformViewHolder(v);

        return v;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is attached here because m_listView is bound only once the view is inflated.
        m_listView.setAdapter(m_adapter);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        final Context context = getContext();
        // The menu is inflated only while the fragment has a context.
        if (context != null) {
            inflater.inflate(R.menu.recruitment, menu);
            ForumTopicListOptions.updateOptionsMenu(menu, context);
        }
    }

    private ForumCreateTopicToolbarListener m_creationListener;

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = super.onOptionsItemSelected(item);
        // The base class gets the item first, then the shared forum options, and only then the
        // create item. Nothing beyond the base class is handled until the fragment is ready.
        if (!handled && this.isReady()) {
            handled = ForumTopicListOptions.onOptionsItemSelected(item, this.m_creationListener, m_tag);
            if (!handled) {
                if (item.getItemId() == R.id.recruitment_menu_create) {
                    // The dialog gets the current filters. Its result comes back to
                    // onActivityResult under request code 11.
                    ForumRecruitmentCreateFragment fragment = ForumRecruitmentCreateFragment.newInstance(m_filters);
                    fragment.setTargetFragment(this, 11);
                    fragment.show(getParentFragmentManager(), "create");
                    handled = true;
                }
            }
        }

        return handled;
    }

    /**
     * Left empty because the paging component does all the loading.
     */
    @Override protected void registerLoaders(final Context context) {
    }

    @Override public ForumRecruitmentBrowseFragmentModel createModel() {
        return new ForumRecruitmentBrowseFragmentModel();
    }

    @Override public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final ForumRecruitmentBrowseFragmentBinding binding = ForumRecruitmentBrowseFragmentBinding.inflate(inflater, container, false);
        m_listView = binding.COMMONLISTFRAGMENTListView;
        m_activityNameView = binding.RECRUITMENTBROWSEActivityName;
        return binding.getRoot();
    }

    /**
     * Runs once per loaded page. It re-binds the platform and activity headers from m_filters,
     * then appends that page's posts. When the fragment is detached it adds nothing, although the
     * model has already stored the page.
     */
    protected void updateViews(final List data) {

        final ForumRecruitmentBrowseFragmentModel model = this.getModel();

        final Context context = getContext();

        if (context != null) {

            final BnetCoreSetting platform = RecruitmentUtil.findPlatform(m_filters);
            m_platformViewHolder.bind(Platform.getPlatform(platform), context);

            final BnetCoreSetting activity = RecruitmentUtil.findActivity(m_filters);
            // If no activity is among the filters, a "no activity filter" string is shown.
            if (activity != null) {
                m_activityNameView.setText(activity.getDisplayName());
            } else {
                m_activityNameView.setText(R.string.RECRUITMENT_no_activities_filter);
            }

            // Add the posts
            {
                final ForumDataCache cache = model.getCache();
                // One listener is shared by every item of this page.
                ItemListener itemListener = new ItemListener();

                for (final Object item : data) {
                    // The items are the results returned by the data extractor, so each one is
                    // cast to BnetPostResponse.
                    final BnetPostResponse post = (BnetPostResponse) item;

                    AdapterChildItem aci = ForumItemFactory.createForumItem(post, cache, imageRequester());
                    aci.setOnClickListener(itemListener);
                    m_adapter.addChild(m_section, aci);
                }
            }
        }
    }

    @Override public void onRefresh() {
        super.onRefresh();
        // Runs after the base refresh and removes every post already shown in the section.
        m_adapter.clearChildren(m_section);
    }

    /**
     * Joins the identifiers of the filters with single spaces and skips items whose setting or
     * identifier is null. For example, identifiers "pvp" and "pc" give "pvp pc", and no
     * identifiers give "".
     */
    private String getTags() {
        ArrayList<String> selectedFilters = new ArrayList<>();
        for (CoreItem item: m_filters) {
            if (item.m_setting != null && item.m_setting.getIdentifier() != null) {
                selectedFilters.add(item.m_setting.getIdentifier());
            }
        }

        if (selectedFilters.size() > 0) {
            return TextUtils.join(" ", selectedFilters);
        } else {
            return "";
        }
    }

    /**
     * Ignores a click when the fragment is detached or has no action handler.
     */
    private class ItemListener implements AdapterChildItem.OnClickListener<BnetPostResponse> {
        @Override public void onListViewItemClick(final BnetPostResponse item, final View v) {
            if (getContext() != null) {
                if (m_actionHandler != null) {
                    m_actionHandler.onTopicClick(item, getContext());
                }
            }
        }
    }

    /**
     * Replaces the selection with the given filters and re-adds the category and the subcategory,
     * but not a subcategory that is a platform, then refreshes. Unlike onCreate, it does not
     * re-add the category's m_tags. For example, [activity] with a category and a platform
     * subcategory becomes [activity, category].
     */
    public void updateFilters(List<CoreItem> filters) {
        m_filters.clear();
        m_filters.addAll(filters);

        if (m_tag.m_category != null) {
            m_filters.add(new CoreItem(m_tag.m_category));
        }
        if (m_tag.m_subCategory != null) {
            // Filter out any platforms
            if (!RecruitmentUtil.isPlatform(m_tag.m_subCategory)) {
                m_filters.add(new CoreItem(m_tag.m_subCategory));
            }
        }

        onRefresh();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of the recruitment create dialog
        if (requestCode == 11) {
            Logger.d(TAG, "recruitment create success? " + (resultCode == Activity.RESULT_OK));
            if (resultCode == Activity.RESULT_OK) {
                final BnetPostResponse post = (BnetPostResponse) data.getSerializableExtra("NEW_POST");
                if (post != null) {
                    if (m_actionHandler != null) {
                        // If the handler cannot show the post in place, the topic activity opens
                        // and the method returns without a refresh. Otherwise the list is
                        // refreshed so the new topic appears.
                        if (!m_actionHandler.loadDetailPost(post)) {
                            ForumTopicActivity.startActivity(this.getActivity(), post.getPostId());
                            return;
                        }
                        // Just update so we can see the topic in browse
                        onRefresh();
                    }
                }
            }
        }
    }

    @Override public void onForumLanguageSelection() {
        // Locale changed, need to refresh
        this.onRefresh();
    }

    /**
     * Log tag used by Logger when a create result arrives.
     */
    private static final String TAG = "ForumRecruitmentBrowseFragment";
}
