/*
 * Shows a character's stats home screen as one sectioned RecyclerView list, fed by several loaders
 * that share a StatsHomeModel. onCreate builds the adapter and ties loader indices to section 0.
 * getLocalLoader creates each loader from the current mode set and period, and updateViews clears
 * and rebuilds every section once at least one loader has finished. Picking a period in the
 * toolbar spinner stores it and calls onRefresh. Taps on list items go through the fragment and
 * its two inner listener classes to the mode-set screen, the medals screen, a Pgcr view or a stat
 * definition dialog.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.RecyclerViewScrollViewHider;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.listitems.ViewMoreSectionHeader;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrActivity;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrFragment;
import com.valdelor.bungiemobile.experiences.stats.HistoricalStatDialogFragment;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsActivityModeTypeSetListItem;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsEmptyDividerLine;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsMostRecentGameListItem;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsRecentGamesGraphListItem;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsTimePlayedListItem;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.experiences.stats.statshome.listitems.StatsHistoricalStatSnippetListItem;
import com.valdelor.bungiemobile.experiences.stats.statshome.listitems.StatsHomeHistoricalStatsListItem;
import com.valdelor.bungiemobile.experiences.stats.statshome.listitems.StatsWeaponStatSnippetListItem;
import com.valdelor.bungiemobile.experiences.stats.statshome.loaders.StatsHomeTorrinoAccountLoader;
import com.valdelor.bungiemobile.experiences.stats.statshome.loaders.StatsHomeEnemiesLoader;
import com.valdelor.bungiemobile.experiences.stats.statshome.loaders.StatsHomeHistoricalStatsLoader;
import com.valdelor.bungiemobile.experiences.stats.statshome.loaders.StatsHomeMedalsLoader;
import com.valdelor.bungiemobile.experiences.stats.statshome.loaders.StatsHomeRecentGamesGraphLoader;
import com.valdelor.bungiemobile.experiences.stats.statshome.loaders.StatsHomeWeaponsLoader;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.StatsModeSetActivity;
import com.valdelor.bungiemobile.experiences.stats.viewholder.StatsActivityHistoryViewHolder;
import com.valdelor.bungiemobile.experiences.statsmedals.StatsMedalsActivity;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyStatWeapon;

import java.util.List;

public class StatsHomeFragment
        extends ComponentFragment<StatsHomeModel>
        implements AdapterView.OnItemSelectedListener,
        AdapterChildItem.Listener<ActivityModeTypeSet>,
        AdapterSectionItem.Listener<String>,
        StatsHomeHistoricalStatsListItem.Listener
{
    /**
     * Mode sets offered in the game modes section, in this order; ActivityModeTypeSet.All, the
     * default filter, is not among them.
     */
    private final static ActivityModeTypeSet[] ACTIVITY_MODE_TYPE_SET = new ActivityModeTypeSet[]{
            ActivityModeTypeSet.Story,
            ActivityModeTypeSet.Strike,
            ActivityModeTypeSet.Raid,
            ActivityModeTypeSet.Patrol,
            ActivityModeTypeSet.Crucible,
            ActivityModeTypeSet.AllArena,
    };

    /**
     * Loader indices shared with the model's loading state; getNumAutomaticLoaders derives its
     * count from LOADER_INDEX_WEAPONS, so these values and their order matter.
     */
    private static final int LOADER_INDEX_HISTORICAL_STATS = 0;
    private static final int LOADER_INDEX_MEDALS = 1;
    private static final int LOADER_INDEX_TORRINO_ACCOUNT = 2;
    private static final int LOADER_INDEX_RECENT_GAMES_PVP = 3;
    private static final int LOADER_INDEX_RECENT_GAMES_PVE = 4;
    private static final int LOADER_INDEX_WEAPONS = 5;
    private static final int LOADER_INDEX_ENEMIES = 6;

    /**
     * The medal dialog tag is used for every historical stat dialog, not only for medal rows.
     */
    private static final String FRAGMENT_TAG_PGCR = "MOST_RECENT_PGCR";
    private static final String FRAGMENT_TAG_MEDAL_DIALOG = "FRAGMENT_TAG_MEDAL_DIALOG";

    /**
     * The extra injector reads the fields back under these same strings, so a change here has to
     * match there.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "ARG_DESTINY_CHARACTER_ID";
    private static final String ARG_IS_CURRENT_PLAYER = "ARG_IS_CURRENT_PLAYER";

    @BindView(R.id.LIST_stats)          RecyclerView m_recyclerView;
    @BindView(R.id.TOP_TOOLBAR_id)      Spinner m_spinner;
    /**
     * Bound as an optional view, so this is null when the layout has no CONTENT_spinner.
     */
    @BindView(R.id.CONTENT_spinner)     View m_spinnerContainer;

    /**
     * Not private, so the extra injector in this package can assign them directly.
     */
    DestinyCharacterId m_destinyCharacterId;
    boolean m_isCurrentPlayer;

    private HeterogeneousAdapter m_adapter;

    private StatsHomeTimePeriodFilterAdapter m_timePeriodAdapter;

    /**
     * Both are read by getLocalLoader when it builds loaders; the period is replaced whenever the
     * spinner selection changes.
     */
    private ActivityModeTypeSet m_activityModeTypeSet = ActivityModeTypeSet.All;
    private StatsHistoricalPeriodOption m_periodOption = StatsHistoricalPeriodOption.AllTime;
    /**
     * Exists only while a view with a spinner container is attached.
     */
    private RecyclerViewScrollViewHider m_scrollViewHider;

    /**
     * Packs both values into the argument bundle under the ARG_ keys that the extra injector later
     * reads.
     */
    public static StatsHomeFragment newInstance(final DestinyCharacterId destinyCharacterId, final boolean isCurrentPlayer) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        bundle.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);

        final StatsHomeFragment fragment = new StatsHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();

        // Built once per fragment instead of per view, so onViewCreated reattaches the same
        // adapter each time a view is created.
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        m_timePeriodAdapter = new StatsHomeTimePeriodFilterAdapter(context);

        final AdapterSectionLoadingComponent<StatsHomeModel> adapterLoaderComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(adapterLoaderComponent);

        // Six loader indices are linked to section 0; LOADER_INDEX_ENEMIES is the only index not
        // registered here.
        adapterLoaderComponent.registerLoaderToSection(LOADER_INDEX_HISTORICAL_STATS, 0);
        adapterLoaderComponent.registerLoaderToSection(LOADER_INDEX_MEDALS, 0);
        adapterLoaderComponent.registerLoaderToSection(LOADER_INDEX_TORRINO_ACCOUNT, 0);
        adapterLoaderComponent.registerLoaderToSection(LOADER_INDEX_RECENT_GAMES_PVP, 0);
        adapterLoaderComponent.registerLoaderToSection(LOADER_INDEX_RECENT_GAMES_PVE, 0);
        adapterLoaderComponent.registerLoaderToSection(LOADER_INDEX_WEAPONS, 0);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPullToRefresh(view);

        m_recyclerView.setAdapter(m_adapter);

        m_spinner.setAdapter(m_timePeriodAdapter);
        m_spinner.setOnItemSelectedListener(this);

        // The scroll hider is created only when the optional container is present in the inflated
        // layout.
        if (m_spinnerContainer != null) {
            m_scrollViewHider = new RecyclerViewScrollViewHider(m_spinnerContainer);
            m_recyclerView.addOnScrollListener(m_scrollViewHider);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the scroll listener and drops the hider before super.onDestroyView(), so the
        // next onViewCreated attaches a fresh one instead of leaving the old listener on the list.
        if (m_scrollViewHider != null && m_recyclerView != null) {
            m_recyclerView.removeOnScrollListener(m_scrollViewHider);
            m_scrollViewHider = null;
        }

        super.onDestroyView();
    }

    @Override
    @SuppressWarnings({"unchecked", "SimplifiableIfStatement"})
    protected void updateViews(final Context context, final StatsHomeModel model, final int firstLoaderThatReturnedData) {
        super.updateViews(context, model, firstLoaderThatReturnedData);
        // rebuild as soon as any loader has finished
        final boolean hasData = !model.isLoaderLoading(LOADER_INDEX_HISTORICAL_STATS)
                || !model.isLoaderLoading(LOADER_INDEX_MEDALS)
                || !model.isLoaderLoading(LOADER_INDEX_TORRINO_ACCOUNT)
                || !model.isLoaderLoading(LOADER_INDEX_RECENT_GAMES_PVP)
                || !model.isLoaderLoading(LOADER_INDEX_RECENT_GAMES_PVE)
                || !model.isLoaderLoading(LOADER_INDEX_WEAPONS)
                || !model.isLoaderLoading(LOADER_INDEX_ENEMIES);
        // Returns without touching the adapter only while all seven loaders are still loading;
        // once any one is done, every section is rebuilt, including those whose loaders are still
        // running.
        if (!hasData) return;

        final StatSelectListener statSelectListener = new StatSelectListener();
        final RecentGameSelectListener recentGameSelectListener = new RecentGameSelectListener();

        // Clearing first lets each call rebuild all sections from the model instead of appending
        // to the previous list.
        m_adapter.clear();

        // general
        {
            // This section, under an empty header, always gets the graph and most-recent-game
            // items. Medals, weapons and enemies sections appear only when their lists are
            // non-empty.
            final int indexSection = m_adapter.addSection(new EmptySectionHeaderItem());

            final StatsRecentGamesGraphListItem.Model graphModel = model.getRecentGamesGraphModel();
            final StatsRecentGamesGraphListItem graphItem = new StatsRecentGamesGraphListItem(graphModel);
            m_adapter.addChild(indexSection, graphItem);

            final StatsMostRecentGameListItem mostRecentGameListItem = new StatsMostRecentGameListItem(model.mostRecentGameModel, m_imageRequester);
            mostRecentGameListItem.setOnClickListener(recentGameSelectListener);
            m_adapter.addChild(indexSection, mostRecentGameListItem);

            final List<DataCalculatedHistoricalStat> generalStats = model.getGeneralHistoricalStats();
            // The divider is added only when at least one general stat row follows it.
            if (generalStats.size() > 0) {
                final StatsEmptyDividerLine statsEmptyDividerLine = new StatsEmptyDividerLine();
                m_adapter.addChild(indexSection, statsEmptyDividerLine);
            }

            // two stats per row
            for (int i = 0; i < generalStats.size(); i += 2) {
                // With five stats the loop runs for i = 0, 2 and 4, giving rows (0,1), (2,3) and
                // (4,null); the last row has no right-hand stat.
                final DataCalculatedHistoricalStat left = generalStats.get(i);
                DataCalculatedHistoricalStat right = null;

                if (i + 1 < generalStats.size()) {
                    right = generalStats.get(i + 1);
                }

                // This fragment is the listener, so taps on either stat in the row arrive in
                // onStatsHomeHistoricalStatsSelectedStat.
                final StatsHomeHistoricalStatsListItem item = new StatsHomeHistoricalStatsListItem(left, right, this);
                m_adapter.addChild(indexSection, item);
            }

            final StatsTimePlayedListItem.Model timePlayedModel = model.getTimePlayedModel();
            // The time played row is skipped when the model has no model for it.
            if (timePlayedModel != null) {
                final StatsTimePlayedListItem timePlayedItem = new StatsTimePlayedListItem(timePlayedModel);
                m_adapter.addChild(indexSection, timePlayedItem);
            }
        }

        // mode select
        {
            final DefaultSectionHeaderItem statsGameModeHeader = new DefaultSectionHeaderItem(context, R.string.STRING_game_modes, 0);
            final int indexSection = m_adapter.addSection(statsGameModeHeader);

            // One item per entry in ACTIVITY_MODE_TYPE_SET. Taps reach onListViewItemClick, which
            // opens the mode-set screen with the current period.
            for (final ActivityModeTypeSet option : ACTIVITY_MODE_TYPE_SET) {
                final StatsActivityModeTypeSetListItem item = new StatsActivityModeTypeSetListItem(option);
                item.setOnClickListener(this);
                m_adapter.addChild(indexSection, item);
            }
        }

        // medals
        {
            final List<DataCalculatedHistoricalStat> models = model.getMedals();
            if (models.size() > 0) {
                final String strHeader = getString(R.string.STRING_true_glory_header);

                final int indexSection;
                // When the model flags more medals, the header is a clickable
                // ViewMoreSectionHeader whose taps reach onListViewSectionClick; otherwise it is a
                // plain header.
                if (model.hasMoreMedals) {
                    final ViewMoreSectionHeader header = new ViewMoreSectionHeader(strHeader);
                    header.setOnClickListener(this);
                    indexSection = m_adapter.addSection(header);
                } else {
                    final DefaultSectionHeaderItem header = new DefaultSectionHeaderItem(strHeader);
                    indexSection = m_adapter.addSection(header);
                }

                for (final DataCalculatedHistoricalStat stat : models) {
                    final StatsHistoricalStatSnippetListItem item = new StatsHistoricalStatSnippetListItem(stat, m_imageRequester);
                    // Medal rows open the stat definition dialog through StatSelectListener.
                    item.setOnClickListener(statSelectListener);
                    m_adapter.addChild(indexSection, item);
                }
            }
        }

        // weapons
        {
            final List<Pair<DestinyStatWeapon, DataCalculatedHistoricalStat>> models = model.getWeaponStats();
            if (models.size() > 0) {
                final DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(context, R.string.STRING_my_armory, 0);
                final int indexSection = m_adapter.addSection(headerItem);

                for (final Pair<DestinyStatWeapon, DataCalculatedHistoricalStat> pair : models) {
                    final DestinyStatWeapon destinyStatWeapon = pair.first;
                    final DataCalculatedHistoricalStat calculatedHistoricalStat = pair.second;

                    // Weapon rows, and the enemy rows below, get no click listener, unlike medal
                    // rows.
                    final StatsWeaponStatSnippetListItem item = new StatsWeaponStatSnippetListItem(calculatedHistoricalStat, destinyStatWeapon);
                    m_adapter.addChild(indexSection, item);
                }
            }
        }

        // enemies
        {
            final List<DataCalculatedHistoricalStat> models = model.getEnemyStats();
            if (models.size() > 0) {
                final DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(context, R.string.STRING_stats_enemies_header, 0);
                final int indexSection = m_adapter.addSection(headerItem);

                for (final DataCalculatedHistoricalStat stat : models) {
                    final StatsHistoricalStatSnippetListItem item = new StatsHistoricalStatSnippetListItem(stat, m_imageRequester);
                    m_adapter.addChild(indexSection, item);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // drop the previously loaded most recent game before reloading
        final StatsHomeModel model = getModel();
        // Cleared before super.onRefresh(); RecentGameSelectListener ignores taps on a model whose
        // activityHistory is null.
        model.mostRecentGameModel.activityHistory = null;

        super.onRefresh();
    }

    @Override
    protected TorrinoLoader<StatsHomeModel> getLocalLoader(final Context context, final int loaderIndex, final boolean bAwaitingReloadRequest) {
        // Computed for every index, though only the medals, weapons, enemies and historical stats
        // loaders take it.
        final List<BnetDestinyActivityModeType> activityModeTypes = m_activityModeTypeSet.getActivityModeTypes();
        final TorrinoServiceLoader loader;

        switch (loaderIndex) {
            // The PvP and PvE indices use the same loader class with the same character and
            // period, and differ only in the final flag (true for the PvP index).
            case LOADER_INDEX_RECENT_GAMES_PVP:
                loader = new StatsHomeRecentGamesGraphLoader(context, m_destinyCharacterId, m_periodOption, true);
                break;
            case LOADER_INDEX_RECENT_GAMES_PVE:
                loader = new StatsHomeRecentGamesGraphLoader(context, m_destinyCharacterId, m_periodOption, false);
                break;
            case LOADER_INDEX_MEDALS:
                loader = new StatsHomeMedalsLoader(context, m_destinyCharacterId, activityModeTypes, m_periodOption);
                break;
            case LOADER_INDEX_TORRINO_ACCOUNT:
                // The account loader is the only one given bAwaitingReloadRequest, and it takes
                // neither the mode set nor the period.
                loader = new StatsHomeTorrinoAccountLoader(context, m_destinyCharacterId, bAwaitingReloadRequest);
                break;
            case LOADER_INDEX_WEAPONS:
                loader = new StatsHomeWeaponsLoader(context, m_destinyCharacterId, activityModeTypes, m_periodOption);
                break;
            case LOADER_INDEX_ENEMIES:
                loader = new StatsHomeEnemiesLoader(context, m_destinyCharacterId, activityModeTypes, m_periodOption);
                break;
            case LOADER_INDEX_HISTORICAL_STATS:
            // The historical stats index and any unlisted index both fall to this branch.
            default:
                loader = StatsHomeHistoricalStatsLoader.newInstance(context, m_destinyCharacterId, activityModeTypes, m_periodOption);
                break;
        }

        return loader;
    }

    @Override
    public StatsHomeModel createModel() {
        return new StatsHomeModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Returns 6, so indices 0 through 5 fall within this count and LOADER_INDEX_ENEMIES (6)
        // does not.
        return LOADER_INDEX_WEAPONS + 1;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_stats_home;
    }

    @Override
    public void onListViewItemClick(final ActivityModeTypeSet data) {
        final Context context = getActivity();
        // Passes the tapped mode set, this fragment's character id and the currently selected
        // period.
        StatsModeSetActivity.start(context, m_destinyCharacterId, data, m_periodOption);
    }

    @Override
    public boolean onListViewItemLongClick(final ActivityModeTypeSet data) {
        return false;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Maps the spinner position to a period through the adapter, then refreshes;
        // getLocalLoader reads m_periodOption, so loaders it builds afterwards use the new period.
        m_periodOption = m_timePeriodAdapter.getHistoricalPeriodOption(position);
        onRefresh();
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {

    }

    /**
     * Shared by the two-stat rows and medal rows. It shows the stat's definition as a dialog
     * through the child fragment manager.
     */
    private void showCalculatedHistoricalStatDialog(final DataCalculatedHistoricalStat stat) {
        final BnetDestinyHistoricalStatsDefinition statsDefinition = stat.getStatsDefinition();

        final HistoricalStatDialogFragment fragment = HistoricalStatDialogFragment.newInstance(statsDefinition);
        final FragmentManager fragmentManager = getChildFragmentManager();
        fragment.showAsDialog(fragmentManager, FRAGMENT_TAG_MEDAL_DIALOG);
    }

    @Override
    public void onStatsHomeHistoricalStatsSelectedStat(final DataCalculatedHistoricalStat stat) {
        showCalculatedHistoricalStatDialog(stat);
    }

    /**
     * Handles taps on the most-recent-game item in the first section.
     */
    private class RecentGameSelectListener implements AdapterChildItem.Listener<StatsActivityHistoryViewHolder.Model> {

        @Override
        public void onListViewItemClick(final StatsActivityHistoryViewHolder.Model statsMostRecentGameModel) {
            final Context context = getActivity();
            // Returns when the fragment has no activity, since both branches below need one.
            if (context == null) {
                return;
            }

            if (statsMostRecentGameModel.activityHistory != null) {
                final String instanceId = statsMostRecentGameModel.activityHistory.getInstanceId();

                // On tablets the Pgcr fragment is shown as a dialog through this fragment's
                // manager; elsewhere PgcrActivity is started with the same instance and character
                // ids.
                if (isTablet()) {
                    final TorrinoFragment fragment = PgcrFragment.newInstance(instanceId, m_destinyCharacterId);
                    fragment.showAsDialog(getFragmentManager(), FRAGMENT_TAG_PGCR);
                } else {
                    PgcrActivity.start(getActivity(), instanceId, m_destinyCharacterId);
                }
            }
        }

        @Override
        public boolean onListViewItemLongClick(final StatsActivityHistoryViewHolder.Model data) {
            return false;
        }
    }

    /**
     * Routes medal row taps to the same dialog used by the two-stat rows.
     */
    private class StatSelectListener implements AdapterChildItem.Listener<DataCalculatedHistoricalStat> {
        @Override
        public void onListViewItemClick(final DataCalculatedHistoricalStat stat) {
            showCalculatedHistoricalStatDialog(stat);
        }

        @Override
        public boolean onListViewItemLongClick(final DataCalculatedHistoricalStat data) {
            return false;
        }
    }

    @Override
    public void onListViewSectionClick(final String data) {
        // Ignores taps until isReady() is true. The only section header given this fragment as
        // listener is the medals ViewMoreSectionHeader, so this opens the medals screen.
        if (!isReady()) return;

        final Context context = getActivity();
        StatsMedalsActivity.start(context, m_destinyCharacterId);
    }

    @Override
    public boolean onListViewSectionLongClick(final String data) {
        return false;
    }

}
