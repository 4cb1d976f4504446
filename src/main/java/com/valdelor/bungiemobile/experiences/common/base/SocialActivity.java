/*
 * Configures its subclasses' activity to show the action bar title, keep the navigation drawer
 * locked and hide search.
 */
package com.valdelor.bungiemobile.experiences.common.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

public abstract class SocialActivity extends TorrinoActivity {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);

        // We never slide the drawer open or closed
        setNavDrawerLocked(true);
    }

    @Override protected boolean showSearch() {
        return false;
    }
}
