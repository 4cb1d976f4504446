/*
 * Hosts StatsOverviewFragment for one character and sends clicks from its list items to other
 * screens. start packs the character id and the current-user flag into an Intent, and parseExtras
 * reads them back into fields. createContentFragment and both click handlers then use those
 * fields. A mode click opens StatsModeOverviewActivity, and a recent-game click opens PgcrActivity
 * for that game's instance id.
 */
package com.valdelor.bungiemobile.experiences.statsoverview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoSocialBarActivity;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;
import com.valdelor.bungiemobile.experiences.legend.listitems.DestinyActivityHistoryListItem;
import com.valdelor.bungiemobile.experiences.legend.listitems.StatsModeListItem;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrActivity;
import com.valdelor.bungiemobile.experiences.statsmode.StatsModeOverviewActivity;
import com.valdelor.bungiemobile.experiences.statsoverview.fragments.StatsOverviewFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;

public class StatsOverviewActivity extends TorrinoSocialBarActivity implements
        StatsModeListItem.StatModeClickListener,
        DestinyActivityHistoryListItem.ActivityHistoryItemClickListener {

    /**
     * Each key is the package's string form plus a suffix. start and parseExtras both use these
     * constants, so the keys always match.
     */
    public static final String EXTRA_CHARACTER_ID     = StatsOverviewActivity.class.getPackage() + ".CHARACTER_ID";
    public static final String EXTRA_IS_CURRENT_USER  = StatsOverviewActivity.class.getPackage() + ".IS_CURRENT_USER";

    private boolean             m_isCurrentUser;
    private DestinyCharacterId  m_characterId;

    /**
     * The character id is stored as a Serializable extra, and parseExtras reads it back with
     * getSerializable.
     */
    public static void start(final Context context, final DestinyCharacterId characterId, final boolean isCurrentUser) {
        Intent intent = new Intent(context, StatsOverviewActivity.class);
        intent.putExtra(EXTRA_CHARACTER_ID, characterId);
        intent.putExtra(EXTRA_IS_CURRENT_USER, isCurrentUser);
        context.startActivity(intent);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // If the flag is absent, getBoolean falls back to false.
        m_isCurrentUser = extras.getBoolean(EXTRA_IS_CURRENT_USER);
        // If the extra is absent this yields null, and the null is then passed on to the fragment
        // and the started activities.
        m_characterId = (DestinyCharacterId)extras.getSerializable(EXTRA_CHARACTER_ID);
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return StatsOverviewFragment.newInstance(m_characterId, m_isCurrentUser);
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        // The parent intent gets the character id under LegendActivity's key, not this activity's
        // key.
        intent.putExtra(LegendActivity.EXTRA_CHARACTER_ID, m_characterId);
    }

    @Override
    public void onStatModeClicked(BnetDestinyActivityModeType modeType) {
        // A null mode type is ignored, so no screen is opened.
        if (modeType == null) {
            return;
        }
        StatsModeOverviewActivity.start(this, m_characterId, m_isCurrentUser, modeType);
    }

    @Override
    public void onActivityHistoryItemClicked(DestinyActivityHistoryListItem.Data data) {
        // The chain to instanceId assumes m_activity and its activityDetails are both set.
        String activityId = data.m_activity.activityDetails.instanceId;
        PgcrActivity.start(this, activityId, m_characterId);
    }
}
