/*
 * Shows a paged list of forum topics for one category, optionally with announcements split into
 * their own section and, for help categories, a localization help banner. Arguments arrive through
 * the bundle built by createBundle, and initializeAdapter sets up the sections. onCreate adds a
 * pull-to-refresh component and a paging loader that fetches twenty topics per page. Each page is
 * passed to the model's update and rendered by updateContent. The signed-in user's detail, kept
 * current by registerLoaders, decides whether a long press opens the move-post dialog.
 */
package com.valdelor.bungiemobile.experiences.forums.topiclist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.RefreshableData;
import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.items.ForumItemFactory;
import com.valdelor.bungiemobile.experiences.forums.items.ForumLocHelpBannerItem;
import com.valdelor.bungiemobile.experiences.forums.listeners.TopicClickListener;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLocModel;
import com.valdelor.bungiemobile.experiences.forums.model.ForumDataCache;
import com.valdelor.bungiemobile.experiences.forums.move.MovePostDialogFragment;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActionProvider;
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.forums.BnetPostResponseUtilities;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceForum;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import rx.Observable;

/**
 * Serves as the click and long-click listener of every row built in updateContent, and is passed
 * to PullToRefreshComponent as its refresh listener.
 */
public class ForumTopicListFragment extends ListDBFragment<ForumTopicListFragmentModel> implements AdapterChildItem.OnClickListener<BnetPostResponse>, AdapterChildItem.OnLongClickListener<BnetPostResponse>, SwipeRefreshLayout.OnRefreshListener {
    protected ForumCategory m_tag;
    protected boolean m_separateAnnouncements;
    protected BnetForumTopicsSortEnum m_sorting = BnetForumTopicsSortEnum.Default;
    protected String m_groupId;
    protected BnetForumTopicsQuickDateEnum m_quickDate;

    private TopicClickListener m_actionHandler;
    private RxPagingLoaderComponent m_topicsPagingComponent;

    /**
     * Holds section indices returned by the adapter; -1 means the section has not been created,
     * and the announcements index stays -1 when announcements are not separated.
     */
    private int m_sectionTopics = -1;
    private int m_sectionAnnouncements = -1;
    private int m_sectionIndexHelpBanner = -1;

    // nullable
    private BnetUserDetail m_userDetail;

    public ForumTopicListFragment() { }

    public static ForumTopicListFragment newInstance(ForumCategory tag, String sForumGroupId, BnetForumTopicsSortEnum sort, BnetForumTopicsQuickDateEnum quickDate) {
        return newInstance(tag, sForumGroupId, sort, quickDate, false);
    }

    public static ForumTopicListFragment newInstance(ForumCategory tag, String sForumGroupId, BnetForumTopicsSortEnum sort, BnetForumTopicsQuickDateEnum quickDate, boolean separateAnnouncements) {
        Bundle b = createBundle(tag, sForumGroupId, sort, quickDate, separateAnnouncements);

        ForumTopicListFragment rval = new ForumTopicListFragment();
        rval.setArguments(b);
        return rval;
    }

    /**
     * These keys must match the ones read by the extra injector; the group id may be null, but all
     * the others are read back as required.
     */
    protected static Bundle createBundle(ForumCategory tag, String sForumGroupId, BnetForumTopicsSortEnum sort, BnetForumTopicsQuickDateEnum quickDate, boolean separateAnnouncements) {
        Bundle b = new Bundle();
        b.putParcelable("ARG_TAG", tag);
        b.putSerializable("ARG_SORT", sort);
        b.putSerializable("ARG_QUICK_DATE", quickDate);
        b.putString("ARG_GROUP_ID", sForumGroupId);
        b.putBoolean("ARG_SEPARATE_ANNOUNCEMENTS", separateAnnouncements);
        return b;
    }

    /**
     * If the activity is both a TopicClickListener and a RootActionProvider, the root handler for
     * the Forums item wins because it is assigned second. If the activity is neither,
     * m_actionHandler stays null and taps are ignored.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = this.getActivity();
        if (activity instanceof TopicClickListener) {
            m_actionHandler = (TopicClickListener) activity;
        }

        if (activity instanceof RootActionProvider) {
            m_actionHandler = (TopicClickListener)((RootActionProvider)activity).getRootActionHandler(NavigationItem.Forums);
        }
    }

    /**
     * Keeps m_userDetail in step with the login session's user detail subject; a null state clears
     * it, which also turns off moderator long presses.
     */
    @Override
    protected void registerLoaders(Context context) {
        final RefreshableData<BnetUserDetail> observable = BnetApp.get(context).loginSession().getUserComponent().userDetailSubject;
        this.registerAutoRefreshable(observable, input -> input, (StatefulData<BnetUserDetail> statefulUserDetail) -> m_userDetail = statefulUserDetail != null ? statefulUserDetail.data : null, "GetUserDetail");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a context no components are added, so the list never loads or refreshes.
        final Context context = this.getContext();
        if (context == null) {
            return;
        }

        addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));

        RxPagingLoaderComponent.Builder builder = new RxPagingLoaderComponent.Builder();
        builder.setAdapter(this.getM_adapter());
        builder.setSectionIndex(m_sectionTopics);
        builder.setStartIndex(RxPagingLoaderComponent.StartIndex.Zero);
        builder.setFragment(this);
        // Called with each page number, starting at zero, to build that page's request.
        builder.setStartLoader((loaderModel, page) -> {
            String tag = m_tag.toString();
            // An empty category string becomes null, so no tag filter is sent.
            if (tag.length() == 0) {
                tag = null;
            }
            // A missing group id falls back to the literal "0".
            String sForumGroupId = m_groupId != null ? m_groupId : "0";

            final String localeIdentifiers = ForumLocModel.getSavedLocaleIdentifiers(context);
            // The page size is fixed at 20, no category filter flags are applied, and the locale
            // identifiers saved by ForumLocModel are passed along.
            return RxBnetServiceForum.GetTopicsPaged(context, page, 20, sForumGroupId, m_sorting, m_quickDate, EnumSet.of(BnetForumTopicsCategoryFiltersEnum.None), tag, localeIdentifiers);
        });
        ForumTopicListFragmentModel model = this.getModel();
        Objects.requireNonNull(model);
        // The model receives each response so it can record post ids and collect the announcements
        // that updateContent later reads.
        builder.setUpdateModel((IRxLoader.ModelUpdate<BnetPostSearchResponse>) model::update);
        // Passes the page's result list to addPage; a null response yields null.
        builder.setDataExtractor(input -> {
            if (input != null) {
                return ((BnetPostSearchResponse) input).getResults();
            }
            return null;
        });
        builder.setAddPage(items -> ForumTopicListFragment.this.updateContent((List<BnetPostResponse>) items));
        builder.setTag("LoadTopics");
        builder.setObservableGroup(this.getObservableGroup());
        builder.setUniqueSaveId(1);

        m_topicsPagingComponent = builder.build();
        m_topicsPagingComponent.setShouldAutoLoad(true);
        this.addComponent(m_topicsPagingComponent);
    }

    /**
     * Topic rows are appended to the topics section, while the banner and announcement sections
     * are cleared and rebuilt from the model's full announcement list. As a result, announcements
     * do not pile up when more pages arrive.
     */
    private void updateContent(List<BnetPostResponse> response) {
        final Context context = this.getContext();
        if (context == null) {
            return;
        }

        final ForumTopicListFragmentModel model = this.getModel();

        final ForumDataCache dataCache = model.getForumDataCache();

        this.getM_adapter().clearChildren(m_sectionAnnouncements);

        if (m_sectionIndexHelpBanner >= 0) {
            this.getM_adapter().clearChildren(m_sectionIndexHelpBanner);
        }

        // Example: a help category whose saved query value is "fr" gets one banner row; with "EN"
        // it gets none, because the comparison ignores case.
        if (ForumLocModel.showForumLocales()) {
            final boolean isHelpCategory = m_tag != null && m_tag.isHelp();
            final ForumLocModel locModel = ForumLocModel.getSavedModel(context);
            final String queryCodeStr = locModel.getQueryValue();

            // the help banner is only shown for non-English locales
            final boolean isDefaultLoc = "en".equalsIgnoreCase(queryCodeStr);

            if (isHelpCategory && !isDefaultLoc && m_sectionIndexHelpBanner >= 0) {
                // TODO: Should we show the currently selected loc id?
                final ForumLocHelpBannerItem locHelpItem = new ForumLocHelpBannerItem("");
                this.getM_adapter().addChild(m_sectionIndexHelpBanner, locHelpItem);
            }
        }

        final ImageRequester imageRequester = this.imageRequester();
        // Ignored topics must be skipped here as well, because the model filters only its own
        // bookkeeping and not the list passed to addPage.
        for (BnetPostResponse r : response) {
            if (BnetPostResponseUtilities.isIgnored(r)) {
                continue; // user has ignored this topic
            }

            final AdapterChildItem item = ForumItemFactory.createForumItem(r, dataCache, imageRequester);
            item.setOnClickListener(this);
            // The moderator check runs when each row is built, so rows added before the user
            // detail arrives have no long-press listener.
            if (ForumUtils.userIsModerator(m_userDetail)) {
                item.setOnLongClickListener(this);
            }

            this.getM_adapter().addChild(m_sectionTopics, item);
        }

        // When announcements are not separated, the model never fills this list, so the loop adds
        // nothing.
        for (BnetPostResponse r : model.getAnnouncements()) {
            if (BnetPostResponseUtilities.isIgnored(r)) {
                continue; // user has ignored this topic
            }

            final AdapterChildItem item = ForumItemFactory.createForumItem(r, dataCache, imageRequester);
            item.setOnClickListener(this);
            // Announcement rows get a long-press listener without a moderator check;
            // onListViewItemLongClick still rejects users who are not moderators.
            item.setOnLongClickListener(this);

            this.getM_adapter().addChild(m_sectionAnnouncements, item);
        }

    }

    /**
     * The model is built from the injected flag, so m_separateAnnouncements must already be set
     * when this runs.
     */
    @Override
    public ForumTopicListFragmentModel createModel() {
        return new ForumTopicListFragmentModel(m_separateAnnouncements);
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        this.setM_adapter(adapter);

        // The banner section is added first, so its index comes before the announcements and
        // topics sections.
        m_sectionIndexHelpBanner = this.getM_adapter().addSection(new EmptySectionHeaderItem());

        // With separate announcements the list has two titled sections; otherwise the topics go
        // into a single section with an empty header.
        if (m_separateAnnouncements) {
            m_sectionAnnouncements = this.getM_adapter().addSection(new DefaultSectionHeaderItem(this.getString(R.string.FORUMS_announcements_header)));
            this.getM_adapter().setSectionEmptyText(m_sectionAnnouncements, R.string.FORUMS_empty);

            m_sectionTopics = this.getM_adapter().addSection(new DefaultSectionHeaderItem(this.getString(R.string.FORUMS_posts_header)));
            this.getM_adapter().setSectionEmptyText(m_sectionTopics, R.string.FORUMS_empty);
        } else {
            m_sectionTopics = this.getM_adapter().addSection(new EmptySectionHeaderItem());
            this.getM_adapter().setSectionEmptyText(m_sectionTopics, R.string.FORUMS_empty);
        }
    }

    @Override
    public void onListViewItemClick(BnetPostResponse item, View view) {
        if (this.getContext() != null && m_actionHandler != null) {
            m_actionHandler.onTopicClick(item, this.getContext());
        }
    }

    /**
     * Returns false, leaving the long press unhandled, when the fragment is not ready or the user
     * is not a moderator; otherwise it opens the move-post dialog for the pressed topic.
     */
    @Override
    public boolean onListViewItemLongClick(BnetPostResponse item, View view) {
        if (! isReady() || ! ForumUtils.userIsModerator(m_userDetail)) {
            return false;
        }

        final MovePostDialogFragment fragment = MovePostDialogFragment.newInstance(item);
        fragment.show(getParentFragmentManager(), MovePostDialogFragment.class.getSimpleName());
        return true;
    }

    @Override
    protected boolean forceSingleColumn() {
        return true;
    }
}
