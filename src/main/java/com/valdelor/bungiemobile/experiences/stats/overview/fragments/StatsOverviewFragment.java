/*
 * Shows one character's historical stats as a list with two sections: one holds a category pie
 * chart plus a row for each mode that has stats, the other holds activity history. Two loaders
 * fill the shared StatsOverviewFragmentModel, and updateViews rebuilds only the section whose
 * loader finished, or both when the index is -1. Mode and activity taps go through
 * AttachListenerComponent to the host's AttachListener, while a pie chart tap cycles the shown
 * stat category and redraws locally. The character id arrives as an argument and must be present
 * before the model or loaders are created.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AttachListenerComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.legend.listitems.StatsAllModesHeaderListItem;
import com.valdelor.bungiemobile.experiences.legend.listitems.StatsAllModesSelectorListItem;
import com.valdelor.bungiemobile.experiences.legend.listitems.StatsModeListItem;
import com.valdelor.bungiemobile.experiences.stats.data.DataStatsHistory;
import com.valdelor.bungiemobile.experiences.stats.overview.StatsOverviewFragmentModel;
import com.valdelor.bungiemobile.experiences.stats.overview.loaders.StatsOverviewFragmentActivityHistoryLoader;
import com.valdelor.bungiemobile.experiences.stats.overview.loaders.StatsOverviewFragmentHistoricalStatsLoader;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.AllTimeStat;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.StatsOverview;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsCategoryType;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

/**
 * A display for a users historical stats.
 *
 */
public class StatsOverviewFragment extends ComponentFragment<StatsOverviewFragmentModel> {

    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    /**
     * These indexes link each loader to its section in onCreate, its branch in updateViews and its
     * case in getLocalLoader. getNumAutomaticLoaders returns 2, matching these two indexes.
     */
    private static final int LOADER_INDEX_HISTORICAL_STATS = 0;
    private static final int LOADER_INDEX_ACTIVITY_HISTORY = 1;

    @BindView(R.id.m_listView) RecyclerView m_listView;

    /** Our views */
    private HeterogeneousAdapter m_adapter;

    private int m_allModesSection;
    private int m_activityHistorySection;

    private AttachListenerComponent<AttachListener, StatsOverviewFragmentModel> m_attachListenerComp;

    /**
     * The stat category read by the pie chart and the mode rows. It starts as Kills in onCreate
     * and changes only through pie chart taps.
     */
    private BnetDestinyStatsCategoryType m_statsCategoryType;

    private PieChartClickListener m_pieChartListener = new PieChartClickListener();
    private ActivityClickListener m_activityClickListener = new ActivityClickListener();
    private StatsModeClickListener m_statsModeClickListener = new StatsModeClickListener();

    /**
     * Filled from the arguments under ARG_DESTINY_CHARACTER_ID, and read by both createModel and
     * getLocalLoader.
     */
    @InjectExtra(ARG_DESTINY_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;

    public StatsOverviewFragment() {
        super();
    }

    /** Create a new instance of this fragment configured by character instance id. You must have a character to get into this experience.
     */
    public static StatsOverviewFragment newInstance(DestinyCharacterId destinyCharacterId) {
        // The id travels in the arguments rather than through a constructor, so it is still
        // present when Android recreates the fragment with the no-argument constructor.
        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);

        StatsOverviewFragment fragment = new StatsOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_statsCategoryType = BnetDestinyStatsCategoryType.Kills;

        // Our adapter and sections
        m_adapter = new HeterogeneousAdapter(this.getActivity(), R.dimen.default_padding);

        final StatsAllModesHeaderListItem statsAllModesHeader = new StatsAllModesHeaderListItem(this.getString(R.string.merciful_patron));
        // addSection returns the section index that every later clear and add call uses, so both
        // fields are set here before any loader reports.
        m_allModesSection = m_adapter.addSection(statsAllModesHeader);
        m_activityHistorySection = m_adapter.addSection(new EmptySectionHeaderItem());

        m_adapter.setSectionEmptyText(m_allModesSection, R.string.all_modes_empty_message);
        m_adapter.setSectionEmptyText(m_activityHistorySection, R.string.stats_no_activities);

        // Loading component
        AdapterSectionLoadingComponent<StatsOverviewFragmentModel> statsLoadingComp = new AdapterSectionLoadingComponent<>(m_adapter);
        // Each loader shows its progress in its own section: historical stats in the all-modes
        // section and activity history in the history section.
        statsLoadingComp.registerLoaderToSection(LOADER_INDEX_HISTORICAL_STATS, m_allModesSection);
        statsLoadingComp.registerLoaderToSection(LOADER_INDEX_ACTIVITY_HISTORY, m_activityHistorySection);
        this.addComponent(statsLoadingComp);

        // A reference is kept so the click listeners can look up the current attach listener at
        // tap time.
        m_attachListenerComp = new AttachListenerComponent<>(AttachListener.class);
        this.addComponent(m_attachListenerComp);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_list_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_listView.setAdapter(m_adapter);

        setPullToRefresh(view);
    }

    @Override
    public void onSaveInstanceState(Bundle oBundle) {
        super.onSaveInstanceState(oBundle);
        // Keep our adapter around
        m_adapter.saveState(oBundle);
    }

    @Override
    public void onRefresh() {
        // make sure we clear our views manually so they show proper loading indicators
        m_adapter.clearAllChildren();
        super.onRefresh();
    }

    @Override
    protected void updateViews(Context context, StatsOverviewFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // -1 means all loaders
        if( loaderIndex == LOADER_INDEX_HISTORICAL_STATS || loaderIndex == -1 ) {

            // Clearing before adding means a repeated update, for example after a pie chart tap,
            // replaces the rows instead of duplicating them.
            m_adapter.clearChildren(m_allModesSection);

            // Our pie chart
            StatsOverview statsOverview = model.getStatsOverview();
            // The pie chart is added only after populateStats has built an overview.
            if( statsOverview != null ) {
                final StatsAllModesSelectorListItem allModesSelectorListItem = new StatsAllModesSelectorListItem(statsOverview, m_statsCategoryType);
                allModesSelectorListItem.setOnClickListener(m_pieChartListener);
                m_adapter.addChild(m_allModesSection, allModesSelectorListItem);
            }

            // The item bar for each mode
            final double maxKills = model.getMaxKills();
            final double maxGamesEntered = model.getMaxGamesEntered();
            final double maxTimePlayed = model.getMaxTimePlayed();
            final List<BnetDestinyActivityModeType> activityModeTypes = model.getActivityModeTypes();
            // The loop follows the model's mode list, so rows run from Story to Lockdown. A mode
            // that is absent from the stats map gets no row.
            for (BnetDestinyActivityModeType activityModeType : activityModeTypes) {
                final AllTimeStat allTimeStat = model.getAllTimeStat(activityModeType);

                // Don't bother trying to add a stat if we don't have any data.
                if( allTimeStat != null ) {
                    // Each row captures the current m_statsCategoryType, so a category change
                    // appears only after the section is rebuilt.
                    final StatsModeListItem listItem = new StatsModeListItem(allTimeStat, maxKills, maxGamesEntered, maxTimePlayed, m_statsCategoryType,
                            m_imageRequester);
                    listItem.setOnClickListener(m_statsModeClickListener);  // on click gets forwarded to attach listener
                    m_adapter.addChild(m_allModesSection, listItem);
                }
            }
        }

        if( loaderIndex == LOADER_INDEX_ACTIVITY_HISTORY || loaderIndex == -1 ) {
            m_adapter.clearChildren(m_activityHistorySection);

            for (DataStatsHistory item : model.getActivityHistory()) {
            }
        }
    }

    @Override
    protected TorrinoLoader<StatsOverviewFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean showLoadingUi) {
        // Both loaders receive the model's mode list, so they fetch data for the same modes.
        StatsOverviewFragmentModel model = this.getModel();
        List<BnetDestinyActivityModeType> activityModeTypes = model.getActivityModeTypes();

        TorrinoLoader<StatsOverviewFragmentModel> result = null;
        // Any other index leaves the result null.
        switch (loaderIndex) {
            case LOADER_INDEX_HISTORICAL_STATS:
                result = new StatsOverviewFragmentHistoricalStatsLoader(context, m_destinyCharacterId, activityModeTypes);
                break;

            case LOADER_INDEX_ACTIVITY_HISTORY:
                result = new StatsOverviewFragmentActivityHistoryLoader(context, m_destinyCharacterId, activityModeTypes);
                break;
        }

        return result;
    }

    @Override
    public StatsOverviewFragmentModel createModel() {
        return new StatsOverviewFragmentModel(m_destinyCharacterId);
    }

    /** Returns the number of loaders that are automatically started on creation */
    @Override
    protected int getNumAutomaticLoaders() {
        return 2;
    }

    /** An interface to allow this comp to communicate to attached listeners */
    public interface AttachListener {
        void onStatsOverviewModeTypeSelected(BnetDestinyActivityModeType activityModeType);
        void onStatsOverviewActivitySelected(DataStatsHistory activity);
    }

    private class StatsModeClickListener implements AdapterChildItem.Listener<AllTimeStat> {

        @Override
        public void onListViewItemClick(final AllTimeStat data) {
            // The listener is looked up on each tap rather than stored, and nothing happens when
            // there is no attached listener, the stat is null or the stat has no mode type.
            final AttachListener attachListener = m_attachListenerComp.getAttachListener();
            if( attachListener != null && data != null && data.getModeType() != null ) {
                final BnetDestinyActivityModeType activityModeType = data.getModeType();
                attachListener.onStatsOverviewModeTypeSelected(activityModeType);
            }
        }

        @Override
        public boolean onListViewItemLongClick(AllTimeStat data) {
            return false;
        }
    }

    private class ActivityClickListener implements AdapterChildItem.Listener<DataStatsHistory> {

        @Override
        public void onListViewItemClick(DataStatsHistory data) {
            // Forwards the tap only when a listener is attached and the tapped entry is not null.
            final AttachListener attachListener = m_attachListenerComp.getAttachListener();
            if( attachListener != null && data != null ) {
                attachListener.onStatsOverviewActivitySelected(data);
            }
        }

        @Override
        public boolean onListViewItemLongClick(DataStatsHistory data) {
            return false;
        }
    }

    private class PieChartClickListener implements AdapterChildItem.Listener<StatsOverview> {

        @Override
        public void onListViewItemClick(StatsOverview data) {

            // Each tap moves Kills to TimePlayed, TimePlayed (through default) to Entered, and
            // Entered back to Kills; any other category also goes to Entered. Starting from Kills,
            // three taps return to Kills.
            switch( m_statsCategoryType ) {
                case Kills:
                    m_statsCategoryType = BnetDestinyStatsCategoryType.TimePlayed;
                    break;
                case Entered:
                    m_statsCategoryType = BnetDestinyStatsCategoryType.Kills;
                    break;
                default:
                    m_statsCategoryType = BnetDestinyStatsCategoryType.Entered;
                    break;
            }

            // Update our native ui (m_statsCategoryType is read at this time)
            forceUpdateViews();
        }

        @Override
        public boolean onListViewItemLongClick(StatsOverview data) {
            return false;
        }
    }
}
