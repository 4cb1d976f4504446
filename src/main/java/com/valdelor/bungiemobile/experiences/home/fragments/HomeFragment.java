/*
 * Builds the home news screen: a recycler list whose adapter gets four sections, filled by four
 * loaders. These cover the featured article, global and streaming alerts, all news and updates.
 * getLocalLoader maps a loader index to its loader, and updateViews rebuilds the matching section
 * when ackLoader accepts the finished loader's id. Clicks on news items, the featured article and
 * the two view-more headers go through NewsClickListener, and alert clicks go through
 * AlertClickListener. Both forward to the NewsActionHandler taken from the activity in onAttach.
 */
package com.valdelor.bungiemobile.experiences.home.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.listitems.ActionBarSpacerListItem;
import com.valdelor.bungiemobile.experiences.common.listitems.InsetViewMoreSectionHeader;
import com.valdelor.bungiemobile.experiences.common.listitems.ViewMoreSectionHeader;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.help.listitems.GlobalAlertListItem;
import com.valdelor.bungiemobile.experiences.home.NewsData;
import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.valdelor.bungiemobile.experiences.home.listitems.FeaturedArticleItem;
import com.valdelor.bungiemobile.experiences.home.listitems.FeaturedStreamEventItem;
import com.valdelor.bungiemobile.experiences.home.listitems.NewsListItem;
import com.valdelor.bungiemobile.experiences.home.loaders.FeatureArticleLoader;
import com.valdelor.bungiemobile.experiences.home.loaders.GlobalAlertLoader;
import com.valdelor.bungiemobile.experiences.home.loaders.NewsLoader;
import com.valdelor.bungiemobile.experiences.home.root.NewsActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetGlobalAlert;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetStreamInfo;

public class HomeFragment extends ComponentFragment<HomeModel> implements AdapterChildItem.Listener<NewsData> {
    private static final String TAG = HomeFragment.class.getSimpleName();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Loader ids are also the indexes getLocalLoader switches on; they span 0 to 3, matching the
     * four reported by getNumAutomaticLoaders.
     */
    private static final int LOADER_FEATURE_ARTICLE = 0;
    private static final int LOADER_TOP_NEWS = 1;
    private static final int LOADER_PATCHES = 2;
    private static final int LOADER_GLOBAL_ALERT = 3;

    private NewsActionHandler m_actionHandler;

    private HeterogeneousAdapter m_adapter;
    /**
     * Section indexes returned by addSection in onCreate; updateViews uses them to target its
     * clear and add calls.
     */
    private int                  m_featuredSection;
    private int                  m_newsSection;
    private int                  m_patchNotesSection;
    private int                  m_globalAlertSection;
    /**
     * One instance is shared by both view-more headers, the featured article item and every news
     * list item.
     */
    private NewsClickListener m_newsItemListener;

    @BindView(R.id.home_news_recyclerview) RecyclerView m_newsList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without a RootActionProvider host, m_actionHandler stays null, and every click handler
        // in this class checks for that and does nothing.
        if (activity instanceof RootActionProvider) {
            RootActionProvider rootActionProvider = (RootActionProvider) activity;
            // The cast assumes the handler registered for NavigationItem.News is a
            // NewsActionHandler; any other type throws ClassCastException here.
            m_actionHandler = (NewsActionHandler) rootActionProvider.getRootActionHandler(NavigationItem.News);
        }
    }

    @Override
    public int getDialogTitle() {
        return R.string.home_activity_title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the fragment stops holding the activity-provided handler; the null checks in
        // the click listeners cover any later call.
        m_actionHandler = null;
    }

    @Override
    protected TorrinoLoader<HomeModel> getLocalLoader(Context context, int index, boolean automaticLoadBehavior) {
        // Stays null for an index outside 0 to 3.
        TorrinoLoader<HomeModel> loader = null;
        Activity activity = getActivity();
        switch (index) {
            case (LOADER_FEATURE_ARTICLE):
                loader = new FeatureArticleLoader(activity);
                break;
            case (LOADER_TOP_NEWS):
                // Both news loaders ask for page 1 with a page size of three.
                Integer pageSize = 3;
                Integer page = 1;
                loader = new NewsLoader(activity, "all", TorrinoNetSettings.getLocaleString(), pageSize, page, "updates", 3);
                break;
            case (LOADER_PATCHES):
                loader = new NewsLoader(activity, "updates", TorrinoNetSettings.getLocaleString(), 3, 1);
                break;
            case (LOADER_GLOBAL_ALERT):
                loader = new GlobalAlertLoader(activity, true);
                break;
            default:
                break;
        }
        return loader;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Four, matching the loader ids 0 to 3 handled by getLocalLoader.
        return 4;
    }

    @Override
    public HomeModel createModel() {
        return new HomeModel();
    }

    /**
     * Handles header and item clicks for the news sections. A header is identified by comparing
     * its title with the same string resources used to build the headers in onCreate.
     */
    public class NewsClickListener implements AdapterChildItem.Listener<NewsData>, AdapterSectionItem.Listener<String> {
        @Override
        public void onListViewSectionClick(String section) {
            NewsFilter newsFilter = null;

            // The title must equal the resource string exactly; for example, the updates header
            // maps to NewsFilter.UPDATES. An unmatched title leaves newsFilter null, and the click
            // is ignored.
            if (section.equals(getString(R.string.home_updates))) {
                newsFilter = NewsFilter.UPDATES;
            } else if (section.equals(getString(R.string.home_all_news))) {
                newsFilter = NewsFilter.ALL;
            }

            Activity activity = getActivity();
            // getActivity returns null once the fragment is detached, so the click is dropped
            // then.
            if (activity != null && m_actionHandler != null && newsFilter != null) {
                m_actionHandler.onClickViewMore(newsFilter);
            }
        }

        @Override
        public boolean onListViewSectionLongClick(String section) {
            return false;
        }

        @Override
        public void onListViewItemClick(NewsData item) {
            // getActivity supplies the context passed to the handler; a null activity or handler
            // drops the click.
            Context c = getActivity();
            if (m_actionHandler != null && c != null) {
                m_actionHandler.onClickNewsItem(c, item);
            }
        }

        @Override
        public boolean onListViewItemLongClick(NewsData item) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter and its sections are built in onCreate, so the section indexes are set
        // before onCreateView attaches the adapter to the list.
        m_adapter = new HeterogeneousAdapter(getActivity(), 0, 0);

        // Sections are added in the order featured, alerts, news, updates; the first two get empty
        // headers and no empty-section text.
        m_featuredSection      = m_adapter.addSection(new EmptySectionHeaderItem());
        m_globalAlertSection   = m_adapter.addSection(new EmptySectionHeaderItem());

        m_newsItemListener = new NewsClickListener();

        ViewMoreSectionHeader newsSectionHeader = new InsetViewMoreSectionHeader(getString(R.string.home_all_news));
        newsSectionHeader.setOnClickListener(m_newsItemListener);
        m_newsSection = m_adapter.addSection(newsSectionHeader);
        m_adapter.setSectionEmptyText(m_newsSection, R.string.home_all_news_empty);

        ViewMoreSectionHeader patchNotesSectionHeader = new InsetViewMoreSectionHeader(getString(R.string.home_updates));
        patchNotesSectionHeader.setOnClickListener(m_newsItemListener);
        m_patchNotesSection = m_adapter.addSection(patchNotesSectionHeader);
        m_adapter.setSectionEmptyText(m_patchNotesSection, R.string.home_updates_empty);

        // Only the two news loaders are registered to sections through this component; the
        // featured and alert sections are handled solely in updateViews.
        AdapterSectionLoadingComponent<HomeModel> sectionComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(sectionComponent);

        sectionComponent.registerLoaderToSection(LOADER_TOP_NEWS, m_newsSection);
        sectionComponent.registerLoaderToSection(LOADER_PATCHES, m_patchNotesSection);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // m_newsList is first touched only after super.onCreateView returns the inflated view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        m_newsList.setAdapter(m_adapter);
        setPullToRefresh(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set the action bar title
        setActionBarTitle();

        // Set the scrolling content pretty early on
        setScrollingContent(m_newsList);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.root_launcher_home_news;
    }

    /**
     * Each block runs only when ackLoader accepts its id for this call. Each block clears its
     * section before adding, so a reload replaces the items instead of appending duplicates.
     */
    @Override
    protected void updateViews(Context context, HomeModel model, int loaderId) {
        super.updateViews(context, model, loaderId);

        if (ackLoader(LOADER_FEATURE_ARTICLE, loaderId)) {
            m_adapter.clearChildren(m_featuredSection);
            if (model.m_featuredArticle != null) {
                FeaturedArticleItem featuredArticleItem = new FeaturedArticleItem(model.m_featuredArticle, m_imageRequester);
                featuredArticleItem.setOnClickListener(m_newsItemListener);
                m_adapter.addChild(m_featuredSection, featuredArticleItem);
            } else {
                // With no featured article, an ActionBarSpacerListItem takes its place, so the
                // section is never left empty.
                m_adapter.addChild(m_featuredSection, new ActionBarSpacerListItem());
            }
        }

        if (ackLoader(LOADER_TOP_NEWS, loaderId)) {
            m_adapter.clearChildren(m_newsSection);

            // Uses model.m_recentNews directly with no null check.
            for(NewsData topItem : model.m_recentNews) {
                NewsListItem topItemListItem = new NewsListItem(topItem, m_imageRequester);
                topItemListItem.setOnClickListener(m_newsItemListener);
                m_adapter.addChild(m_newsSection, topItemListItem);
            }
        }

        if (ackLoader(LOADER_PATCHES, loaderId)) {
            m_adapter.clearChildren(m_patchNotesSection);

            for(NewsData patchNote : model.m_recentPatchNotes) {
                NewsListItem patchNoteListItem = new NewsListItem(patchNote, m_imageRequester);
                patchNoteListItem.setOnClickListener(m_newsItemListener);
                m_adapter.addChild(m_patchNotesSection, patchNoteListItem);
            }
        }

        // Stream items are added before regular alerts, so within the alert section all stream
        // entries come first.
        if (ackLoader(LOADER_GLOBAL_ALERT, loaderId)) {
            m_adapter.clearChildren(m_globalAlertSection);

            for(BnetGlobalAlert alert : model.m_streamingAlerts) {
                BnetStreamInfo streamInfo = alert.StreamInfo;
                // Only alerts with a non-empty channel name become stream items; for example, an
                // alert whose ChannelName is "" adds nothing.
                if(streamInfo != null && streamInfo.ChannelName != null && streamInfo.ChannelName.length() > 0) {
                    FeaturedStreamEventItem streamInfoItem = new FeaturedStreamEventItem(streamInfo.ChannelName);
                    m_adapter.addChild(m_globalAlertSection, streamInfoItem);
                }
            }

            for(BnetGlobalAlert alert : model.m_globalAlerts) {
                GlobalAlertListItem globalAlertItem = new GlobalAlertListItem(alert, true);
                // Each alert item gets its own AlertClickListener. Every one forwards to
                // onGlobalAlert without passing the alert.
                globalAlertItem.setOnClickListener(new AlertClickListener());
                m_adapter.addChild(m_globalAlertSection, globalAlertItem);
            }
        }
    }

    /**
     * The fragment itself forwards news item clicks the same way NewsClickListener does; the items
     * built in updateViews are wired to m_newsItemListener instead.
     */
    @Override
    public void onListViewItemClick(NewsData data) {
        Context c = getActivity();
        if (m_actionHandler != null && c != null) {
            m_actionHandler.onClickNewsItem(c, data);
        }
    }

    @Override
    public boolean onListViewItemLongClick(NewsData data) {
        return false;
    }

    @Override
    public boolean actionbarShouldOverlay() {
        // true lets the action bar overlay the list content.
        return true;
    }

    public class AlertClickListener implements AdapterChildItem.Listener<BnetGlobalAlert> {
        @Override
        public void onListViewItemClick(BnetGlobalAlert data) {
            if(m_actionHandler != null) {
                m_actionHandler.onGlobalAlert();
            }
        }

        @Override
        public boolean onListViewItemLongClick(BnetGlobalAlert data) {
            return false;
        }
    }
}
