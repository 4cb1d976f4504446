/*
 * Hosts one StatsFragment for a Destiny character whose id comes in on the launching intent.
 * Callers build that intent through getIntent or decorateIndent, which store the id under
 * EXTRA_DESTINY_CHARACTER_ID. parseExtras reads the id back before createContentFragment uses it
 * to check whether the character belongs to the signed-in player. Navigating up passes the same id
 * to LegendActivity under that activity's own key.
 */
package com.valdelor.bungiemobile.experiences.stats;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;

public class StatsActivity extends TorrinoActivity {

    private static final String FRAGMENT_TAG_DETAIL = "FRAGMENT_TAG_DETAIL";
    /**
     * The key is the package object's string form plus a fixed suffix; writing and reading both go
     * through this constant, so the two stay in step.
     */
    public static final String EXTRA_DESTINY_CHARACTER_ID = StatsActivity.class.getPackage() + ".CHARACTER_ID";

    public static Intent getIntent(Context context, DestinyCharacterId destinyCharacterId) {

        final Intent intent = new Intent(context, StatsActivity.class);

        decorateIndent(intent, destinyCharacterId);

        return intent;
    }

    /**
     * Public so that a caller can add the character id to an intent it created itself.
     */
    public static void decorateIndent(Intent intent, DestinyCharacterId destinyCharacterId) {
        intent.putExtra(EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
    }

    public static void start(Context context, DestinyCharacterId destinyCharacterId) {
        Intent intent = getIntent(context, destinyCharacterId);
        context.startActivity(intent);
    }

    private DestinyCharacterId m_destinyCharacterId;

    @Override
    protected void parseExtras(Bundle extras) {
        // This yields null if the extra was never set, and the null is then passed on unchanged to
        // the login check and the fragment.
        m_destinyCharacterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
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
    protected boolean requiresDatabase() {
        return true;
    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.single_content_frame;
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        // This depends on parseExtras having set m_destinyCharacterId first.
        final boolean isCurrentPlayer = BnetApp.loginSession().destinyComponent.isSignedInPlayer(m_destinyCharacterId);
        return StatsFragment.newInstance(m_destinyCharacterId, isCurrentPlayer);
    }

    @Override
    protected void addDataToParentIntent(Intent upIntent) {
        // The parent reads the id under its own key, so it goes under
        // LegendActivity.EXTRA_CHARACTER_ID rather than this class's key.
        upIntent.putExtra(LegendActivity.EXTRA_CHARACTER_ID, m_destinyCharacterId);
    }
}
