/*
 * Activity shell for creating a clan. It takes no extras and shows ClanCreateFragment. Refresh and
 * auth requirements are off, and up navigation points to the root screen's Clans item.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActivity;

public class ClanCreateActivity extends TorrinoActivity {
    public static void start(Context context) {
        Intent activityIntent = new Intent(context, ClanCreateActivity.class);
        context.startActivity(activityIntent);
    }

    /**
     * Left empty because start never puts any extras on the intent.
     */
    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return ClanCreateFragment.newInstance();
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        // The base class adds its parent-intent data first, and then the Clans nav item is marked
        // on the same intent.
        super.addDataToParentIntent(parentIntent);
        RootActivity.decorateIntentNavItem(parentIntent, NavigationItem.Clans);
    }
}
