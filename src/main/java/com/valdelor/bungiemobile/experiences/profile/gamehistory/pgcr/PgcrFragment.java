/*
 * Loads one post-game report and shows it as a header plus a set of pager tabs. A registered
 * loader fetches the report by activity id and stores it in the PgcrModel. It then hands the model
 * to updatePgcr, which refreshes the header, builds the tabs on first arrival and forwards the
 * model to listeners. Tab pages reach the shared model through the IPgcrDataContainer methods, and
 * the options menu offers a share action for the report's link.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.HeaderAdapterViewDBFragment;
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components.PgcrHeader;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.stats.BnetDestinyActivityModeTypeUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.defined.BnetDestinyPostGameCarnageReportDataDefined;

import java.util.ArrayList;
import java.util.List;

public class PgcrFragment 
    extends
        HeaderAdapterViewDBFragment<PgcrModel, PgcrHeader>
    implements
        IPgcrDataContainer
{

    /**
     * Package-private so PgcrFragment$$ExtraInjector can fill them from the arguments bundle.
     */
    String m_activityId;
    String m_characterIdString;

    /**
     * Raw list of IPgcrDataListener entries; setPgcrModel casts each element back when notifying.
     */
    private List m_listeners;

    private PgcrHeader m_header;
    private LambdaPagerAdapter m_lambdaAdapter;

    /**
     * These keys must match the ones PgcrFragment$$ExtraInjector reads; a null activity id would
     * make that injector throw.
     */
    public static PgcrFragment newInstance(String activityId, String characterIdString) {
        Bundle args = new Bundle();
        args.putString("ACTIVITY_ID", activityId);
        args.putString("CHARACTER_ID_STRING", characterIdString);

        PgcrFragment pgcrFragment = new PgcrFragment();
        pgcrFragment.setArguments(args);

        return pgcrFragment;
    }

    public PgcrFragment() {
        m_listeners = new ArrayList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected FragmentPagerAdapter createAdapter(Context context, FragmentManager fm) {
        // The reference is kept so tab pages can be added after the report arrives.
        m_lambdaAdapter = new LambdaPagerAdapter(fm);
        return m_lambdaAdapter;
    }

    @Override
    public PgcrModel createModel() {
        // The model gets the definition caches and world database so it can resolve definitions
        // when raw report data is stored.
        final BnetDatabaseWorld worldDatabase = BnetApp.get(getContext()).assetManager().worldDatabase();
        final DefinitionCaches definitionCaches = BnetApp.get(getContext()).destinyDataManager().getDefinitionCaches();

        return new PgcrModel(definitionCaches, worldDatabase);
    }

    @Override
    protected void registerLoaders(Context context) {
        // The first lambda fetches the report for m_activityId and the second passes the response
        // through unchanged. updatePgcrData is the step that stores it in the model, and
        // updatePgcr receives the model afterward; "LOAD_PGCR" names this loader.
        register(
            (loaderModel, refresh) -> RxBnetServiceDestiny2.GetPostGameCarnageReport(context, m_activityId),
            o -> o,
            getModel()::updatePgcrData,
            (pgcrModel) -> { updatePgcr(pgcrModel); },
            "LOAD_PGCR");
    }

    /**
     * Called with the loaded model on each load, including refreshes. The header is redrawn every
     * time, but tabs are built only while the adapter is still empty, so a refresh never
     * duplicates pages. Listeners are notified even when the report data is null.
     */
    private void updatePgcr(PgcrModel pgcrModel) {
        final BnetDestinyPostGameCarnageReportDataDefined pgcrData = pgcrModel.getPgcrData();

        // Update header and adapter.
        if (pgcrData != null) {
            // m_header must already have been set by createHeaderViewHolder before data arrives.
            m_header.update(pgcrData, m_characterIdString, imageRequester(), getContext());
            if (m_lambdaAdapter.getCount() == 0) {
                createAdapterPages(pgcrData);
            }
        }

        setPgcrModel(pgcrModel);
    }

    /**
     * Chooses the tab set by game type. Gambit gets a game-stats summary plus one tab per Gambit
     * stat. Crucible, or any mode with a strike score, gets the summary plus base and extended PvP
     * stat tabs. Anything else gets only PvE and extended PvE stat tabs, with no summary. Gambit
     * is checked first, so a report flagged as both Gambit and Crucible follows the Gambit branch.
     */
    private void createAdapterPages(final BnetDestinyPostGameCarnageReportDataDefined pgcrData) {
        final BnetDestinyActivityModeType modeType = pgcrData.getActivityModeType();

        // Add tabbed pages, to be shown.

        if (pgcrData.m_isGambit) {
            // Summary page.
            m_lambdaAdapter.addPage(getContext(), R.string.PGCR_game_stats, () -> PgcrGameStatsFragment.newInstance(m_characterIdString));

            // Team stats page.
            for (final DestinyHistoricalStat stat : DestinyHistoricalStat.getAllGambitStatIds()) {
                // Each lambda captures its own stat, so every tab creates a team-stats page for
                // the stat it was added for.
                createAdapterPageForStat(pgcrData, stat, () -> PgcrTeamStatsFragment.newInstance(pgcrData.m_isCrucible, stat, m_characterIdString, m_activityId));
            }
        } else if (pgcrData.m_isCrucible || BnetDestinyActivityModeTypeUtilities.hasStrikeScore(modeType)) {
            // Summary page.
            m_lambdaAdapter.addPage(getContext(), R.string.PGCR_game_stats, () -> PgcrGameStatsFragment.newInstance(m_characterIdString));
            // Base stats page.
            for (final DestinyHistoricalStat stat : DestinyHistoricalStat.getPvpStatIds()) {
                createAdapterPageForStat(pgcrData, stat, () -> PgcrTeamStatsFragment.newInstance(pgcrData.m_isCrucible, stat, m_characterIdString, m_activityId));
            }
            // Extended stats page.
            for (final DestinyHistoricalStat stat : DestinyHistoricalStat.getPvpExtendedStatIds()) {
                createAdapterPageForStat(pgcrData, stat, () -> PgcrTeamStatsFragment.newInstance(pgcrData.m_isCrucible, stat, m_characterIdString, m_activityId));
            }
        } else {

            // Other stats page.
            for (final DestinyHistoricalStat statId : DestinyHistoricalStat.getPveStatIds()) {
                createAdapterPageForStat(pgcrData, statId, () -> PgcrTeamStatsFragment.newInstance(pgcrData.m_isCrucible, statId, m_characterIdString, m_activityId));
            }

            // Extended stats page.
            for (final DestinyHistoricalStat statId : DestinyHistoricalStat.getPveExtendedStatIds()) {
                createAdapterPageForStat(pgcrData, statId, () -> PgcrTeamStatsFragment.newInstance(pgcrData.m_isCrucible, statId, m_characterIdString, m_activityId));
            }
        }

        // Tells the pager the page count changed so the new tabs appear.
        m_lambdaAdapter.notifyDataSetChanged();
    }

    /**
     * A stat whose definition is missing or has no name is skipped, so the tab list can be shorter
     * than the stat id list. The tab title is the abbreviated name, falling back to the full name;
     * e.g. a definition named "Kills" with no abbreviation gives a "Kills" tab.
     */
    private void createAdapterPageForStat(final BnetDestinyPostGameCarnageReportDataDefined pgcrData, final DestinyHistoricalStat stat, final LambdaPagerAdapter.PageFactory pageFactory) {
        final BnetDestinyHistoricalStatsDefinition statDefinition = pgcrData.m_destinyHistoricalStatsDefinitions.get(stat.getStatId());
        if (statDefinition != null && statDefinition.getStatName() != null) {
            final String statName = statDefinition.getStatName();
            final String statNameAbbr = statDefinition.getStatNameAbbr() != null ? statDefinition.getStatNameAbbr() : statName;
            m_lambdaAdapter.addPage(statNameAbbr, pageFactory);
        }
    }

    @Override
    protected PgcrHeader createHeaderViewHolder(View v) {
        // Stored so updatePgcr can refresh the same header on later loads.
        m_header = new PgcrHeader(v);
        return m_header;
    }

    @Override
    public void addListener(IPgcrDataListener listener) {
        // Duplicates are not filtered, so adding the same listener twice notifies it twice.
        m_listeners.add(listener);
    }

    @Override
    public void removeListener(IPgcrDataListener listener) {
        // Removes one occurrence of the listener; a listener that was never added is ignored.
        m_listeners.remove(listener);
    }

    @Override
    public PgcrModel getPgcrModel() {
        return getModel();
    }

    /**
     * Listeners should not add or remove themselves inside onModelUpdated, since the list is
     * iterated directly and changing it mid-loop throws ConcurrentModificationException.
     */
    public void setPgcrModel(PgcrModel pgcrModel) {
        for (Object listener : m_listeners) {
            ((IPgcrDataListener)listener).onModelUpdated(pgcrModel);
        }
    }

    // region Options Menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The share item is offered only when there is a report to link to.
        if (m_activityId != null) {
            inflater.inflate(R.menu.share_item, menu);
        }
    }

    private void shareItem() {
        if (m_activityId != null) {
            // When no URL can be built, sharing does nothing.
            Uri url = PgcrUtility.getPgcrUrl(getContext(), m_activityId, m_characterIdString);
            if (url != null) {
                String message = getString(R.string.PGCR_share_title);
                ShareCompat.IntentBuilder.from(getActivity())
                        .setType("text/plain")
                        .setChooserTitle(message)
                        .setText(url.toString())
                        .startChooser();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        // Returning true marks the share item as handled; other items go to the superclass.
        if (menuItemId == R.id.share_menu_item) {
            shareItem();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // endregion
}
