/*
 * Renders a post-game carnage report as a RecyclerView list built from a PgcrFragmentModel. The
 * model is created from the character ID, and PgcrFragmentLoader fills it using the activity
 * instance ID; both fields are filled by PgcrFragment$$ExtraInjector before they are read. Every
 * updateViews call clears the single HeterogeneousAdapter and rebuilds it. It first adds the
 * overview controls section, then either the overview sections or one ranked section per stat for
 * the selected team. Tab taps change the model and force a rebuild, while player and stat taps
 * open dialogs on the child fragment manager.
 */
package com.valdelor.bungiemobile.experiences.pgcr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.character.dialog.CharacterDialogFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.listitems.InsetDefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.common.views.tabs.TorrinoTabsView;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrPlayer;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrTeam;
import com.valdelor.bungiemobile.experiences.pgcr.listitems.PgcrGameLeadersListItem;
import com.valdelor.bungiemobile.experiences.pgcr.listitems.PgcrHistoricalStatsPairListItem;
import com.valdelor.bungiemobile.experiences.pgcr.listitems.PgcrKillsPieChartListItem;
import com.valdelor.bungiemobile.experiences.pgcr.listitems.PgcrOverviewControlListItem;
import com.valdelor.bungiemobile.experiences.pgcr.listitems.PgcrPlayerListItem;
import com.valdelor.bungiemobile.experiences.stats.HistoricalStatDialogFragment;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsEmptyDividerLine;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPlayer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyPlayerUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows a post-game report: an overview when no team is selected, otherwise one section per stat
 * ranking the selected team's players. Tab selection comes back through TorrinoTabsView.Listener
 * and stat taps through PgcrHistoricalStatsPairListItem.Listener.
 */
public class PgcrFragment extends ComponentFragment<PgcrFragmentModel> implements TorrinoTabsView.Listener, PgcrHistoricalStatsPairListItem.Listener {

    /**
     * Created once in onCreate so it survives view recreation, attached to the list in
     * onCreateView, and wiped and refilled on every updateViews.
     */
    private HeterogeneousAdapter m_adapter;
    /**
     * Index 0 is the only loader, since getNumAutomaticLoaders returns 1, and it ties that
     * loader's progress to m_loadingView.
     */
    private static final int LOADER_INDEX = 0;
    private LoadingViewComponent<PgcrFragmentModel> m_loadingViewComponent;

    @BindView(R.id.FRAGMENT_PGCR_m_recyclerView) RecyclerView m_recyclerView;
    @BindView(R.id.FRAGMENT_PGCR_m_loadingView) AutoHideProgressBarLoadingView m_loadingView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getActivity();

        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding, HeterogeneousAdapter.SECTION_SPACING_MIDDLE);

        m_loadingViewComponent = new LoadingViewComponent<>();
        // The component is registered before any view exists; the actual loading view is bound to
        // it later in onCreateView.
        addComponent(m_loadingViewComponent);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The bound view fields m_recyclerView and m_loadingView are touched only after this call
        // returns.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        setPullToRefresh(view);

        m_recyclerView.setAdapter(m_adapter);

        m_loadingViewComponent.registerLoadingView(LOADER_INDEX, m_loadingView);

        final Activity activity = getActivity();
        // Inside PgcrActivity the list scrolls as plain content; when shown as a dialog it scrolls
        // under the dialog's action bar handler; in any other host no scrolling content is set.
        if (activity instanceof PgcrActivity) {
            setScrollingContent(m_recyclerView);
        } else if (getShowsDialog()) {
            setScrollingContent(getDialogActionbarHandler(), m_recyclerView);
        }

        return view;
    }

    @Override
    public int getDialogTitle() {
        return R.string.PGCR_END_GAME_REPORT;
    }

    @Override
    protected void updateViews(final Context context, final PgcrFragmentModel model, final int loaderCount) {
        super.updateViews(context, model, loaderCount);

        // Without this clear, each reload or tab change would append duplicate sections to the
        // previous ones.
        m_adapter.clear();

        // overview header
        {
            // This section is always first, whichever branch follows. The controls item receives
            // this fragment, which implements TorrinoTabsView.Listener, so tab taps come back to
            // onTabsViewTabSelected.
            final int headerIndex = m_adapter.addSection(new EmptySectionHeaderItem());

            // overview controls
            {
                final PgcrOverviewControlListItem.Model overviewControlListItemModel = model.overviewControlModel;
                final PgcrOverviewControlListItem overviewControlListItem = new PgcrOverviewControlListItem(overviewControlListItemModel, this, m_imageRequester);
                m_adapter.addChild(headerIndex, overviewControlListItem);
            }
        }

        final DataPgcrTeam selectedTeam = model.getSelectedTeam();
        // A null selected team means the overview tab; any team switches to per-stat rankings for
        // that team's players.
        if (selectedTeam == null) {
            populateOverview(context, model);
        } else {
            final DataPgcrPlayer targetPlayer = model.getTargetPlayer();
            populateTeam(selectedTeam, targetPlayer);
        }
    }

    /**
     * Adds one section per entry of PgcrFragmentSettings.DESTINY_HISTORICAL_STATS, in that list's
     * order, skipping stats that no player on the team has.
     */
    private void populateTeam(final DataPgcrTeam team, final DataPgcrPlayer targetPlayer) {

        for (final DestinyHistoricalStat destinyHistoricalStat : PgcrFragmentSettings.DESTINY_HISTORICAL_STATS) {
            populateTeamStat(team, destinyHistoricalStat, targetPlayer);
        }
    }

    private void populateTeamStat(final DataPgcrTeam team, final DestinyHistoricalStat destinyHistoricalStat, final DataPgcrPlayer targetPlayer) {

        // -1 means no section yet. The header is added lazily on the first player who has the
        // stat, so a stat no player has adds nothing. For example, if 2 of 3 players have Kills,
        // the result is one header and 2 rows.
        int headerId = -1;
        final List<DataPgcrPlayer> players = team.getPlayers();

        final List<DataPgcrPlayer> playersToAdd = new ArrayList<>();
        for (final DataPgcrPlayer player : players) {
            final DataHistoricalStat stat = player.getHistoricalStat(destinyHistoricalStat);
            if (stat == null) {
                continue;
            }

            if (headerId == -1) {
                final BnetDestinyHistoricalStatsDefinition statsDefinition = stat.getStatsDefinition();
                final String title = statsDefinition.statName;
                // The title comes from the stat definition of the first player found with this
                // stat; every player shares the same DestinyHistoricalStat key.
                final InsetDefaultSectionHeaderItem header = new InsetDefaultSectionHeaderItem(title, null);
                headerId = m_adapter.addSection(header);
            }
            playersToAdd.add(player);
        }

        // Sorting happens after collection, so rows are added highest value first under the header
        // created above.
        Collections.sort(playersToAdd, new Sorter(destinyHistoricalStat));

        for (final DataPgcrPlayer player : playersToAdd) {
            // Reference identity: only the exact DataPgcrPlayer instance returned by the model's
            // getTargetPlayer is flagged.
            final boolean targetPlayerOnThisTeam= player == targetPlayer;
            final PgcrPlayerListItem pgcrPlayerListItem = new PgcrPlayerListItem(player, m_imageRequester, destinyHistoricalStat, targetPlayerOnThisTeam);
            pgcrPlayerListItem.setOnClickListener(m_playerSelectListener);
            m_adapter.addChild(headerId, pgcrPlayerListItem);
        }
    }

    /**
     * Orders players by the value of one stat, highest first. Returns 0, meaning tied, whenever
     * either side lacks a stat, a basic value, or a numeric value.
     */
    private static class Sorter implements Comparator<DataPgcrPlayer> {
        private DestinyHistoricalStat m_destinyHistoricalStat;
        public Sorter(final DestinyHistoricalStat destinyHistoricalStat) {
            m_destinyHistoricalStat = destinyHistoricalStat;
        }

        @Override
        public int compare(final DataPgcrPlayer lhs, final DataPgcrPlayer rhs) {
            int returnCode = 0;

            final DataHistoricalStat leftStat = lhs.getHistoricalStat(m_destinyHistoricalStat);
            if (leftStat != null && leftStat.getStatsBasicValue() != null && leftStat.getStatsBasicValue().value != null) {
                final DataHistoricalStat rightStat = rhs.getHistoricalStat(m_destinyHistoricalStat);
                if (rightStat != null && rightStat.getStatsBasicValue() != null && rightStat.getStatsBasicValue().value != null) {
                    double left = leftStat.getStatsBasicValue().value;
                    double right = rightStat.getStatsBasicValue().value;
                    // Negating reverses the natural order. For left 12 and right 7, Double.compare
                    // gives 1, which becomes -1, so the player with 12 sorts first.
                    returnCode = Double.compare(left, right) * -1; // reverse order
                }
            }

            return returnCode;
        }
    }

    private void populateOverview(final Context context, final PgcrFragmentModel model) {
        final boolean hasMoreThanOnePlayer = model.hasMoreThanOnePlayer();
        final boolean hasScores = model.hasScores();
        final PgcrGameLeadersListItem.Model gameLeadersListItemModel = model.gameLeadersModel;

        int headerId;
        // Game leaders appear only when there is more than one player, scores exist and the
        // leaders model has entries. Otherwise headerId stays unassigned here and is set again
        // before any later use.
        if (hasMoreThanOnePlayer && hasScores && gameLeadersListItemModel.hasEntries()) {
            // game leaders header
            headerId = m_adapter.addSection(new EmptySectionHeaderItem());
            // game leaders
            {
                final PgcrGameLeadersListItem gameLeadersListItem = new PgcrGameLeadersListItem(gameLeadersListItemModel, m_imageRequester);
                m_adapter.addChild(headerId, gameLeadersListItem);
            }
        }

        final DataPgcrPlayer targetPlayer = model.getTargetPlayer();
        // Without a target player, the overview shows only the controls and possibly game leaders,
        // with no personal stats section.
        if (targetPlayer != null) {
            // my stats header
            {
                final InsetDefaultSectionHeaderItem statsHeader = new InsetDefaultSectionHeaderItem(context, R.string.POST_GAME_STATS, 0);
                headerId = m_adapter.addSection(statsHeader);
            }
            // kills pie chart
            {
                final PgcrKillsPieChartListItem.Model killsPieChartModel = model.killsPieChartModel;

                final PgcrKillsPieChartListItem killsPieChartListItem = new PgcrKillsPieChartListItem(killsPieChartModel);
                m_adapter.addChild(headerId, killsPieChartListItem);

                final StatsEmptyDividerLine divider = new StatsEmptyDividerLine();
                // The divider is added to the same section as the pie chart, between it and the
                // stat pair rows.
                m_adapter.addChild(headerId, divider);
            }
            // historical stats
            {
                final List<DestinyHistoricalStat> targetPlayerHistoricalStats = model.getTargetPlayerHistoricalStats();
                final List<DataHistoricalStat> statsToAdd = new ArrayList<>();
                // The order follows model.getTargetPlayerHistoricalStats. Stats the player lacks
                // are dropped first, so the pairs below have no gaps.
                for (final DestinyHistoricalStat destinyHistoricalStat : targetPlayerHistoricalStats) {
                    final DataHistoricalStat stat = targetPlayer.getHistoricalStat(destinyHistoricalStat);
                    if (stat != null) {
                        statsToAdd.add(stat);
                    }
                }
                // Packs two stats per row; with an odd count the last row's right side is null.
                // For example, 5 stats give the rows (0,1), (2,3) and (4,null).
                for (int i = 0; i < statsToAdd.size(); i += 2) {
                    final DataHistoricalStat left = statsToAdd.get(i);
                    DataHistoricalStat right = null;

                    final int iRight = i + 1;
                    if (iRight < statsToAdd.size()) {
                        right = statsToAdd.get(iRight);
                    }

                    // The fragment is passed as listener, so a stat tap reaches
                    // onStatsHomeHistoricalStatsSelectedStat.
                    final PgcrHistoricalStatsPairListItem historicalStatsListItem = new PgcrHistoricalStatsPairListItem(left, right, this);
                    m_adapter.addChild(headerId, historicalStatsListItem);
                }
            }
        }
    }

    /**
     * Handles taps on player rows in the team rankings by opening that player's character dialog.
     */
    private class PlayerSelectListener implements AdapterChildItem.Listener<DataPgcrPlayer> {

        @Override
        public void onListViewItemClick(final DataPgcrPlayer data) {
            // Taps are ignored unless the fragment is ready, so no dialog is shown through a
            // fragment manager in an unusable state.
            if (isReady()) {
                final BnetDestinyPlayer destinyPlayer = data.getDestinyPlayer();
                final BnetUserInfoCard userInfoCard = BnetDestinyPlayerUtilities.getUserInfoCard(destinyPlayer);
                // A DestinyCharacterId needs both membership ID and type; if either is missing, or
                // there is no info card, the tap does nothing.
                if (userInfoCard != null && userInfoCard.membershipId != null && userInfoCard.membershipType != null) {
                    final String characterId = data.getCharacterId();
                    final String accountId = userInfoCard.membershipId;
                    final BnetTorrinoMembershipType membershipType = userInfoCard.membershipType;
                    final DestinyCharacterId destinyCharacterId = new DestinyCharacterId(membershipType, accountId, characterId);
                    final CharacterDialogFragment dialogFragment = CharacterDialogFragment.newInstance(destinyCharacterId);
                    final FragmentManager fm = getChildFragmentManager();
                    dialogFragment.showAsDialog(fm, FRAGMENT_TAG_CHARACTER_DIALOG);
                }
            }
        }

        @Override
        public boolean onListViewItemLongClick(DataPgcrPlayer data) {
            // Long clicks are not consumed.
            return false;
        }
    }

    /**
     * One instance is shared by every PgcrPlayerListItem created in populateTeamStat.
     */
    final private PlayerSelectListener m_playerSelectListener = new PlayerSelectListener();

    @Override
    protected TorrinoLoader<PgcrFragmentModel> getLocalLoader(final Context context, final int loadIndex, final boolean forceReload) {
        // loadIndex and forceReload are not used. Every call builds a fresh loader keyed only by
        // the injected activity instance ID.
        return new PgcrFragmentLoader(context, m_activityInstanceId);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public PgcrFragmentModel createModel() {
        return new PgcrFragmentModel(m_destinyCharacterId);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_pgcr;
    }

    @Override
    public boolean actionbarShouldOverlay() {
        return true;
    }

    /**
     * Stores the arguments under the same keys that PgcrFragment$$ExtraInjector reads. If either
     * key is left out, injection throws IllegalStateException.
     */
    public static PgcrFragment newInstance(final String activityInstanceId, final DestinyCharacterId destinyCharacterId) {
        final Bundle args = new Bundle();
        args.putString(ARG_ACTIVITY_INSTANCE_ID, activityInstanceId);
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        final PgcrFragment fragment = new PgcrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These values must match the literal keys in PgcrFragment$$ExtraInjector, or the required
     * extras will not be found.
     */
    private static final String ARG_ACTIVITY_INSTANCE_ID = "ACTIVITY_INSTANCE_ID";
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    // Filled from the fragment arguments by PgcrFragment$$ExtraInjector
    String m_activityInstanceId;
    DestinyCharacterId m_destinyCharacterId;

    @Override
    public void onTabsViewTabSelected(final int tabIndex) {
        final PgcrFragmentModel model = getModel();
        // After the model's tab state changes, forceUpdateViews rebuilds the adapter. updateViews
        // then reads getSelectedTeam again to choose between the overview and the team view.
        model.selectTabIndex(tabIndex);
        forceUpdateViews();
    }

    @Override
    public void onStatsHomeHistoricalStatsSelectedStat(final DataHistoricalStat dataHistoricalStat) {
        // Guarded like player taps, so the stat definition dialog opens only when the fragment is
        // ready.
        if (isReady()) {
            final BnetDestinyHistoricalStatsDefinition statsDefinition = dataHistoricalStat.getStatsDefinition();
            final HistoricalStatDialogFragment dialog = HistoricalStatDialogFragment.newInstance(statsDefinition);
            final FragmentManager fm = getChildFragmentManager();
            dialog.showAsDialog(fm, FRAGMENT_TAG_STAT_DIALOG);
        }
    }

    /**
     * Tags under which the stat and character dialogs are added to the child fragment manager.
     */
    private static final String FRAGMENT_TAG_STAT_DIALOG = "FRAGMENT_TAG_STAT_DIALOG";
    private static final String FRAGMENT_TAG_CHARACTER_DIALOG = "FRAGMENT_TAG_CHARACTER_DIALOG";

}
