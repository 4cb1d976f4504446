/*
 * Shows one Destiny character's advisor activities in a RecyclerView split into weekly, daily,
 * raid and arena sections. onCreate builds the adapter and its four sections once, keeps their
 * indices, and ties all four sections to the single loader at index 0 through an
 * AdapterSectionLoadingComponent. getLocalLoader builds that loader from the character id injected
 * out of the fragment arguments. When its result arrives, updateViews empties the sections and
 * fills them again from the model. Each list item's click opens a matching dialog in the child
 * fragment manager.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.base.loaders.AdvisorsAdvisorDataLoader;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsBaseActivity;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsDailyChapter;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsDailyCrucible;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallenge;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsHeroicStrike;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsNightfall;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsRaid;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsWeeklyCrucible;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsArenaActivityListItem;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsElderChallengeActivityListItem;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsPeriodicActivityListItem;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsRaidListItem;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.AdvisorsActivityInfoDialog;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.AdvisorsArenaDialog;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.AdvisorsElderChallengeDialog;
import com.valdelor.bungiemobile.experiences.advisors.missions.model.AdvisorsMissionsPageModel;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class AdvisorsMissionsPageFragment extends ComponentFragment<AdvisorsMissionsPageModel> {
    /**
     * Index of the only automatic loader, since getNumAutomaticLoaders returns 1; the section
     * registrations and the ackLoader check in updateViews both use it.
     */
    private static final int LOADER_INDEX_ADVISOR_DATA = 0;

    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    /**
     * Stores the id as a Parcelable argument under ARG_DESTINY_CHARACTER_ID; a fragment created
     * without this argument makes the extra injector throw IllegalStateException.
     */
    @NonNull public static AdvisorsMissionsPageFragment newInstance(@NonNull final DestinyCharacterId destinyCharacterId) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        final AdvisorsMissionsPageFragment fragment = new AdvisorsMissionsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by the extra injector from the arguments and passed to the data loader in
     * getLocalLoader.
     */
    @InjectExtra(ARG_DESTINY_CHARACTER_ID) @NonNull DestinyCharacterId m_destinyCharacterId;

    /**
     * Bound from the page layout; onViewCreated attaches the adapter to it.
     */
    @BindView(R.id.advisors_missions_advisors_list) /* package */ RecyclerView m_recyclerView;

    /**
     * Indices returned by addSection in onCreate; updateViews uses them to choose the section that
     * each item goes into.
     */
    private int m_sectionIndexWeeklyActivities;
    private int m_sectionIndexDailyActivities;
    private int m_sectionIndexRaid;
    private int m_sectionIndexArena;

    /**
     * One shared listener per item kind; each one calls the fragment's isReady and
     * getChildFragmentManager when a click arrives.
     */
    private final RaidSelectListener m_raidSelectListener = new RaidSelectListener();
    private final PeriodicActivityListener m_periodicActivityListener = new PeriodicActivityListener();
    private final ArenaActivityListener m_arenaActivityListener = new ArenaActivityListener();
    private final ElderChallengeActivityListener m_elderChallengeActivityListener = new ElderChallengeActivityListener();

    /**
     * Created in onCreate rather than with the view, so the sections outlive view recreation and
     * onViewCreated only reattaches them.
     */
    private HeterogeneousAdapter m_adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getActivity();

        // Everything below needs a Context from getActivity, so the fragment must be attached when
        // onCreate runs.
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);

        final String headerTitleWeekly = context.getString(R.string.advisors_activity_weekly_header);
        // addSection returns the new section's index, and setSectionEmptyText gives that section
        // the text it shows when it has no children.
        m_sectionIndexWeeklyActivities = m_adapter.addSection(new DefaultSectionHeaderItem(headerTitleWeekly, null));
        m_adapter.setSectionEmptyText(m_sectionIndexWeeklyActivities, R.string.activity_empty_text);

        final String headerTitleDaily = context.getString(R.string.advisors_activity_daily_header);
        m_sectionIndexDailyActivities = m_adapter.addSection(new DefaultSectionHeaderItem(headerTitleDaily, null));
        m_adapter.setSectionEmptyText(m_sectionIndexDailyActivities, R.string.activity_empty_text);

        final String headerTitleRaids = context.getString(R.string.advisors_activity_raids_header_text);
        m_sectionIndexRaid = m_adapter.addSection(new DefaultSectionHeaderItem(headerTitleRaids, null));
        m_adapter.setSectionEmptyText(m_sectionIndexRaid, R.string.advisors_no_raids);

        final String headerTitleArena = getString(R.string.advisors_activity_arena_header_text);
        m_sectionIndexArena = m_adapter.addSection(new DefaultSectionHeaderItem(headerTitleArena, null));
        m_adapter.setSectionEmptyText(m_sectionIndexArena, R.string.advisors_no_arena);

        // add loaders
        final AdapterSectionLoadingComponent<AdvisorsMissionsPageModel> sectionLoadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        // One advisor data load fills every section, so all four sections are registered to loader
        // 0 instead of to separate loaders.
        this.addComponent(sectionLoadingComponent);

        sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_ADVISOR_DATA, m_sectionIndexWeeklyActivities);
        sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_ADVISOR_DATA, m_sectionIndexDailyActivities);
        sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_ADVISOR_DATA, m_sectionIndexArena);
        sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_ADVISOR_DATA, m_sectionIndexRaid);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.setPullToRefresh(view);

        // attach adapter
        m_recyclerView.setAdapter(m_adapter);
    }

    @Override
    protected void updateViews(final Context context, final AdvisorsMissionsPageModel model, final int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Only a result from loader 0 is handled; clearing first keeps a refresh from adding the
        // same items twice.
        if (ackLoader(LOADER_INDEX_ADVISOR_DATA, loaderIndex)) {
            m_adapter.clearAllChildren();

            // Elder Challenge
            final DataAdvisorsElderChallenge elderChallengeData = model.m_elderChallenge;
            if (elderChallengeData != null) {
                final AdvisorsElderChallengeActivityListItem item = new AdvisorsElderChallengeActivityListItem(elderChallengeData, m_imageRequester);
                item.setOnClickListener(m_elderChallengeActivityListener);
                m_adapter.addChild(m_sectionIndexWeeklyActivities, item);
            }

            // Arena
            final List<DataAdvisorsArena> arenaList = model.arenas.get();
            for (final DataAdvisorsArena arena : arenaList) {
                final AdvisorsArenaActivityListItem item = new AdvisorsArenaActivityListItem(arena, m_imageRequester);
                item.setOnClickListener(m_arenaActivityListener);
                m_adapter.addChild(m_sectionIndexArena, item);
            }

            // Raids
            final List<DataAdvisorsRaid> raidList = model.raids.get();
            for (final DataAdvisorsRaid raid : raidList) {
                final AdvisorsRaidListItem raidItem = new AdvisorsRaidListItem(raid, m_imageRequester);
                raidItem.setOnClickListener(m_raidSelectListener);
                m_adapter.addChild(m_sectionIndexRaid, raidItem);
            }

            // Nightfalls
            for (final DataAdvisorsNightfall nightfall : model.nightfalls.get()) {
                final AdvisorsPeriodicActivityListItem item_new = new AdvisorsPeriodicActivityListItem(nightfall, m_imageRequester);
                item_new.setOnClickListener(m_periodicActivityListener);
                m_adapter.addChild(m_sectionIndexWeeklyActivities, item_new);
            }

            // Strike (Heroic)
            for (final DataAdvisorsHeroicStrike heroicStrike : model.heroicStrikes.get()) {
                final AdvisorsPeriodicActivityListItem item_new = new AdvisorsPeriodicActivityListItem(heroicStrike, m_imageRequester);
                item_new.setOnClickListener(m_periodicActivityListener);
                m_adapter.addChild(m_sectionIndexWeeklyActivities, item_new);
            }

            // Chapter (Daily)
            for (final DataAdvisorsDailyChapter dailyChapter : model.dailyChapters.get()) {
                final AdvisorsPeriodicActivityListItem item_new = new AdvisorsPeriodicActivityListItem(dailyChapter, m_imageRequester);
                item_new.setOnClickListener(m_periodicActivityListener);
                m_adapter.addChild(m_sectionIndexDailyActivities, item_new);
            }

            // Crucible (Daily)
            for (final DataAdvisorsDailyCrucible dailyCrucible : model.dailyCrucibles.get()) {
                final AdvisorsPeriodicActivityListItem item_new = new AdvisorsPeriodicActivityListItem(dailyCrucible, m_imageRequester);
                item_new.setOnClickListener(m_periodicActivityListener);
                m_adapter.addChild(m_sectionIndexDailyActivities, item_new);
            }

            // Crucible (Weekly)
            for (final DataAdvisorsWeeklyCrucible weeklyCrucible : model.weeklyCrucibles.get()) {
                final AdvisorsPeriodicActivityListItem item_new = new AdvisorsPeriodicActivityListItem(weeklyCrucible, m_imageRequester);
                item_new.setOnClickListener(m_periodicActivityListener);
                m_adapter.addChild(m_sectionIndexWeeklyActivities, item_new);
            }
        }
    }

    /**
     * loaderIndex is not checked because only loader 0 exists; isRefreshing is passed straight
     * through to the loader.
     */
    @Override
    @NonNull protected TorrinoLoader<AdvisorsMissionsPageModel> getLocalLoader(@NonNull final Context context, final int loaderIndex, final boolean isRefreshing) {
        return new AdvisorsAdvisorDataLoader<>(context, m_destinyCharacterId, isRefreshing);
    }

    /**
     * Returns a fresh, empty model for the loader to fill.
     */
    @NonNull @Override public AdvisorsMissionsPageModel createModel() {
        return new AdvisorsMissionsPageModel();
    }

    /**
     * Matches LOADER_INDEX_ADVISOR_DATA, so only index 0 is loaded.
     */
    @Override protected int getNumAutomaticLoaders() {
        return 1;
    }

    /**
     * This layout must contain advisors_missions_advisors_list so that m_recyclerView can be
     * bound.
     */
    @Override protected int getLayoutResourceId() {
        return R.layout.advisors_missions_page_fragment;
    }

    /**
     * Tags for dialogs shown in the child fragment manager; raid and periodic clicks both use
     * FRAGMENT_TAG_ACTIVITY_INFO.
     */
    private static final String FRAGMENT_TAG_ARENA_DIALOG = "FRAGMENT_TAG_ARENA_DIALOG";
    private static final String FRAGMENT_TAG_ACTIVITY_INFO = "FRAGMENT_TAG_ACTIVITY_INFO";
    private static final String FRAGMENT_TAG_ELDER_CHALLENGE_DIALOG = "FRAGMENT_TAG_ELDER_CHALLENGE_DIALOG";

    /**
     * Opens the activity info dialog for a raid only while isReady holds, and skips it when
     * newInstance returns null.
     */
    private class RaidSelectListener implements AdapterChildItem.Listener<DataAdvisorsRaid> {

        @Override public void onListViewItemClick(final DataAdvisorsRaid data) {
            if (isReady()) {
                final AdvisorsActivityInfoDialog fragment = AdvisorsActivityInfoDialog.newInstance(data);

                if (fragment != null) {
                    final FragmentManager fragmentManager = getChildFragmentManager();
                    fragment.showAsDialog(fragmentManager, FRAGMENT_TAG_ACTIVITY_INFO);
                }
            }

        }

        /**
         * Returning false leaves long clicks unconsumed.
         */
        @Override public boolean onListViewItemLongClick(final DataAdvisorsRaid data) {
            return false;
        }

    }

    /**
     * Serves nightfalls, heroic strikes, daily chapters and both crucible kinds through their
     * common DataAdvisorsBaseActivity type, and opens the same info dialog as raids.
     */
    private class PeriodicActivityListener implements AdapterChildItem.Listener<DataAdvisorsBaseActivity> {

        @Override public void onListViewItemClick(final DataAdvisorsBaseActivity data) {
            if (isReady()) {
                final AdvisorsActivityInfoDialog fragment = AdvisorsActivityInfoDialog.newInstance(data);

                if (fragment != null) {
                    final FragmentManager fragmentManager = getChildFragmentManager();
                    fragment.showAsDialog(fragmentManager, FRAGMENT_TAG_ACTIVITY_INFO);
                }
            }

        }

        @Override public boolean onListViewItemLongClick(final DataAdvisorsBaseActivity data) {
            return false;
        }

    }

    /**
     * Opens the arena dialog under its own tag, with the same isReady and null checks as the other
     * listeners.
     */
    private class ArenaActivityListener implements AdapterChildItem.Listener<DataAdvisorsArena> {

        @Override public void onListViewItemClick(final DataAdvisorsArena data) {
            if (isReady()) {
                final AdvisorsArenaDialog fragment = AdvisorsArenaDialog.newInstance(data);

                if (fragment != null) {
                    final FragmentManager fragmentManager = getChildFragmentManager();
                    fragment.showAsDialog(fragmentManager, FRAGMENT_TAG_ARENA_DIALOG);
                }
            }

        }

        @Override public boolean onListViewItemLongClick(final DataAdvisorsArena data) {
            return false;
        }

    }

    /**
     * Opens the elder challenge dialog for the single elder challenge item, guarded in the same
     * way as the other listeners.
     */
    private class ElderChallengeActivityListener implements AdapterChildItem.Listener<DataAdvisorsElderChallenge> {

        @Override public void onListViewItemClick(final DataAdvisorsElderChallenge data) {
            if (isReady()) {
                final AdvisorsElderChallengeDialog fragment = AdvisorsElderChallengeDialog.newInstance(data);

                if (fragment != null) {
                    final FragmentManager fragmentManager = getChildFragmentManager();
                    fragment.showAsDialog(fragmentManager, FRAGMENT_TAG_ELDER_CHALLENGE_DIALOG);
                }
            }

        }

        @Override public boolean onListViewItemLongClick(final DataAdvisorsElderChallenge data) {
            return false;
        }

    }

}
