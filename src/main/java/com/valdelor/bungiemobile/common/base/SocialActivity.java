package com.valdelor.bungiemobile.common.base;

import android.os.Bundle;

/**
 * Base activity for social experiences. Ensures the title is displayed and search is hidden.
 */
public abstract class SocialActivity extends TorrinoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is enabled after super.onCreate, so this setting is applied last.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    protected boolean showSearch() {
        return false;
    }

}
