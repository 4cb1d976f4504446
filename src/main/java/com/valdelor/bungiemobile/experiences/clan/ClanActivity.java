/*
 * Activity shell that opens a clan's home screen for a group id passed as an extra. getStartIntent
 * stores the id under EXTRA_GROUP_ID, parseExtras reads it back, and createContentFragment hands
 * it to ClanHomeFragment. Auth, refresh and search are switched off, and up navigation returns to
 * the root screen with the Clans item selected.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActivity;

public class ClanActivity extends TorrinoActivity {
    /**
     * The key is prefixed with the class name so it cannot clash with extras from other screens.
     */
    public static final String EXTRA_GROUP_ID = ClanActivity.class.getName() + ".GROUP_ID";

    private String m_groupId;

    public static Intent getStartIntent(String groupId, Context context) {
        Intent intent = new Intent(context, ClanActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        return intent;
    }

    public static void start(String groupId, Context context) {
        context.startActivity(getStartIntent(groupId, context));
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // getString returns null if the extra is missing, and that null is passed straight to the
        // fragment.
        m_groupId = extras.getString(EXTRA_GROUP_ID);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return ClanHomeFragment.newInstance(m_groupId);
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
    protected boolean showSearch() {
        return false;
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        RootActivity.decorateIntentNavItem(parentIntent, NavigationItem.Clans);
    }
}
