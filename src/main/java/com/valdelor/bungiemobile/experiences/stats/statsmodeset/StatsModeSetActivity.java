/*
 * Screen that hosts the stats pager for one character's activity mode set and time period. The
 * start method packs the character id, mode set and period into the launching Intent. parseExtras
 * reads them back into fields, and createContentFragment hands those fields on to the pager
 * fragment. Up navigation passes the character id back to StatsActivity.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.stats.StatsActivity;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;

/**
 * Container for StatsModeSetFragment, which shows stats for an individual destiny character's activity mode.
 */
public class StatsModeSetActivity extends TorrinoActivity {
    /**
     * This key is built from StatsActivity's package, while the other two keys use this class's
     * own name.
     */
    private static final String EXTRA_DESTINY_CHARACTER_ID = StatsActivity.class.getPackage() + ".CHARACTER_ID";
    private static final String EXTRA_ACTIVITY_MODE_TYPE_SET = StatsModeSetActivity.class.getName() + ".ACTIVITY_MODE_TYPE_SET";
    private static final String EXTRA_PERIOD_OPTION = StatsModeSetActivity.class.getName() + ".PERIOD_OPTION";

    private DestinyCharacterId m_destinyCharacterId;
    private ActivityModeTypeSet m_activityModeTypeSet;
    private StatsHistoricalPeriodOption m_periodOption;

    /**
     * Each value is written under the same key that parseExtras reads. The period enum is stored
     * as a Serializable extra.
     */
    public static void start(Context context, DestinyCharacterId destinyCharacterId, ActivityModeTypeSet activityModeTypeSet, StatsHistoricalPeriodOption periodOption) {
        Intent intent = new Intent(context, StatsModeSetActivity.class);
        intent.putExtra(EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
        intent.putExtra(EXTRA_ACTIVITY_MODE_TYPE_SET, activityModeTypeSet);
        intent.putExtra(EXTRA_PERIOD_OPTION, periodOption);
        context.startActivity(intent);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // The reads mirror the types used in start: the character id is a Parcelable, and the mode
        // set and period are Serializable, so they are cast back.
        m_destinyCharacterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
        m_activityModeTypeSet = (ActivityModeTypeSet) extras.getSerializable(EXTRA_ACTIVITY_MODE_TYPE_SET);
        m_periodOption = (StatsHistoricalPeriodOption) extras.getSerializable(EXTRA_PERIOD_OPTION);
    }

    @Override
    protected boolean refreshAvailable() {
        // Allows pull-to-refresh on this screen.
        return true;
    }

    @Override
    protected boolean requiresAuth() {
        // The stats can be viewed without signing in.
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        // Uses the three values taken from the extras, so they must already be parsed by the time
        // the fragment is created.
        return StatsModeSetPagerFragment.newInstance(m_destinyCharacterId, m_activityModeTypeSet, m_periodOption);
    }

    @Override
    protected void addDataToParentIntent(Intent upIntent) {
        // Adds the character id to the up Intent, so the parent stats screen opens for the same
        // character.
        StatsActivity.decorateIndent(upIntent, m_destinyCharacterId);
    }
}
