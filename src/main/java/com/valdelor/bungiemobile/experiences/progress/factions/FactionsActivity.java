/*
 * Hosts the faction list screen: it requires a signed-in user, offers no refresh, and supplies a
 * FactionsFragment built from its stored character id as its content.
 */
package com.valdelor.bungiemobile.experiences.progress.factions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.core.DestinyCharacterId;

public class FactionsActivity extends TorrinoActivity {

    /**
     * Prefixed with the class name so the key cannot collide with other activities' extras.
     */
    public static final String EXTRA_CHARACTER_ID = FactionsActivity.class.getName() + ".CHARACTER_ID";
    private DestinyCharacterId m_destinyCharacterId;

    @Override
    protected void parseExtras(Bundle extras) {
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return FactionsFragment.newInstance(m_destinyCharacterId);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }
}
