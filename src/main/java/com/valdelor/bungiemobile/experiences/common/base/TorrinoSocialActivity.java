package com.valdelor.bungiemobile.experiences.common.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

/**
 * An {@link TorrinoActivity} that locks the nav drawer and enables displaying the title bar.
 */
public abstract class TorrinoSocialActivity extends TorrinoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a theme with a support action bar, because this call returns null without one.
        final ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayShowTitleEnabled(true);

        setNavDrawerLocked(true);
    }

    @Override
    protected boolean showSearch() {
        return false;
    }
}
