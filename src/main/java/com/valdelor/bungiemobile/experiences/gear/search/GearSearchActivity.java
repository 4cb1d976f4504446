/*
 * Hosts the gear search screen: getIntent opens it with no extras, its content is a new
 * GearSearchFragment, and it tells its base activity that refresh is unavailable and sign-in is
 * required.
 */
package com.valdelor.bungiemobile.experiences.gear.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;

public class GearSearchActivity extends TorrinoActivity {

    public GearSearchActivity() { }

    public static Intent getIntent(Context context) {
        return new Intent(context, GearSearchActivity.class);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return GearSearchFragment.newInstance();
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

    /**
     * No extras are read, which matches the extras-free intent built by getIntent.
     */
    @Override
    protected void parseExtras(Bundle extras) {
    }
}
