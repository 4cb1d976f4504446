/*
 * Hosts the advisor activities screen for an optional character. parseExtras stores the character
 * id from the launching intent, createContentFragment hands that stored id to a new
 * AdvisorActivitiesFragment, and addDataToParentIntent passes the same id back when the parent
 * intent is built.
 */
package com.valdelor.bungiemobile.experiences.activities.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;

public class AdvisorActivitiesActivity extends TorrinoActivity {
    /**
     * Package.toString() starts with the word "package", so the key is that text followed by
     * ".CHARACTER_ID"; senders must use this constant rather than retyping the key.
     */
    public static final String EXTRA_DESTINY_CHARACTER_ID = AdvisorActivitiesActivity.class.getPackage() + ".CHARACTER_ID";

    private DestinyCharacterId m_destinyCharacterId;

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.single_content_frame;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        m_destinyCharacterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
    }

    @Override
    public boolean refreshAvailable() {
        return true;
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
    protected Fragment createContentFragment(Bundle bundle) {
        return AdvisorActivitiesFragment.newInstance(m_destinyCharacterId);
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        // The id goes under LegendActivity's own key so the parent screen reopens on the same
        // character.
        intent.putExtra(LegendActivity.EXTRA_CHARACTER_ID, m_destinyCharacterId);
    }
}
