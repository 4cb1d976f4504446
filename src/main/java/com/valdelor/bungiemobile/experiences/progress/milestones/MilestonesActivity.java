/*
 * Hosts the milestones screen for one character. parseExtras reads the character ID from the
 * launch extras under EXTRA_CHARACTER_ID, and createContentFragment passes it to
 * MilestonesFragment, so the extras must be parsed before the fragment is created. The screen
 * requires sign-in and reports refresh as unavailable.
 */
package com.valdelor.bungiemobile.experiences.progress.milestones;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.core.DestinyCharacterId;

@SuppressWarnings("WeakerAccess")
public class MilestonesActivity extends TorrinoActivity {

    public static final String EXTRA_CHARACTER_ID = MilestonesActivity.class.getName() + ".CHARACTER_ID";

    //region Member Variables
    private DestinyCharacterId m_destinyCharacterId;
    //endregion


    //region TorrinoActivity Overrides
    @Override
    protected void parseExtras(Bundle exists) {
        m_destinyCharacterId = (DestinyCharacterId) exists.getSerializable(EXTRA_CHARACTER_ID);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return MilestonesFragment.newInstance(m_destinyCharacterId);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }
    //endregion
}
