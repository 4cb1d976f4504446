/*
 * Hosts the advisors screen for one Destiny character inside a single content frame. parseExtras
 * reads the character id, createContentFragment passes it to a new AdvisorsFragment, and
 * addDataToParentIntent puts it on the parent intent under LegendActivity's character key. The
 * screen requires sign-in and the database, and it reports no refresh.
 */
package com.valdelor.bungiemobile.experiences.advisors;

import com.valdelor.bungiemobile.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;

public class AdvisorsActivity extends TorrinoActivity {

    /**
     * The key is built from the Package object's string form, not from its bare name, so callers
     * must use this constant rather than spelling out the key.
     */
    public static final String EXTRA_DESTINY_CHARACTER_ID
            = AdvisorsActivity.class.getPackage() + ".CHARACTER_ID";

    private DestinyCharacterId m_destinyCharacterId;

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.single_content_frame;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // The id read here is the one later used by createContentFragment and
        // addDataToParentIntent. If the extra is absent, the field stays null.
        m_destinyCharacterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        return true;
    }

    @Override
    protected boolean requiresDatabase() {
        return true;
    }

    @Override
    protected Fragment createContentFragment(Bundle state) {
        return AdvisorsFragment.newInstance(m_destinyCharacterId);
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        intent.putExtra(LegendActivity.EXTRA_CHARACTER_ID, m_destinyCharacterId);
    }
}
