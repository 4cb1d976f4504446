/*
 * Shows the terms page. The screen has no search and needs no sign-in, and it reports that refresh
 * is available. Once created, it locks the navigation drawer. Its content area is a legacy
 * firehose fragment built from a fixed content tag. It reads no extras and adds nothing to the
 * parent intent.
 */
package com.valdelor.bungiemobile.experiences.about;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.base.firehose.FirehoseFragmentLegacy;

public class TermsActivity extends TorrinoActivity {
    /**
     * Tag handed to the content fragment factory; in the code shown, it is the only value that
     * differs from the privacy screen.
     */
    private static final String CONTENT_TAG_TERMS = "torrino terms page";
    @Override
    protected boolean showSearch() { return false; }
    @Override
    public boolean refreshAvailable() { return true; }
    @Override
    public boolean requiresAuth() { return false; }

    @Override
    protected void parseExtras(Bundle extras) {
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavDrawerLocked(true);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return FirehoseFragmentLegacy.newInstance(CONTENT_TAG_TERMS);
    }
}
