/*
 * Shows one activity report for one character. start puts an activity instance id and a
 * DestinyCharacterId into the launch intent. parseExtras injects them into fields, and those
 * fields are later used to build PgcrFragment and to fill the up-navigation intent. The fields
 * stay null until parseExtras has run.
 */
package com.valdelor.bungiemobile.experiences.pgcr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.stats.StatsActivity;
import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;

/** <p>Activity to display destiny post game carnage report.</p> */
public class PgcrActivity extends TorrinoActivity {
    /**
     * These key strings must match the ones the generated extra injector looks up.
     */
    private static final String EXTRA_ACTIVITY_INSTANCE_ID = "EXTRA_ACTIVITY_INSTANCE_ID";
    private static final String EXTRA_DESTINY_CHARACTER_ID = "EXTRA_DESTINY_CHARACTER_ID";

    /** Start this activity. */
    public static void start(Context context, String activityInstanceId, DestinyCharacterId characterId) {
        Intent intent = new Intent(context, PgcrActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_INSTANCE_ID, activityInstanceId);
        // putExtra accepts this object only as a Serializable or Parcelable, so DestinyCharacterId
        // must be one of them.
        intent.putExtra(EXTRA_DESTINY_CHARACTER_ID, characterId);
        context.startActivity(intent);
    }

    /**
     * Declares that this screen needs the database to be available.
     */
    @Override
    protected boolean requiresDatabase() {
        return true;
    }

    @InjectExtra(EXTRA_ACTIVITY_INSTANCE_ID) String             m_activityInstanceId;
    @InjectExtra(EXTRA_DESTINY_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;

    /**
     * Dart.inject reads the activity's own intent extras; the extras bundle passed in is not read.
     */
    @Override protected void parseExtras(Bundle extras) {
        Dart.inject(this);
    }

    /**
     * The report can be opened without a signed-in user.
     */
    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    public boolean refreshAvailable() { return false; }

    /**
     * Connectivity changes need no handling on this screen.
     */
    @Override protected void onNetworkConnected() {

    }

    @Override protected void onNetworkDisconnected() {

    }

    /**
     * Relies on parseExtras having already filled both fields, because null values would be passed
     * straight to the fragment.
     */
    @Override
    protected Fragment createContentFragment(Bundle extras) {
        return PgcrFragment.newInstance(m_activityInstanceId, m_destinyCharacterId);
    }

    @Override
    protected void addDataToParentIntent(Intent upIntent) {
        // Puts the character id into the intent for the parent stats screen, so up navigation
        // carries the same character.
        StatsActivity.decorateIndent(upIntent, m_destinyCharacterId);
    }
}
