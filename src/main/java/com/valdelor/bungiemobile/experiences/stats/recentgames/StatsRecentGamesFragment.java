/*
 * Shows a paged list of a Destiny character's recent games for one activity mode, and opens a
 * post-game report when a game is chosen. onCreate builds a one-section HeterogeneousAdapter and
 * two components that share it. One fetches pages through StatsRecentGamesLoader; the other shows
 * loading state for that section. Each loaded page is appended to the model, and updateViews then
 * rebuilds the section from the whole list. On layouts that have a details container, the report
 * is shown in a child fragment in that pane. On other layouts, clicking a game starts
 * PgcrActivity.
 */
package com.valdelor.bungiemobile.experiences.stats.recentgames;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrActivity;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrFragment;
import com.valdelor.bungiemobile.experiences.stats.data.DataActivityHistory;
import com.valdelor.bungiemobile.experiences.stats.recentgames.listitems.StatsRecentGameListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;

import java.util.List;

public class StatsRecentGamesFragment extends ComponentFragment<StatsRecentGamesModel> implements AdapterChildItem.Listener<DataActivityHistory> {
    private static final String FRAGMENT_TAG_PGCR = "FRAGMENT_TAG_PGCR";

    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_ACTIVITY_MODE_TYPE = "DESTINY_ACTIVITY_MODE_TYPE";

    /**
     * The bundle keys are the same strings that StatsRecentGamesFragment$$ExtraInjector reads back
     * into m_destinyCharacterId and m_activityModeType. Renaming one side without the other makes
     * injection throw.
     */
    public static StatsRecentGamesFragment newInstance(final DestinyCharacterId destinyCharacterId, final BnetDestinyActivityModeType activityModeType) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        bundle.putSerializable(ARG_ACTIVITY_MODE_TYPE, activityModeType);

        final StatsRecentGamesFragment frag = new StatsRecentGamesFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Package-private rather than private so the extra injector in this package can assign them.
     */
    DestinyCharacterId m_destinyCharacterId;
    BnetDestinyActivityModeType m_activityModeType;

    @BindView(R.id.RECYCLERVIEW) RecyclerView m_recyclerView;
    /**
     * Optional binding: it stays null on layouts without a details pane, and selectActivityHistory
     * uses that null to pick single-pane behaviour.
     */
    @Nullable @BindView(R.id.DETAILS_CONTAINER) View m_detailsContainer;

    private static final int LOADER_INDEX = 0;
    /**
     * Index that addSection returns in onCreate. The paging component, the loading component and
     * updateViews all use it to address the same section.
     */
    private int m_sectionIndex;

    private HeterogeneousAdapter m_adapter;
    private RecentPagesPagingLoaderComponent m_pagingLoaderComponent;

    private class RecentPagesPagingLoaderComponent extends PagingLoaderComponent<StatsRecentGamesModel> {

        public RecentPagesPagingLoaderComponent(final HeterogeneousAdapter adapter,
                                                final int sectionIndex,
                                                final int firstLoader,
                                                final StartIndex startIndex,
                                                final ComponentFragment<StatsRecentGamesModel> fragment,
                                                final int saveKey
        ) {
            super(adapter, sectionIndex, firstLoader, startIndex, fragment, saveKey);
        }

        /**
         * Ignores index and reload and builds a new loader for the requested page, using the
         * character and mode injected into the outer fragment.
         */
        @Override
        public TorrinoLoader<StatsRecentGamesModel> getPagingLoader(final Context context, final int index, final boolean reload, int page) {
            return new StatsRecentGamesLoader(context, m_destinyCharacterId, m_activityModeType, page);
        }

        @Override
        protected boolean getHasMore(final TorrinoServiceLoader loader) {
            boolean more = false;
            if ( loader instanceof StatsRecentGamesLoader ) {
                final StatsRecentGamesLoader recentLoader = (StatsRecentGamesLoader)loader;
                final BnetServiceResultDestinyActivityHistoryResults result = recentLoader.getData();
                more = result != null && result.data != null && result.data.activities != null && result.data.activities.size() > 0;
            }
            return more;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();

        // The adapter is built once per fragment instance in onCreate, not per view. That lets
        // onViewCreated reattach the same adapter and its rows when the view is recreated.
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        m_sectionIndex = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionEmptyText(m_sectionIndex, R.string.NoResults);

        // Start index Zero means the first page requested is page 0. LOADER_INDEX ties this
        // component to the same loader slot that updateViews checks.
        final RecentPagesPagingLoaderComponent pagingLoaderComponent = new RecentPagesPagingLoaderComponent(m_adapter, m_sectionIndex, LOADER_INDEX, PagingLoaderComponent.StartIndex.Zero, this, 0);
        addComponent(pagingLoaderComponent);
        m_pagingLoaderComponent = pagingLoaderComponent;

        final AdapterSectionLoadingComponent<StatsRecentGamesModel> loadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(loadingComponent);

        // Links loader 0 to the single section, so that section shows loading state while a page
        // is fetched.
        loadingComponent.registerLoaderToSection(LOADER_INDEX, m_sectionIndex);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPullToRefresh(view);
        m_recyclerView.setAdapter(m_adapter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_stats_recent_games;
    }

    @Override
    public StatsRecentGamesModel createModel() {
        return new StatsRecentGamesModel();
    }

    @Override
    protected TorrinoLoader<StatsRecentGamesModel> getLocalLoader(final Context context, final int index, final boolean reload) {
        // No local loader is supplied for any index, so the data shown comes only from the paging
        // loader.
        return null;
    }

    @Override
    protected void updateViews(final Context context, final StatsRecentGamesModel model, final int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Only acknowledged updates from loader 0 rebuild the list. The rows are cleared first
        // because model.activityHistories holds every page loaded so far. For example, after pages
        // of 20 and 5, the loop adds all 25 rows once rather than adding the first 20 again.
        if (ackLoader(LOADER_INDEX, loaderIndex)) {
            m_adapter.clearAllChildren();

            final List<DataActivityHistory> activityHistories = model.activityHistories;
            for (final DataActivityHistory activityHistory : activityHistories) {
                final StatsRecentGameListItem item = new StatsRecentGameListItem(activityHistory, m_imageRequester);
                item.setOnClickListener(StatsRecentGamesFragment.this);
                m_adapter.addChild(m_sectionIndex, item);
            }

            // With populateDetailsOnly set, the first game fills an empty details pane on two-pane
            // layouts but never opens an activity by itself.
            if ( activityHistories.size() > 0 && getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_PGCR) == null ) {
                final DataActivityHistory activityHistory = activityHistories.get(0);
                selectActivityHistory(activityHistory, true);
            }
        }
    }

    /**
     * The first branch applies on two-pane layouts whenever the game has an instance ID, whether
     * the call comes from a click or from auto-selection. Replacing under FRAGMENT_TAG_PGCR lets
     * updateViews see that the pane is already filled. commitAllowingStateLoss does not throw if
     * the fragment's state has already been saved. The second branch opens a separate activity
     * only for a real click while the fragment is ready. A null instance ID does nothing on either
     * path.
     */
    private void selectActivityHistory(final DataActivityHistory activityHistory, final boolean populateDetailsOnly) {
        final BnetDestinyHistoricalStatsActivity historicalStatsActivity = activityHistory.getHistoricalStatsActivity();
        final String instanceId = historicalStatsActivity.instanceId;

        if ( m_detailsContainer != null && instanceId != null ) {
            final int detailsContainerId = m_detailsContainer.getId();
            final PgcrFragment pgcrFragment = PgcrFragment.newInstance(instanceId, m_destinyCharacterId);
            final FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.beginTransaction().replace(detailsContainerId, pgcrFragment, FRAGMENT_TAG_PGCR).commitAllowingStateLoss();
        } else if ( (isReady()) && (!populateDetailsOnly) && (instanceId != null) ) {
            final Context context = getActivity();
            PgcrActivity.start(context, instanceId, m_destinyCharacterId);
        }
    }

    @Override
    public void onListViewItemClick(final DataActivityHistory item) {
        selectActivityHistory(item, false);
    }

    @Override
    public boolean onListViewItemLongClick(final DataActivityHistory item) {
        return false;
    }
}
