/*
 * Shows one activity mode's all-time stats for a character, plus leaderboards when the player is
 * the current player, as a sectioned list. newInstance packs the character id, the current-player
 * flag and the mode into the arguments, which are injected back into fields. onCreate builds and
 * configures the adapter, and onViewCreated attaches it to the list view. getLoader supplies a
 * summary loader at index 0 and a leaderboard loader at index 1. updateViews rebuilds the whole
 * list from the model each time it is called.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.HeterogeneousListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.AllTimeStat;
import com.valdelor.bungiemobile.experiences.statsmode.overview.listitems.StatsModeOverviewBlockListItem;
import com.valdelor.bungiemobile.experiences.statsmode.overview.listitems.StatsModeOverviewHeaderListItem;
import com.valdelor.bungiemobile.experiences.statsmode.overview.listitems.StatsModeOverviewLeaderboardEntryItem;
import com.valdelor.bungiemobile.experiences.statsmode.overview.listitems.StatsModeOverviewLeaderboardHeaderItem;
import com.valdelor.bungiemobile.experiences.statsmode.overview.loaders.StatsModeOverviewLeaderboardsLoader;
import com.valdelor.bungiemobile.experiences.statsmode.overview.loaders.StatsModeOverviewSummaryLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboard;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardEntry;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StatsModeOverviewFragment extends TorrinoLoaderFragment<StatsModeOverviewModel> {
    /**
     * These three fields are filled from the arguments that newInstance stores under the ARG_ keys
     * below.
     */
    @InjectExtra(ARG_CHARACTER_ID)
    DestinyCharacterId          m_characterId;
    @InjectExtra(ARG_IS_CURRENT_PLAYER)
    boolean                     m_isCurrentPlayer;
    @InjectExtra(ARG_MODE_TYPE)
    BnetDestinyActivityModeType m_modeType;

    @InjectView(R.id.STATS_MODE_OVERVIEW_list_view)
    ListView m_listView;

    public static final String ARG_MODE_TYPE = "MODE_TYPE";
    public static final String ARG_IS_CURRENT_PLAYER = "IS_CURRENT_PLAYER";
    public static final String ARG_CHARACTER_ID = "CHARACTER_ID";

    private HeterogeneousListViewAdapter m_adapter;

    /**
     * The values are stored as fragment arguments rather than set on fields, so they are still
     * there when the system recreates the fragment.
     */
    public static StatsModeOverviewFragment newInstance(DestinyCharacterId characterId, boolean isCurrentPlayer, BnetDestinyActivityModeType modeType) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CHARACTER_ID, characterId);
        args.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);
        args.putSerializable(ARG_MODE_TYPE, modeType);

        StatsModeOverviewFragment fragment = new StatsModeOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();

        // The adapter is created here, before any view exists, and is attached to the list view
        // only in onViewCreated.
        m_adapter = new HeterogeneousListViewAdapter(context, savedInstanceState);

        // Only one section type is registered, and the four child types below are exactly those
        // that populateAllTimeStats and populateLeaderboards add.
        m_adapter.registerSectionType(EmptySectionHeaderItem.class);
        m_adapter.setSectionSpacing(3, R.dimen.default_padding, context);

        m_adapter.registerChildType(StatsModeOverviewHeaderListItem.class);
        m_adapter.registerChildType(StatsModeOverviewBlockListItem.class);

        m_adapter.registerChildType(StatsModeOverviewLeaderboardHeaderItem.class);
        m_adapter.registerChildType(StatsModeOverviewLeaderboardEntryItem.class);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPullToRefresh(view);

        // The click listener comes from the same adapter that holds the items, so clicks are
        // handled by the adapter that knows each row's item.
        m_listView.setAdapter(m_adapter);
        m_listView.setOnItemClickListener(m_adapter.getItemClickListener());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.stats_mode_overview_fragment;
    }

    /**
     * Adds one section: if the summary has not arrived yet, the section is shown as loading;
     * otherwise it gets a mode header followed by rows of stat blocks.
     */
    private void populateAllTimeStats(@Nullable final AllTimeStat allTimeStat) {
        final int section = m_adapter.addSection(new EmptySectionHeaderItem());

        if (allTimeStat == null) {
            m_adapter.setSectionLoading(section, true);
        } else {
            StatsModeOverviewHeaderListItem header = new StatsModeOverviewHeaderListItem(m_modeType);
            m_adapter.addChild(section, header);
            m_adapter.setSectionLoading(section, false);

            List<DestinyHistoricalStat> destinyHistoricalStats = allTimeStat.getDestinyHistoricalStats();
            int statCount = destinyHistoricalStats.size();

            // Stats are laid out two per block row
            int i = 0;
            // For example, five stats give the blocks (0,1), (2,3) and (4,null), so the last block
            // has a null right stat.
            while (i < statCount) {
                DestinyHistoricalStat leftStat = null;
                DestinyHistoricalStat rightStat = null;
                if (i < statCount) {
                    leftStat = destinyHistoricalStats.get(i++);
                }
                if (i < statCount) {
                    rightStat = destinyHistoricalStats.get(i++);
                }

                StatsModeOverviewBlockListItem block = new StatsModeOverviewBlockListItem(allTimeStat, leftStat, rightStat);
                m_adapter.addChild(section, block);
            }
        }
    }

    /**
     * A null model value adds a single loading section. Otherwise each leaderboard gets its own
     * section holding a header and one row per entry. An empty leaderboard list adds no section at
     * all.
     */
    private void populateLeaderboards(@Nullable final StatsModeOverviewModel.Leaderboards leaderboards) {
        if (leaderboards == null) {
            final int section = m_adapter.addSection(new EmptySectionHeaderItem());
            m_adapter.setSectionLoading(section, true);
        } else {
            List<StatsModeOverviewModel.Leaderboard> allLeaderboards = leaderboards.getLeaderboards();
            for (StatsModeOverviewModel.Leaderboard leaderboard : allLeaderboards) {
                final int section = m_adapter.addSection(new EmptySectionHeaderItem());
                m_adapter.setSectionLoading(section, false);

                BnetDestinyHistoricalStatsDefinition statDef = leaderboard.getStatDefinition();
                StatsModeOverviewLeaderboardHeaderItem header = new StatsModeOverviewLeaderboardHeaderItem(statDef);
                m_adapter.addChild(section, header);


                // entries is not null here, because Leaderboards only keeps boards whose entries
                // are present.
                BnetDestinyLeaderboard leaderboardData = leaderboard.getLeaderbardData();
                List<BnetDestinyLeaderboardEntry> entries = leaderboardData.entries;
                for (BnetDestinyLeaderboardEntry leaderboardEntry : entries) {
                    StatsModeOverviewLeaderboardEntryItem entry = new StatsModeOverviewLeaderboardEntryItem(leaderboardEntry, m_imageRequester);
                    m_adapter.addChild(section, entry);
                }
            }
        }
    }

    @Override
    protected void updateViews(@NotNull Context context, @NotNull StatsModeOverviewModel model, final int runnableIndex) {
        // The adapter is cleared first, so each model delivery rebuilds the list instead of adding
        // to the previous one.
        m_adapter.clear();

        populateAllTimeStats(model.getAllTimeStat());

        // Leaderboards are shown only for the current player, which matches the second loader that
        // getNumAutomaticLoaders and getLoader provide only in that case.
        if (m_isCurrentPlayer) {
            populateLeaderboards(model.getLeaderboards());
        }

        m_adapter.notifyDataSetChanged();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // The current player gets both the summary and the leaderboard loaders; other players get
        // only the summary loader at index 0.
        return m_isCurrentPlayer ? 2 : 1;
    }

    @Override
    protected TorrinoLoader<StatsModeOverviewModel> getLoader(
            @NotNull final Context context,
            int loaderIndex,
            boolean isRefreshing) {
        TorrinoLoader<StatsModeOverviewModel> loader = null;
        // Index 0 always yields the summary loader. Index 1 yields the leaderboard loader only for
        // the current player; in every other case this returns null.
        switch (loaderIndex) {
            case 0: {
                loader = new StatsModeOverviewSummaryLoader(context, m_characterId, m_modeType);
            } break;
            case 1: {
                if (m_isCurrentPlayer) {
                    loader = new StatsModeOverviewLeaderboardsLoader(context, m_characterId, m_modeType);
                }
            } break;
        }
        return loader;
    }

    @Override
    @NotNull
    protected StatsModeOverviewModel createModel() {
        // The model keeps the mode type so that its populate methods select the results for this
        // mode.
        return new StatsModeOverviewModel(m_modeType);
    }
}
