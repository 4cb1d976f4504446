/*
 * Hosts the stats overview screen for one character: parseExtras reads the current-user flag and
 * character id from the launching intent, and that id then goes to the content fragment, the
 * parent intent and the post-game screen. The activity also serves as the fragment's
 * AttachListener, so taps the fragment forwards arrive here. Only activity taps lead anywhere,
 * opening PgcrActivity for the tapped entry's instance id.
 */
package com.valdelor.bungiemobile.experiences.stats.overview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrActivity;
import com.valdelor.bungiemobile.experiences.stats.data.DataStatsHistory;
import com.valdelor.bungiemobile.experiences.stats.overview.fragments.StatsOverviewFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;

/**
 * A screen showing a summary of stats for the player. This screen has a breakdown of all the game modes and stats for those game modes.
 *
 */
public class StatsOverviewActivity extends TorrinoActivity implements StatsOverviewFragment.AttachListener {
    /**
     * Each key is the string form of this class's Package with a suffix appended, so callers must
     * use these constants rather than literal strings.
     */
    public static final String EXTRA_IS_CURRENT_USER = StatsOverviewActivity.class.getPackage()+".IS_CURRENT_USER";
    public static final String EXTRA_CHARACTER_ID = StatsOverviewActivity.class.getPackage()+".CHARACTER_ID";

    @Override
    protected void parseExtras(Bundle extras) {
        // Copy the member variables
        this.m_isCurrentUser = extras.getBoolean(EXTRA_IS_CURRENT_USER);
        // This must be set before createContentFragment runs, because the fragment is built from
        // this id.
        this.m_characterId = extras.getParcelable(EXTRA_CHARACTER_ID);
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    // whether this is the current user
    private boolean m_isCurrentUser;

    private DestinyCharacterId m_characterId;

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return StatsOverviewFragment.newInstance(m_characterId);
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        // Navigating up passes the same character on under LegendActivity's key, so the parent
        // screen opens for that character.
        intent.putExtra(LegendActivity.EXTRA_CHARACTER_ID, this.m_characterId);
    }

    // Callbacks for StatsOverviewFragment
    @Override
    public void onStatsOverviewModeTypeSelected(BnetDestinyActivityModeType activityModeType) {
        // Not needed
    }

    @Override
    public void onStatsOverviewActivitySelected(DataStatsHistory statsActivity) {
        // The instance id of the tapped history entry names one played activity, and PgcrActivity
        // receives it together with this screen's character id.
        String activityInstanceId = statsActivity.m_activity.activityDetails.instanceId;

        PgcrActivity.start(this, activityInstanceId, m_characterId);
    }
}
