/*
 * Hosts the stats-mode pager for one character and activity mode. start packs the character id,
 * current-player flag and mode into an Intent. parseExtras reads them back into fields, and
 * createContentFragment passes those fields to StatsModePagerFragment. Clicking an activity
 * history item opens PgcrActivity for that activity's instance id. Navigating up hands the
 * character id and player flag to StatsOverviewActivity.
 */
package com.valdelor.bungiemobile.experiences.statsmode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.legend.listitems.DestinyActivityHistoryListItem;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrActivity;
import com.valdelor.bungiemobile.experiences.stats.overview.StatsOverviewActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;

public class StatsModeOverviewActivity extends TorrinoActivity implements DestinyActivityHistoryListItem.ActivityHistoryItemClickListener {
    /**
     * Each key is the Package object's string form plus a suffix, so start and parseExtras must
     * both use these constants rather than literal strings.
     */
    public final static String EXTRA_CHARACTER_ID = StatsModeOverviewActivity.class.getPackage() + ".CHARACTER_ID";
    public final static String EXTRA_MODE_TYPE = StatsModeOverviewActivity.class.getPackage() + ".MODE_TYPE";
    public final static String EXTRA_IS_CURRENT_PLAYER = StatsModeOverviewActivity.class.getPackage() + ".IS_CURRENT_PLAYER";

    private DestinyCharacterId m_characterId;
    private boolean m_isCurrentPlayer;
    private BnetDestinyActivityModeType m_modeType;

    public static void start(final Context context, final DestinyCharacterId characterId, final boolean isCurrentPlayer, final BnetDestinyActivityModeType modeType) {
        final Intent intent = new Intent(context, StatsModeOverviewActivity.class);
        // The character id goes in as a Parcelable and the mode as a Serializable, which matches
        // the getParcelable and getSerializable calls in parseExtras.
        intent.putExtra(EXTRA_CHARACTER_ID, characterId);
        intent.putExtra(EXTRA_IS_CURRENT_PLAYER, isCurrentPlayer);
        intent.putExtra(EXTRA_MODE_TYPE, modeType);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return StatsModePagerFragment.newInstance(m_characterId, m_isCurrentPlayer, m_modeType);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // createContentFragment reads these fields, so they must be parsed before it runs.
        m_characterId = extras.getParcelable(EXTRA_CHARACTER_ID);
        // getBoolean returns false when the extra is absent.
        m_isCurrentPlayer = extras.getBoolean(EXTRA_IS_CURRENT_PLAYER);
        m_modeType = (BnetDestinyActivityModeType)extras.getSerializable(EXTRA_MODE_TYPE);
    }

    /**
     * No manual refresh is offered, and the network callbacks below do nothing on connect or
     * disconnect.
     */
    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    protected void onNetworkConnected() { }

    @Override
    protected void onNetworkDisconnected() { }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    // ActivityHistoryItemClickListener
    @Override
    public void onActivityHistoryItemClicked(final DestinyActivityHistoryListItem.Data activity) {
        // Assumes the clicked item carries activity details; only the instance id string and this
        // screen's character id are passed on.
        final BnetDestinyHistoricalStatsActivity activityDetails = activity.m_activity.activityDetails;
        final String activityInstanceId = activityDetails.instanceId;
        PgcrActivity.start(this, activityInstanceId, m_characterId);
    }

    @Override
    protected void addDataToParentIntent(Intent upIntent) {
        // Only the character id and player flag are passed to the parent screen; the mode type is
        // not.
        upIntent.putExtra(StatsOverviewActivity.EXTRA_CHARACTER_ID, m_characterId);
        upIntent.putExtra(StatsOverviewActivity.EXTRA_IS_CURRENT_USER, m_isCurrentPlayer);
    }
}
