/*
 * Shows a post-game report for one Destiny activity instance: a loader fetches data for the
 * instance id, and updateViews fills the identity, overview and team picker headers plus a list of
 * player rows. The list has one empty-headed section whose children are padding items around one
 * row per player of the selected team. Two pieces of state choose what is listed: m_teamIndex, set
 * from the team picker or an overview banner, and m_selectedStatIndex, set from the segmented
 * control whose buttons are titled by the stat definitions. Each change rebuilds the section
 * through repopulateTeams, and the selected segment and adapter state are saved and restored with
 * the instance state.
 */
package com.valdelor.bungiemobile.experiences.pgcr.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.common.views.SegmentedControlView;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.HeterogeneousListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.pgcr.listviewitems.PgcrPlayerEntryListViewItem;
import com.valdelor.bungiemobile.experiences.pgcr.listviewitems.PgcrPlayerEntryPaddingListItem;
import com.valdelor.bungiemobile.experiences.pgcr.loaders.PgcrFragmentLoader;
import com.valdelor.bungiemobile.experiences.pgcr.model.PgcrFragmentModel;
import com.valdelor.bungiemobile.experiences.pgcr.model.PgcrProcessedData;
import com.valdelor.bungiemobile.experiences.pgcr.viewholders.PgcrActivityIdentityViewHolder;
import com.valdelor.bungiemobile.experiences.pgcr.viewholders.PgcrOverviewViewHolder;
import com.valdelor.bungiemobile.experiences.pgcr.viewholders.PgcrTeamPickerViewHolder;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.f2prateek.dart.InjectExtra;
import com.f2prateek.dart.Optional;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PgcrFragment extends TorrinoLoaderFragment<PgcrFragmentModel> implements PgcrTeamPickerViewHolder.Listener, PgcrOverviewViewHolder.Listener {

    /**
     * The instance id key is always written by newInstance; the extra injector throws if it reads
     * no value.
     */
    static final String                             ARG_ACTIVITY_INSTANCE_ID = "ARG_ACTIVITY_INSTANCE_ID";
    static final String                             ARG_DESTINY_CHARACTER_ID = "ARG_DESTINY_CHARACTER_ID";

    private HeterogeneousListViewAdapter            m_adapter;
    private PgcrActivityIdentityViewHolder          m_activityIdentity;
    private PgcrOverviewViewHolder                  m_overview;
    private PgcrTeamPickerViewHolder                m_teamPicker;
    /**
     * Index returned by addSection in updateViews; repopulateTeams adds every child under this
     * section.
     */
    private int                                     m_teamSectionIndex;
    private int                                     m_teamIndex;
    /**
     * Defaults to AllPvP until updateViews copies the mode from loaded data, so getModeType
     * returns that default before loading finishes.
     */
    private BnetDestinyActivityModeType             m_activityModeType = BnetDestinyActivityModeType.AllPvP;
    /**
     * Indexes processedData.historicalStatsDefinitions, the same list whose names title the
     * segmented control buttons, so segment i selects stat i.
     */
    private int                                     m_selectedStatIndex;

    public static PgcrFragment newInstance(String activityInstanceId, DestinyCharacterId destinyCharacterId) {
        final PgcrFragment fragment = new PgcrFragment();

        final Bundle args = new Bundle();
        args.putString(ARG_ACTIVITY_INSTANCE_ID, activityInstanceId);
        // The character id is only stored when present, matching the @Optional field it is
        // injected into.
        if (destinyCharacterId != null) {
            args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.pgcr_fragment; }
    @Override
    protected int getDialogTitle() { return R.string.PGCR_title; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts on the first stat; a restored segment is applied later in onViewCreated.
        m_selectedStatIndex = 0;

        final Context context = getActivity();
        // The adapter receives the saved state here and writes it back in onSaveInstanceState.
        m_adapter = new HeterogeneousListViewAdapter(context, savedInstanceState);
        // Registers the two child item types and the one section type that updateViews and
        // repopulateTeams add.
        m_adapter.registerChildType(PgcrPlayerEntryListViewItem.class);
        m_adapter.registerChildType(PgcrPlayerEntryPaddingListItem.class);
        m_adapter.registerSectionType(EmptySectionHeaderItem.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the @InjectView fields, so they must already be bound when this runs.
        m_teamPicker = new PgcrTeamPickerViewHolder(m_teamPickerView, this);
        m_activityIdentity = new PgcrActivityIdentityViewHolder(m_activityIdentityView, m_imageRequester);
        m_overview = new PgcrOverviewViewHolder(m_overviewView, m_imageRequester);
        m_overview.setListener(this);

        m_listView.setAdapter(m_adapter);
        // The segmented control stays hidden until updateViews has processed data.
        m_segmentedControl.setVisibility(View.GONE);
        m_segmentedControl.setListener(new SegmentedControlListener());
        m_teamPickerView.setVisibility(View.GONE);

        if (savedInstanceState != null) {
            // Reads the segment saved in onSaveInstanceState; defaults to the first segment when
            // the key is missing.
            final int currentSegment = savedInstanceState.getInt(ARG_CURRENT_SEGMENT, 0);
            m_segmentedControl.selectButton(currentSegment, true, false);
        }
    }

    @Override
    protected void updateViews(@NotNull Context context, @NotNull PgcrFragmentModel model, int numExecuted) {
        // Without processed data nothing is updated, so the views keep their previous contents.
        if (model.getProcessedData() != null ) {
            final PgcrProcessedData processedData = model.getProcessedData();
            m_activityModeType = processedData.activityModeType;

            m_teamPicker.populate(processedData);
            m_activityIdentity.populate(processedData);
            m_overview.populate(processedData);
            m_segmentedControl.setVisibility(View.VISIBLE);

            final List<BnetDestinyHistoricalStatsDefinition> historicalStatsDefinitions = processedData.historicalStatsDefinitions;
            if (historicalStatsDefinitions != null) {
                // Button i gets stat i's name, which is what ties a segment index to a stat index.
                for (int i=0; i<historicalStatsDefinitions.size(); i++) {
                    final BnetDestinyHistoricalStatsDefinition historicalStatsDefinition = historicalStatsDefinitions.get(i);
                    m_segmentedControl.setButtonTitle(i, historicalStatsDefinition.statName);
                }
            }

            // Rebuilds from scratch on each update: one new empty section, team index reset to the
            // first team, then that team's rows.
            m_adapter.clear();

            final EmptySectionHeaderItem sectionHeaderItem = new EmptySectionHeaderItem();
            m_teamSectionIndex = m_adapter.addSection(sectionHeaderItem);
            m_teamIndex = 0;
            repopulateTeams(processedData);
        }
    }

    @Override
    protected TorrinoLoader<PgcrFragmentModel> getLoader(@NotNull Context context, int loaderId, boolean isExecutedManually) {
        // Loads by the injected activity instance id.
        return new PgcrFragmentLoader(context, m_activityInstanceId);
    }

    @NotNull
    @Override
    protected PgcrFragmentModel createModel() {
        // The character id may be null when it was not passed to newInstance.
        return new PgcrFragmentModel(m_destinyCharacterId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        m_adapter.saveState(outState);

        // Stored under ARG_CURRENT_SEGMENT and read back in onViewCreated.
        final int currentSegment = m_segmentedControl.getCurrentPage();
        outState.putInt(ARG_CURRENT_SEGMENT, currentSegment);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    /**
     * Rebuilds the single team section for the current team and stat. With a three-player team and
     * a valid stat, the section gets five children: top padding, three player rows and bottom
     * padding.
     */
    private void repopulateTeams(@NotNull PgcrProcessedData processedData) {
        m_adapter.clearAllChildren();

        String statId = null;
        final List<BnetDestinyHistoricalStatsDefinition> historicalStatDefinitions = processedData.historicalStatsDefinitions;
        // An index outside the stat list leaves statId null, as when the segmented listener stores
        // an index equal to the list size.
        if (historicalStatDefinitions != null && m_selectedStatIndex >= 0 && m_selectedStatIndex < historicalStatDefinitions.size()) {
            final BnetDestinyHistoricalStatsDefinition historicalStatsDefinition = historicalStatDefinitions.get(m_selectedStatIndex);
            statId = historicalStatsDefinition.statId;
        }

        final List<PgcrProcessedData.Team> teams = processedData.m_teams;
        // A missing stat id or a team index past the last team leaves the section empty, but the
        // adapter is still notified so stale rows disappear.
        if (m_teamIndex < teams.size() && !TextUtils.isEmpty(statId)) {
            final PgcrPlayerEntryPaddingListItem topPaddingItem = new PgcrPlayerEntryPaddingListItem(null);
            m_adapter.addChild(m_teamSectionIndex, topPaddingItem);

            final PgcrProcessedData.Team team = teams.get(m_teamIndex);
            final List<PgcrProcessedData.Player> players = team.players;
            for (PgcrProcessedData.Player player : players) {
                final PgcrPlayerEntryListViewItem playerEntryListViewItem = new PgcrPlayerEntryListViewItem(player, statId, m_imageRequester);
                m_adapter.addChild(m_teamSectionIndex, playerEntryListViewItem);
            }

            final PgcrPlayerEntryPaddingListItem bottonPaddingItem = new PgcrPlayerEntryPaddingListItem(null);
            m_adapter.addChild(m_teamSectionIndex, bottonPaddingItem);
        }

        // Runs on every call, including the empty case, so the list view always reflects the
        // cleared or rebuilt children.
        m_adapter.notifyDataSetChanged();
    }

    private void setSelectedTeamIndex(int index) {
        // Selecting the team already shown does nothing, so repeated clicks cause no rebuild.
        if (m_teamIndex == index) {
            return;
        }

        m_teamIndex = index;

        // Index 0 highlights the first banner; any other index passes false.
        final boolean isFirstTeam = index == 0;
        m_overview.selectBanner(isFirstTeam);
        m_teamPicker.selectTeamIndex(index);

        final PgcrFragmentModel model = getModel();
        final PgcrProcessedData processedData = model.getProcessedData();
        // Before data has loaded only the index and header selection change; the rows are built
        // later by updateViews.
        if (processedData != null) {
            repopulateTeams(processedData);
        }
    }

    // handle picking the team by clicking the top buttons
    @Override
    public void handlePgcrTeamPickerChooseTeamIndex(PgcrTeamPickerViewHolder holder, int index) {
        setSelectedTeamIndex(index);
    }

    // handle picking the team by clicking a banner in the overview
    @Override
    public void handlePgcrOverviewViewHolderTeamSelect(int index) {
        setSelectedTeamIndex(index);
    }

    /**
     * Returns the mode copied from the last processed data, or AllPvP before any has been loaded.
     */
    public BnetDestinyActivityModeType getModeType() {
        return m_activityModeType;
    }

    /**
     * These fields are set by PgcrFragment$$ViewInjector.inject and cleared by its reset.
     */
    @InjectView(R.id.PGCR_fragment_list_view)           ListView m_listView;
    @InjectView(R.id.PGCR_fragment_overview)            View m_overviewView;
    @InjectView(R.id.PGCR_fragment_activity_identity)   View m_activityIdentityView;
    @InjectView(R.id.PGCR_fragment_segmented_control)   SegmentedControlView m_segmentedControl;
    @InjectView(R.id.PGCR_fragment_team_picker)         View m_teamPickerView;

    private class SegmentedControlListener implements SegmentedControlView.Listener {
        @Override
        public void onSegmentIndexSelected(int oldIdx, int newIdx) {
            final PgcrFragmentModel model = getModel();
            final PgcrProcessedData processedData = model.getProcessedData();

            // Negative indices become 0, for example newIdx -1 gives 0.
            m_selectedStatIndex = Math.max(0, newIdx);

            if (processedData != null && processedData.historicalStatsDefinitions != null) {
                // Caps the index at the list size; with three stats, newIdx 5 becomes 3, which
                // repopulateTeams treats as no stat and so shows no player rows.
                m_selectedStatIndex = Math.min(processedData.historicalStatsDefinitions.size(), m_selectedStatIndex );
                repopulateTeams(processedData);
            }
        }
    }

    /**
     * Key under which the selected segment index is saved and restored.
     */
    private static final String                     ARG_CURRENT_SEGMENT = "CURRENT_SEGMENT";

    /**
     * Filled by PgcrFragment$$ExtraInjector, which throws when this extra is missing.
     */
    @InjectExtra(ARG_ACTIVITY_INSTANCE_ID)
    String                                          m_activityInstanceId;
    @InjectExtra(ARG_DESTINY_CHARACTER_ID) @Optional
    DestinyCharacterId                              m_destinyCharacterId;
}
