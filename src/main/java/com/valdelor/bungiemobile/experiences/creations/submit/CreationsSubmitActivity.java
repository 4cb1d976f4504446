/*
 * Hosts the creation-submission screen: it reads no extras, requires a signed-in user, hides
 * search and refresh, and shows a new CreationsSubmitFragment as its content.
 */
package com.valdelor.bungiemobile.experiences.creations.submit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;

public class CreationsSubmitActivity extends TorrinoActivity {

    @Override
    protected void parseExtras(Bundle extras) {
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return CreationsSubmitFragment.newInstance();
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

    @Override
    protected boolean showSearch() { return false; }
    @Override
    protected boolean refreshAvailable() { return false; }
}
