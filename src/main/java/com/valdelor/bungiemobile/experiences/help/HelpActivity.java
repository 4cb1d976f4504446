/*
 * Hosts a new HelpFragment as its only content; it can be opened without sign-in and offers no
 * refresh.
 */
package com.valdelor.bungiemobile.experiences.help;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.help.fragments.HelpFragment;

/**
 * This activity displays the help content. It's just the help fragment.
 */

public class HelpActivity extends TorrinoActivity {
    /**
     * No extras are read, and HelpFragment.newInstance takes no arguments.
     */
    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return HelpFragment.newInstance();
    }

    @Override
    protected boolean requiresAuth() { return false; }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }
}
