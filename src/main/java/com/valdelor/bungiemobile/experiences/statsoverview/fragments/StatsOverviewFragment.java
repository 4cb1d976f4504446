/*
 * Shows a character's overall stats and recent games in one sectioned list, filled from
 * StatsOverviewFragmentState. onCreate registers the item types and creates two sections: all
 * modes (a pie-chart selector plus one row per mode) and activity history. onReload calls
 * updateViews; only when the child count stays the same does it ask the state to initialize and
 * mark both sections as loading. The state's load callbacks clear a section's loading flag and
 * rebuild. updateViews always rebuilds every child from the state. m_statsCategoryType is shared
 * between it and the pie-chart tap handler.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.HeterogeneousListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.legend.fragments.LegendPageFragment;
import com.valdelor.bungiemobile.experiences.legend.listitems.DestinyActivityHistoryListItem;
import com.valdelor.bungiemobile.experiences.legend.listitems.StatsAllModesHeaderListItem;
import com.valdelor.bungiemobile.experiences.legend.listitems.StatsAllModesSelectorListItem;
import com.valdelor.bungiemobile.experiences.legend.listitems.StatsModeListItem;
import com.valdelor.bungiemobile.experiences.statsoverview.misc.AllTimeStat;
import com.valdelor.bungiemobile.experiences.statsoverview.misc.StatsOverview;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsCategoryType;

import java.util.List;

/**
 * Fragment that shows your overall stats data with stats per activity mode and recent games.
 */
public class StatsOverviewFragment extends LegendPageFragment implements
        StatsOverviewFragmentState.LoadListener {

    private static final String TAG = StatsOverviewFragment.class.getSimpleName();

    /**
     * Set by StatsOverviewFragment$$ViewInjector and set back to null by its reset.
     */
    @InjectView(R.id.STATSOVERVIEW_listview) ListView       m_listView;

    /**
     * Set only when the host activity implements the interface; otherwise it stays null and the
     * items get null.
     */
    private StatsModeListItem.StatModeClickListener          m_statsClickListener;
    private DestinyActivityHistoryListItem.ActivityHistoryItemClickListener m_activityClickListener;
    private HeterogeneousListViewAdapter                     m_adapter;
    /**
     * This category drives both the selector and every mode row. It starts at Kills and is changed
     * only by PieChartTapHandler.
     */
    private BnetDestinyStatsCategoryType                     m_statsCategoryType;

    /**
     * Both values are section indexes returned by addSection and are used for every later addChild
     * and setSectionLoading call.
     */
    private int m_allModesSection;
    private int m_activityHistorySection;

    /** {@inheritDoc}*/
    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        // getStatsFragmentState casts m_fragmentState to this class, so the two must match.
        return StatsOverviewFragmentState.class;
    }

    /**
     * Gets a new instance of the {@link StatsOverviewFragment}.
     * @param characterId The character ID associated with this fragment.
     * @param isCurrentUser Whether this view is for the current user.
     * @return A new instance of this class.
     */
    public static StatsOverviewFragment newInstance(DestinyCharacterId characterId, boolean isCurrentUser) {
        StatsOverviewFragment result = new StatsOverviewFragment();
        result.setArguments(createArguments(characterId, isCurrentUser));
        return result;
    }


    /** {@inheritDoc}*/
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof StatsModeListItem.StatModeClickListener) {
            m_statsClickListener = (StatsModeListItem.StatModeClickListener)activity;
        }
        if (activity instanceof DestinyActivityHistoryListItem.ActivityHistoryItemClickListener) {
            m_activityClickListener = (DestinyActivityHistoryListItem.ActivityHistoryItemClickListener)activity;
        }
    }

    /** {@inheritDoc}*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category is not written to the saved state, so it returns to Kills each time the
        // fragment is created again.
        m_statsCategoryType = BnetDestinyStatsCategoryType.Kills;

        // Passing savedInstanceState lets the adapter restore what saveState wrote in
        // onSaveInstanceState.
        m_adapter = new HeterogeneousListViewAdapter(getActivity(), savedInstanceState);
        // Every item class is registered here, before any item of that class is added in
        // updateViews.
        m_adapter.registerSectionType(EmptySectionHeaderItem.class);
        m_adapter.registerSectionType(StatsAllModesHeaderListItem.class);
        m_adapter.registerChildType(StatsAllModesSelectorListItem.class);
        m_adapter.registerChildType(StatsModeListItem.class);
        m_adapter.registerChildType(DestinyActivityHistoryListItem.class);

        StatsAllModesHeaderListItem allModesHeader = new StatsAllModesHeaderListItem(getString(R.string.STATS_all_modes_section_header));
        // All modes is added first and history second, which fixes their order in the list.
        m_allModesSection = m_adapter.addSection(allModesHeader);
        m_activityHistorySection = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionSpacing(3, R.dimen.default_padding, getActivity());

        m_adapter.setSectionEmptyText(m_allModesSection, R.string.STATS_empty_section);
        m_adapter.setSectionEmptyText(m_activityHistorySection, R.string.STATS_empty_history_section);
    }

    /** {@inheritDoc}*/
    @Override
    protected int getLayoutResourceId() {
        return R.layout.stats_overview_fragment;
    }

    /** {@inheritDoc}*/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sections were built in onCreate, so the list gets a ready adapter and a refresh at
        // once.
        m_listView.setAdapter(m_adapter);
        m_listView.setOnItemClickListener(m_adapter.getItemClickListener());
        m_adapter.notifyDataSetChanged();
        setPullToRefreshAttacher(view);
    }

    /** {@inheritDoc}*/
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This pairs with the savedInstanceState passed to the adapter in onCreate.
        m_adapter.saveState(outState);
    }

    /** {@inheritDoc}*/
    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment no longer refers to the detached activity. Items built after
        // this get null listeners.
        m_statsClickListener = null;
        m_activityClickListener = null;
    }

    private StatsOverviewFragmentState getStatsFragmentState() {
        return (StatsOverviewFragmentState)m_fragmentState;
    }

    /** {@inheritDoc}*/
    @Override
    public void onRefresh() {
        // The state is reset before refresh, so the refresh loads the data again instead of
        // reusing what was held.
        getStatsFragmentState().reset();
        getStatsFragmentState().refresh();
    }

    /** {@inheritDoc}*/
    @Override
    protected void onReload() {
        // The test compares child counts, not whether data is present. First load: the adapter and
        // the state are both empty, 0 to 0 gives false, so initialize runs and both sections show
        // loading. If the state already has data, 0 to N gives true and the load is skipped.
        if (!updateViews()) {
            getStatsFragmentState().initialize();
            m_adapter.setSectionLoading(m_allModesSection, true);
            m_adapter.setSectionLoading(m_activityHistorySection, true);
        }
    }

    private boolean updateViews() {
        int oldChildCount = m_adapter.getCount();
        m_adapter.clearAllChildren();
        BnetDestinyHistoricalStatsResults statsResults = getStatsFragmentState().getHistoricalStats();
        StatsOverview overview = getStatsFragmentState().getStatsOverview();
        List<DestinyActivityHistoryListItem.Data> activities = getStatsFragmentState().getActivities();

        // The list is built only when all three results are present. If any is missing, both
        // sections stay empty after clearAllChildren.
        if (statsResults == null || overview == null || activities == null) {
            // Don't show UI if we're missing data
        } else {
            // Only the modes section's loading flag is cleared here. History's flag is cleared by
            // its own callbacks.
            m_adapter.setSectionLoading(m_allModesSection, false);
            StatsAllModesSelectorListItem selectorItem = new StatsAllModesSelectorListItem(overview, m_statsCategoryType);
            selectorItem.setOnClickListener(new PieChartTapHandler());
            m_adapter.addChild(m_allModesSection, selectorItem);

            for (BnetDestinyActivityModeType modeType : getStatsFragmentState().getActivityModeTypes()) {
                AllTimeStat allTimeStat = overview.m_allTimeStats.get(modeType);
                // Every mode row gets the same overview maxima and the current category.
                StatsModeListItem modeListItem = new StatsModeListItem(allTimeStat, overview.m_maxKills, overview.m_maxGamesEntered, overview.m_maxTimePlayed, m_statsCategoryType, m_statsClickListener, m_imageRequester);
                m_adapter.addChild(m_allModesSection, modeListItem);
            }

            for (DestinyActivityHistoryListItem.Data data : activities) {
                DestinyActivityHistoryListItem historyListItem = new DestinyActivityHistoryListItem(data, m_imageRequester, m_activityClickListener);
                m_adapter.addChild(m_activityHistorySection, historyListItem);
            }
        }
        int newChildCount = m_adapter.getCount();
        m_adapter.notifyDataSetChanged();
        // The adapter is notified in both branches, so clearing the children is shown even when no
        // data is present.
        return oldChildCount != newChildCount;
    }

    /** {@inheritDoc} */
    @Override
    public void onGetHistoricalStatsSuccess() {
        m_adapter.setSectionLoading(m_allModesSection, false);
        // Until the activity history has arrived too, this rebuild adds no children.
        updateViews();
    }

    /** {@inheritDoc} */
    @Override
    public void onGetHistoricalStatsFailure() {
        // On failure the spinner stops and the section keeps its current children, or its empty
        // text.
        m_adapter.setSectionLoading(m_allModesSection, false);
    }

    /** {@inheritDoc} */
    @Override
    public void onGetActivityHistorySuccess() {
        // Same as the stats path, but for the history section.
        m_adapter.setSectionLoading(m_activityHistorySection, false);
        updateViews();
    }

    /** {@inheritDoc} */
    @Override
    public void onGetActivityHistoryFailure() {
        m_adapter.setSectionLoading(m_activityHistorySection, false);
    }

    /**
     * Cycles the shown stats category on each tap of the pie chart.
     */
    private class PieChartTapHandler implements ListViewChildItem.Listener<StatsOverview> {
        @Override
        public void onListViewItemClick(StatsOverview item) {
            // The category cycles Kills, TimePlayed, Entered and back to Kills. Any other value is
            // left as it is.
            switch (m_statsCategoryType) {
                case Entered:
                    m_statsCategoryType = BnetDestinyStatsCategoryType.Kills;
                    break;
                case Kills:
                    m_statsCategoryType = BnetDestinyStatsCategoryType.TimePlayed;
                    break;
                case TimePlayed:
                    m_statsCategoryType = BnetDestinyStatsCategoryType.Entered;
                    break;
                default:
                    break;
            }
            // The passed item is not used. The whole list is rebuilt so the selector and the mode
            // rows show the new category.
            updateViews();
        }
    }
}
