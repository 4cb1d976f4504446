/*
 * Shows a character's paged activity history as two-line rows grouped under date headers.
 * newInstance stores the character and mode as arguments. onCreate sets up a paging component
 * whose loader calls the Destiny2 activity-history service 40 entries at a time and maps each
 * result through transformGameHistory. It passes every page to onUpdateGameHistory, which appends
 * headers and rows to the one section made in initializeAdapter. Tapping a row opens its post-game
 * report, and long-pressing copies that report's URL to the clipboard.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.common.viewmodels.HistoricalStatsPeriodGroupViewModel;
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.PgcrActivity;
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.PgcrUtility;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.FakeDefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.defined.BnetDestinyHistoricalStatsPeriodGroupDefined;
import com.valdelor.core.utilities.DateUtilities;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class ProfileGameHistoryFragment extends ListDBFragment<ProfileGameHistoryModel> {

    /**
     * Entries requested per page; the same value is also given to the paging component as its page
     * size, so the two agree.
     */
    private final static int GAME_HISTORY_ENTRY_COUNT = 40;
    /**
     * Index of the only adapter section, assigned in initializeAdapter and used by the paging
     * component, by refresh and by every addChild.
     */
    private int m_activitiesSection;

    /**
     * Read from the CHARACTER_ID argument; the loader dereferences it, so it must be set before
     * any page loads.
     */
    DestinyCharacterId m_characterId;
    /**
     * May be null, in which case history is requested with mode type None.
     */
    BnetDestinyActivityModeDefinition m_activityMode;

    private GameHistoryPagingComponent m_pagingComponent;

    /**
     * Switches header grouping from sessions to calendar days; it is a field so that the switch
     * lasts across pages once made, unlike lastDate and index, which restart with each page.
     */
    private boolean m_lastSessionShown = false;

    /**
     * Stores both values under the keys the extra injector reads, so they can be read back into
     * m_characterId and m_activityMode.
     */
    static public ProfileGameHistoryFragment newInstance(DestinyCharacterId characterId, BnetDestinyActivityModeDefinition activityMode) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("CHARACTER_ID", characterId);
        bundle.putSerializable("ACTIVITY_MODE", activityMode);
        final ProfileGameHistoryFragment fragment = new ProfileGameHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns an empty list when the response or its activity list is null or empty; otherwise it
     * returns one defined wrapper per activity, in response order, resolved against the definition
     * caches and world database.
     */
    static public List transformGameHistory(final BnetDestinyActivityHistoryResults response, final DefinitionCaches cache, final BnetDatabaseWorld database) {
        final List<BnetDestinyHistoricalStatsPeriodGroupDefined> ret = new ArrayList<>();

        if (response != null && response.getActivities() != null && response.getActivities().size() > 0) {
            for (final BnetDestinyHistoricalStatsPeriodGroup entry : response.getActivities()) {
                ret.add(BnetDestinyHistoricalStatsPeriodGroupDefined.newInstance(entry, cache, database));
            }
        }

        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getContext();
        final BnetDatabaseWorld database = BnetApp.get(context).assetManager().worldDatabase();
        final DefinitionCaches definitionCache = BnetApp.get(context).destinyDataManager().getDefinitionCaches();

        final BnetDestinyActivityModeType type = (m_activityMode != null ? m_activityMode.getModeType() : BnetDestinyActivityModeType.None);

        {
            final GameHistoryPagingComponent.Builder builder = new GameHistoryPagingComponent.Builder();

            builder.setAdapter(getM_adapter());
            // Pages are numbered from zero, and the page number goes straight into the service
            // call as its page argument.
            builder.setStartIndex(RxPagingLoaderComponent.StartIndex.Zero);
            builder.setDataExtractor(data -> (List) data);
            builder.setAddPage((data) -> { onUpdateGameHistory((List) data); });
            builder.setFragment(this);
            builder.setStartLoader((model, page) ->
                    RxBnetServiceDestiny2.GetActivityHistory(
                            context,
                            m_characterId.m_membershipType,
                            m_characterId.m_membershipId,
                            m_characterId.m_characterId,
                            type,
                            GAME_HISTORY_ENTRY_COUNT,
                            page // page
                    ).compose(RxUtils.applyTransform(data -> transformGameHistory(data, definitionCache, database)))
            );
            builder.setTag("LOAD_GAME_HISTORY");
            builder.setObservableGroup(getObservableGroup());
            // Reads m_activitiesSection at this point, so initializeAdapter must already have
            // added the section; otherwise the field's default 0 is passed.
            builder.setSectionIndex(m_activitiesSection);
            builder.setUniqueSaveId(1);

            m_pagingComponent = builder.build();
            m_pagingComponent.setShouldAutoLoad(true);
            m_pagingComponent.setPageSize(GAME_HISTORY_ENTRY_COUNT);
            addComponent(m_pagingComponent);
        }
    }

    @Override
    public ProfileGameHistoryModel createModel() {
        return new ProfileGameHistoryModel();
    }

    @Override
    protected void registerLoaders(Context context) { }

    @Override
    protected void initializeAdapter(final UiHeterogeneousAdapter adapter, final Context context) {
        // Date headers are not separate sections; onUpdateGameHistory adds them as children of
        // this single section.
        m_activitiesSection = adapter.addSection(new EmptySectionHeaderItem());
        adapter.setSectionEmptyText(m_activitiesSection, R.string.PROFILE_GAME_HISTORY_empty_activities);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Removes existing rows and headers so that reloaded pages are not appended after them.
        getM_adapter().clearChildren(m_activitiesSection);
    }

    /**
     * A gap counts only when the previous entry is more than three hours later than this one, so
     * entries are expected newest first. Until m_lastSessionShown is set, headers mark sessions.
     * The flag is set by the first entry that is older than a day and starts a new session. After
     * that, headers mark day changes, and the first entry of each later page gets one because
     * lastDate is null there.
     */
    private void onUpdateGameHistory(List activities) {
        if (null != activities) {
            DateTime lastDate = null;

            int index = 0;
            for (Object entryObj : activities) {
                final BnetDestinyHistoricalStatsPeriodGroupDefined entry = ((BnetDestinyHistoricalStatsPeriodGroupDefined) entryObj);

                // Once the last session has been shown, the first entry of a page gets a header;
                // otherwise a gap of more than three hours since the previous entry does.
                boolean showDateHeader = (m_lastSessionShown && index == 0) ? true : false;

                if (!showDateHeader && lastDate != null && entry.m_data != null && entry.m_data.getPeriod() != null && lastDate.minusHours(3).isAfter(entry.m_data.getPeriod())) {
                    showDateHeader = true;
                }

                // Example with now at 21:00 UTC: entries at 20:00 and 19:00 share a session. An
                // entry at 14:00 gets a header, since 16:00 is after it, but it is within a day,
                // so session mode stays. An entry two days ago at 10:00 sets the flag and gets a
                // header because its day differs; one at 08:00 that same day does not.
                if (lastDate != null && entry.m_data != null && entry.m_data.getPeriod() != null) {
                    final DateTime lastDateMinus3Hours = lastDate.minusHours(3);
                    final DateTime todayMinusOneDay = DateTime.now(DateTimeZone.UTC).minusDays(1);
                    if (!m_lastSessionShown) {
                        // A gap of more than three hours since the previous entry starts a new session
                        showDateHeader = lastDateMinus3Hours.isAfter(entry.m_data.getPeriod());

                        // Only do this once (and not the very first time)
                        if (entry.m_data.getPeriod().isBefore(todayMinusOneDay) && showDateHeader) {
                            m_lastSessionShown = true;
                            // This false is replaced at once by the day check below, because the
                            // flag is now set, so this entry gets a header only if its day differs
                            // from the previous one.
                            showDateHeader = false;
                        }
                    }

                    if (m_lastSessionShown) {
                        // Only show if its a new date
                        final LocalDateTime lastLocalDate = lastDate.toLocalDateTime();
                        final LocalDateTime entryLocalDate = entry.m_data.getPeriod().toLocalDateTime();
                        // Compares only the day of year of each timestamp, in that timestamp's own
                        // zone.
                        showDateHeader = lastLocalDate.getDayOfYear() != entryLocalDate.getDayOfYear();
                    }
                }

                // Entries without a period never get a header; the header text is the time elapsed
                // since this entry's period.
                if (showDateHeader && entry.m_data != null && entry.m_data.getPeriod() != null) {
                    final String timeSince = DateUtilities.getTimeSinceDate(entry.m_data.getPeriod(), getContext());
                    getM_adapter().addChild(m_activitiesSection, new FakeDefaultSectionHeaderItem(timeSince));
                }

                // The click listeners cast the clicked item to this Data type.
                final HistoricalStatsPeriodGroupViewModel viewModel = new HistoricalStatsPeriodGroupViewModel(new HistoricalStatsPeriodGroupViewModel.Data(entry, getContext()));

                final UiAdapterChildItem gameHistoryItem = new UiTwoLineItem(viewModel, R.layout.ui_pgcr_item);

                gameHistoryItem.setItemClickListener(new GameHistoryClickListener());
                gameHistoryItem.setItemLongClickListener(new GameHistoryLongClickListener());

                getM_adapter().addChild(m_activitiesSection, gameHistoryItem);

                // An entry without a period leaves lastDate unchanged, so the next gap is measured
                // from the last dated entry.
                if (entry.m_data != null && entry.m_data.getPeriod() != null) {
                    lastDate = entry.m_data.getPeriod();
                }

                ++index;
            }
        }
    }

    /**
     * Opens the post-game report screen for the tapped activity and this fragment's character.
     */
    class GameHistoryClickListener implements UiAdapterChildItem.UiClickListener {
        @Override
        public void onItemClick(final Object item, final View view) {
            final HistoricalStatsPeriodGroupViewModel.Data itemData = (HistoricalStatsPeriodGroupViewModel.Data) item;
            // Does nothing unless the entry has an instance id to open.
            if (itemData.m_pgcrData.m_data != null && itemData.m_pgcrData.m_data.getActivityDetails() != null && itemData.m_pgcrData.m_data.getActivityDetails().getInstanceId() != null) {
                final String activityId = itemData.m_pgcrData.m_data.getActivityDetails().getInstanceId();

                PgcrActivity.startActivity(activityId, m_characterId, getContext());
            }
        }
    }

    /**
     * Copies a link to the activity's post-game report to the clipboard.
     */
    class GameHistoryLongClickListener implements UiAdapterChildItem.UiLongClickListener {
        @Override
        public boolean onItemLongClick(Object item) {
            final HistoricalStatsPeriodGroupViewModel.Data itemData = (HistoricalStatsPeriodGroupViewModel.Data) item;
            if (itemData.m_pgcrData != null && itemData.m_pgcrData.m_data != null && itemData.m_pgcrData.m_data.getActivityDetails() != null && itemData.m_pgcrData.m_data.getActivityDetails().getInstanceId() != null) {
                // Any exception while building the URL or setting the clip is swallowed without a
                // message.
                try {
                    final Uri uri = PgcrUtility.getPgcrUrl(getContext(), itemData.m_pgcrData.m_data.getActivityDetails().getInstanceId(), m_characterId);
                    final ClipboardManager cbManager = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (null != cbManager) {
                        final String copyLabel = getContext().getString(R.string.PROFILE_GAME_HISTORY_copy_label);
                        final ClipData clip = ClipData.newRawUri(copyLabel, uri);
                        cbManager.setPrimaryClip(clip);

                        // The toast repeats the copy label as confirmation; nothing is shown if no
                        // clipboard service is returned.
                        final Toast toast = Toast.makeText(getContext(), copyLabel, Toast.LENGTH_LONG);
                        toast.show();
                    }

                } catch (Exception ignored) {
                }
            }

            // Returns true whether or not anything was copied.
            return true;
        }
    }
}
