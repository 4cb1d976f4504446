/*
 * Opens a screen of one character's medal stats. The static start methods put the character id and
 * activity mode set into an Intent. parseExtras reads them back, and createContentFragment hands
 * both to StatsMedalsFragment. Because the fragment is built from the fields that parseExtras
 * sets, those fields must be filled before createContentFragment uses them.
 */
package com.valdelor.bungiemobile.experiences.statsmedals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.stats.StatsActivity;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;

public class StatsMedalsActivity extends TorrinoActivity {
    /**
     * Keys are prefixed with this class's full name so they cannot clash with other extras on the
     * same Intent.
     */
    private static final String EXTRA_DESTINY_CHARACTER_ID = StatsMedalsActivity.class.getName() + ".DESTINY_CHARACTER_ID";
    private static final String EXTRA_ACTIVITY_MODE_TYPE_SET = StatsMedalsActivity.class.getName() + ".ACTIVITY_MODE_TYPE_SET";

    /**
     * Uses ActivityModeTypeSet.All as the mode filter when the caller gives none.
     */
    public static void start(Context context, DestinyCharacterId destinyCharacterId) {
        start(context, destinyCharacterId, ActivityModeTypeSet.All);
    }
    public static void start(Context context, DestinyCharacterId destinyCharacterId, ActivityModeTypeSet activityModeTypeSet) {
        final Intent intent = new Intent(context, StatsMedalsActivity.class);
        intent.putExtra(StatsMedalsActivity.EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
        intent.putExtra(StatsMedalsActivity.EXTRA_ACTIVITY_MODE_TYPE_SET, activityModeTypeSet);
        context.startActivity(intent);
    }


    private DestinyCharacterId m_destinyCharacterId;
    private ActivityModeTypeSet m_activityModeTypeSet;

    @Override
    protected void parseExtras(Bundle extras) {
        // Each value is read with the same kind used to write it in start: the id as a Parcelable
        // and the mode set as a Serializable, which is why the cast matches.
        m_destinyCharacterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
        m_activityModeTypeSet = (ActivityModeTypeSet) extras.getSerializable(EXTRA_ACTIVITY_MODE_TYPE_SET);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }
    @Override
    protected boolean requiresAuth() {
        return false;
    }
    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return StatsMedalsFragment.newInstance(m_destinyCharacterId, m_activityModeTypeSet);
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        // Only the character id is passed on to the parent StatsActivity intent; the mode set is
        // not carried up.
        StatsActivity.decorateIndent(parentIntent, m_destinyCharacterId);
    }
}
