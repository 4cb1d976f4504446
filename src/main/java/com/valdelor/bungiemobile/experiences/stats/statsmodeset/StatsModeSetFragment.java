/*
 * Shows one character's stats for a single activity mode, drawn from four loaders that each fill
 * part of a shared StatsModeSetModel. updateViews waits until none of the four is loading, then
 * rebuilds the whole list. That list holds an identity row, a recent-games graph with the best
 * recent game, paired stat rows, and optional sections for sub-modes, leaderboards and medals. The
 * period spinner writes m_periodOption and triggers a refresh, and getLocalLoader reads that field
 * when it rebuilds the loaders. Taps open a stat dialog, a post-game report or another mode set
 * screen.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.RecyclerViewScrollViewHider;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrActivity;
import com.valdelor.bungiemobile.experiences.pgcr.listitems.PgcrHistoricalStatsPairListItem;
import com.valdelor.bungiemobile.experiences.stats.HistoricalStatDialogFragment;
import com.valdelor.bungiemobile.experiences.stats.data.DataActivityHistory;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.data.DataStatsLeaderboard;
import com.valdelor.bungiemobile.experiences.stats.data.DataStatsLeaderboardResults;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsActivityModeTypeSetListItem;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsBestRecentGameListItem;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsLeaderboardListItem;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsRecentGamesGraphListItem;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.experiences.stats.statshome.StatsHomeTimePeriodFilterAdapter;
import com.valdelor.bungiemobile.experiences.stats.statshome.listitems.StatsHistoricalStatSnippetListItem;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.listitems.StatsModeSetActivityTypeIdentityListItem;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.loaders.StatsModeSetActivityHistoryLoader;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.loaders.StatsModeSetHistoricalStatsLoader;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.loaders.StatsModeSetLeaderboardsLoader;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.loaders.StatsModeSetMedalsLoader;
import com.valdelor.bungiemobile.experiences.stats.viewholder.StatsActivityHistoryViewHolder;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardEntry;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

/**
 * The StatsModeSetFragment shows overall statistics and recent activity history of a player's
 * character for a particular activity mode type.
 */
public class StatsModeSetFragment extends ComponentFragment<StatsModeSetModel> implements AdapterView.OnItemSelectedListener, AdapterChildItem.Listener<ActivityModeTypeSet>, PgcrHistoricalStatsPairListItem.Listener {
    private static final String TAG = StatsModeSetFragment.class.getSimpleName();
    /**
     * newInstance stores the arguments under these key values, and the injector reads them back as
     * literal strings, so changing a value here breaks injection.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "ARG_DESTINY_CHARACTER_ID";
    private static final String ARG_ACTIVITY_MODE_TYPE_SET = "ACTIVITY_MODE_TYPE_SET";
    private static final String ARG_PERIOD_OPTION = "ARG_PERIOD_OPTION";
    /**
     * Must equal the number of loader indices below (0 to 3), because it is the count of automatic
     * loaders, each created through getLocalLoader.
     */
    private static final int LOADER_COUNT = 4;
    private static final String FRAGMENT_TAG_MEDAL_DIALOG = "FRAGMENT_TAG_MEDAL_DIALOG";

    /**
     * Each index is used both to pick a loader in getLocalLoader and to check its loading state in
     * updateViews.
     */
    private final static int LOADER_INDEX_RECENT_GAMES = 0;
    private final static int LOADER_INDEX_HISTORICAL_STATS = 1;
    private final static int LOADER_INDEX_LEADERBOARDS = 2;
    private final static int LOADER_INDEX_MEDALS = 3;

    private HeterogeneousAdapter m_adapter;
    StatsHomeTimePeriodFilterAdapter m_spinnerAdapter;
    @BindView(R.id.recyclerview) RecyclerView m_recyclerView;
    @BindView(R.id.header) View m_spinnerContainer;
    @BindView(R.id.spinner) Spinner m_spinner;
    @InjectExtra(ARG_DESTINY_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;
    @InjectExtra(ARG_ACTIVITY_MODE_TYPE_SET) ActivityModeTypeSet m_activityModeTypeSet;
    /**
     * Holds only the starting period from the arguments; the live choice is kept in
     * m_periodOption.
     */
    @InjectExtra(ARG_PERIOD_OPTION) StatsHistoricalPeriodOption m_defaultPeriodOption;
    private BnetDestinyActivityModeType m_activityModeType;
    /**
     * A single listener instance per item kind is shared by every list item of that kind.
     */
    private MedalSelectListener m_medalSelectListener = new MedalSelectListener();
    private RecentGameSelectListener m_recentGameSelectListener = new RecentGameSelectListener();
    private ActivityHistorySelectListener m_activityHistorySelectListener = new ActivityHistorySelectListener();
    private LeaderboardEntrySelectListener m_leaderboardEntrySelectListener = new LeaderboardEntrySelectListener();

    /**
     * Replaced by the injected default in onCreate; after that it changes only through the
     * spinner.
     */
    private StatsHistoricalPeriodOption m_periodOption = StatsHistoricalPeriodOption.AllTime;

    /**
     * Writes the three arguments under the keys the injector reads, so all three must be non-null
     * or injection throws.
     */
    public static StatsModeSetFragment newInstance(DestinyCharacterId characterId, ActivityModeTypeSet activityModeTypeSet, StatsHistoricalPeriodOption periodOption) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, characterId);
        args.putSerializable(ARG_ACTIVITY_MODE_TYPE_SET, activityModeTypeSet);
        args.putSerializable(ARG_PERIOD_OPTION, periodOption);
        StatsModeSetFragment fragment = new StatsModeSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();

        // The live period starts as the argument value, and the spinner later overwrites it.
        m_periodOption = m_defaultPeriodOption;

        m_adapter = new HeterogeneousAdapter(context, R.dimen.section_divider_sidebar_width);
        m_spinnerAdapter = new StatsHomeTimePeriodFilterAdapter(context);

        // Only the first mode of the set is used. For example, a set holding two modes uses the
        // first and logs a warning, and an empty set leaves None.
        m_activityModeType = BnetDestinyActivityModeType.None;
        List<BnetDestinyActivityModeType> activityModeTypes = m_activityModeTypeSet.getActivityModeTypes();
        int numActivityModeTypes = activityModeTypes.size();
        if (numActivityModeTypes > 0) {
            m_activityModeType = activityModeTypes.get(0);
        }
        if (numActivityModeTypes > 1) {
            Log.w(TAG, "StatsModeSetFragment can only process one BnetDestinyActivityModeType.");
        }

        // The model is given the whole set.
        getModel().setActivityModeTypeSet(m_activityModeTypeSet);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPullToRefresh(view);

        // The adapter was created in onCreate, and every later rebuild goes through this same
        // instance.
        m_recyclerView.setAdapter(m_adapter);

        // Prepare the time period filter spinner.
        int periodOptionIndex = m_spinnerAdapter.getPeriodOptionIndex(m_periodOption);
        m_spinner.setAdapter(m_spinnerAdapter);
        // Shows the current period in the spinner by looking up its position in the spinner
        // adapter.
        m_spinner.setSelection(periodOptionIndex);
        // From here on, each selection goes to onItemSelected, which reloads the data.
        m_spinner.setOnItemSelectedListener(this);
        // The header view may be absent from the layout. When present, scrolling the list hides
        // and shows it.
        if (m_spinnerContainer != null) {
            m_recyclerView.setOnScrollListener(new RecyclerViewScrollViewHider(m_spinnerContainer));
        }
    }

    @Override
    protected void updateViews(Context context, StatsModeSetModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Each loader finishing calls this method. Until all four are idle nothing is rebuilt, so
        // the list keeps its previous contents instead of showing a partial feed.
        boolean hasAllData = !model.isLoaderLoading(LOADER_INDEX_HISTORICAL_STATS)
                && !model.isLoaderLoading(LOADER_INDEX_MEDALS)
                && !model.isLoaderLoading(LOADER_INDEX_RECENT_GAMES)
                && !model.isLoaderLoading(LOADER_INDEX_LEADERBOARDS);

        if (hasAllData) {

            // Destroy the old data prior to building the new feed.
            m_adapter.clear();

            // The first three sections use empty headers, so they appear without titles.
            int sectionIdentity = m_adapter.addSection(new EmptySectionHeaderItem());

            StatsModeSetActivityTypeIdentityListItem identityListItem = new StatsModeSetActivityTypeIdentityListItem(m_activityModeType);
            m_adapter.addChild(sectionIdentity, identityListItem);

            int sectionGraphs = m_adapter.addSection(new EmptySectionHeaderItem());

            StatsRecentGamesGraphListItem.Model activityGraphModel = model.getRecentGamesGraphModel();
            StatsRecentGamesGraphListItem activityGraphListItem = new StatsRecentGamesGraphListItem(activityGraphModel);
            m_adapter.addChild(sectionGraphs, activityGraphListItem);

            StatsActivityHistoryViewHolder.Model recentGame = model.bestRecentGameModel;
            // The best recent game row opens the post-game report screen when tapped.
            StatsBestRecentGameListItem bestGameListItem = new StatsBestRecentGameListItem(recentGame, m_imageRequester);
            bestGameListItem.setOnClickListener(m_recentGameSelectListener);
            m_adapter.addChild(sectionGraphs, bestGameListItem);

            int statSection = m_adapter.addSection(new EmptySectionHeaderItem());

            List<DataHistoricalStat> historicalStats = model.getHistoricalStats();
            // Stats are laid out two per row. For five stats, i takes 0, 2 and 4, giving the pairs
            // (0,1), (2,3) and (4,null): three rows.
            for (int i = 0, statPairCount = historicalStats.size(); i < statPairCount; i += 2) {
                DataHistoricalStat statLeft = historicalStats.get(i);
                DataHistoricalStat statRight = null; // Stays null if there is an odd number of stats.
                if (i + 1 < statPairCount) {
                    statRight = historicalStats.get(i + 1);
                }

                // Passing this fragment as the listener routes a tap on either stat to
                // onStatsHomeHistoricalStatsSelectedStat.
                PgcrHistoricalStatsPairListItem pairListItem = new PgcrHistoricalStatsPairListItem(statLeft, statRight, this);
                m_adapter.addChild(statSection, pairListItem);
            }

            List<ActivityModeTypeSet> subOptions = m_activityModeTypeSet.getSubOptions();
            // The section is added only when sub-modes exist. Tapping one calls
            // onListViewItemClick, which opens a new mode set screen.
            if (subOptions.size() > 0) {
                DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(context, R.string.stats_home_section_header_game_modes, 0);
                int section = m_adapter.addSection(headerItem);

                for (ActivityModeTypeSet subOption : subOptions) {
                    StatsActivityModeTypeSetListItem item = new StatsActivityModeTypeSetListItem(subOption);
                    item.setOnClickListener(this);
                    m_adapter.addChild(section, item);
                }
            }

            // The leaderboard section is skipped when the results object is null, when its list is
            // null, or when the list is empty.
            List<DataStatsLeaderboard> leaderboards = null;
            DataStatsLeaderboardResults leaderboardResults = model.getLeaderboardResults();
            if (leaderboardResults != null) {
                leaderboards = leaderboardResults.m_leaderboardsData;
            }

            if (leaderboards != null && leaderboards.size() > 0) {
                DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(context, R.string.stats_home_section_header_leaderboards, 0);
                int section = m_adapter.addSection(headerItem);

                for (DataStatsLeaderboard leaderboard : leaderboards) {
                    // Leaderboard rows get no click listener.
                    StatsLeaderboardListItem listItem = new StatsLeaderboardListItem(leaderboard, m_imageRequester);

                    m_adapter.addChild(section, listItem);
                }
            }

            // The medal list is used without a null check, so the model must return a list, even
            // an empty one.
            List<DataCalculatedHistoricalStat> medals = model.getMedals();
            if (medals.size() > 0) {
                DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(context, R.string.stats_home_section_header_medals, 0);
                int section = m_adapter.addSection(headerItem);
                for (DataCalculatedHistoricalStat medal : medals) {
                    StatsHistoricalStatSnippetListItem medalListItem = new StatsHistoricalStatSnippetListItem(medal, m_imageRequester);
                    medalListItem.setOnClickListener(m_medalSelectListener);

                    m_adapter.addChild(section, medalListItem);
                }
            }
        }
    }

    @Override
    protected TorrinoLoader<StatsModeSetModel> getLocalLoader(Context context, int index, boolean forceReload) {
        // Any index outside the four constants returns null.
        TorrinoLoader<StatsModeSetModel> loader = null;

        switch (index) {
            case LOADER_INDEX_HISTORICAL_STATS:
                // The stats, medals and recent games loaders take the current m_periodOption, so
                // each refresh after a spinner change queries the new period.
                loader = new StatsModeSetHistoricalStatsLoader(context, m_destinyCharacterId, m_periodOption, m_activityModeType);
                break;
            case LOADER_INDEX_MEDALS:
                loader = new StatsModeSetMedalsLoader(context, m_destinyCharacterId, m_periodOption, m_activityModeType);
                break;
            case LOADER_INDEX_RECENT_GAMES:
                // This constructor takes the mode type first, unlike the other loaders.
                loader = new StatsModeSetActivityHistoryLoader(context, m_activityModeType, m_destinyCharacterId, m_periodOption);
                break;
            case LOADER_INDEX_LEADERBOARDS:
                // This loader takes no period, so changing the spinner does not change its query.
                loader = new StatsModeSetLeaderboardsLoader(context, m_destinyCharacterId, m_activityModeType);
                break;
        }

        return loader;
    }

    @Override
    public StatsModeSetModel createModel() {
        // A fresh model is made for the loaders to fill.
        return new StatsModeSetModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Sets the number of automatic loaders, which must match the four indices handled in
        // getLocalLoader.
        return LOADER_COUNT;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_stats_mode_set;
    }

    private void showStatsDialog(BnetDestinyHistoricalStatsDefinition stat) {
        // Nothing is shown when the fragment isn't ready or the stat has no definition. Every
        // dialog uses the same tag on the child fragment manager.
        if (isReady() && stat != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            HistoricalStatDialogFragment.newInstance(stat).showAsDialog(fragmentManager, FRAGMENT_TAG_MEDAL_DIALOG);
        }
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Spinner item change call backs                                                           */
    /* ---------------------------------------------------------------------------------------- */

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Maps the spinner position back to a period option, then refreshes so the loaders are
        // rebuilt with it.
        m_periodOption = m_spinnerAdapter.getHistoricalPeriodOption(position);
        onRefresh();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Adapter item click callbacks                                                             */
    /* ---------------------------------------------------------------------------------------- */

    /* Activity mode child items */

    @Override
    public void onListViewItemClick(ActivityModeTypeSet sender) {
        // The child screen is started with the current period, not the starting one, so it opens
        // with the same filter the user picked.
        if (isReady()) {
            Context context = getActivity();
            StatsModeSetActivity.start(context, m_destinyCharacterId, sender, m_periodOption);
        }
    }

    @Override
    public boolean onListViewItemLongClick(ActivityModeTypeSet sender) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    private class MedalSelectListener implements AdapterChildItem.Listener<DataCalculatedHistoricalStat> {
        @Override
        public void onListViewItemClick(DataCalculatedHistoricalStat sender) {
            // Shows the dialog for the medal's stat definition.
            showStatsDialog(sender.getStatsDefinition());
        }

        @Override
        public boolean onListViewItemLongClick(DataCalculatedHistoricalStat item) {
            return false;
        }
    }

    private class RecentGameSelectListener implements AdapterChildItem.Listener<StatsActivityHistoryViewHolder.Model> {
        @Override
        public void onListViewItemClick(StatsActivityHistoryViewHolder.Model sender) {
            // Nothing opens if the fragment has no activity or the row has no game history.
            Context context = getActivity();

            DataActivityHistory activityHistory = sender.activityHistory;
            if (activityHistory != null && context != null) {
                String instanceId = activityHistory.getInstanceId();
                PgcrActivity.start(context, instanceId, m_destinyCharacterId);
            }
        }

        @Override
        public boolean onListViewItemLongClick(StatsActivityHistoryViewHolder.Model item) {
            return false;
        }
    }

    private class ActivityHistorySelectListener implements AdapterChildItem.Listener<DataHistoricalStat> {
        @Override
        public void onListViewItemClick(DataHistoricalStat sender) {
            showStatsDialog(sender.getStatsDefinition());
        }

        @Override
        public boolean onListViewItemLongClick(DataHistoricalStat item) {
            return false;
        }
    }

    private class LeaderboardEntrySelectListener implements AdapterChildItem.Listener<BnetDestinyLeaderboardEntry> {
        @Override
        public void onListViewItemClick(BnetDestinyLeaderboardEntry sender) {
        }

        @Override
        public boolean onListViewItemLongClick(BnetDestinyLeaderboardEntry item) {
            return false;
        }
    }

    /* Listeners */

    @Override
    public void onStatsHomeHistoricalStatsSelectedStat(DataHistoricalStat dataHistoricalStat) {
        // Called by the paired stat rows. The dialog opens only when the fragment is ready and the
        // definition is non-null.
        BnetDestinyHistoricalStatsDefinition stat = dataHistoricalStat.getStatsDefinition();
        showStatsDialog(stat);
    }
}
