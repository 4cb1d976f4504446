/*
 * Hosts the armory browse screen. It needs no authentication and offers no refresh, but it does
 * require the database. The data URI of the activity's intent is kept in m_itemUrl and passed to
 * BrowseArmoryFragment.newInstance when the content fragment is created. Back presses go first to
 * the action handler that getRootActionHandler built, and fall back to the default behavior.
 */
package com.valdelor.bungiemobile.experiences.armory.browse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;

public class ArmoryActivity extends TorrinoActivity implements RootActionProvider{
    private RootActionHandler m_actionHandler;
    private Uri m_itemUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs to happen before super.onCreate()
        m_itemUrl = getItemUrl();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        m_itemUrl = getItemUrl();

        super.onNewIntent(intent);
    }

    /**
     * Returns null when there is no intent or the intent carries no data URI, so the fragment is
     * then created with a null URL.
     */
    private Uri getItemUrl() {
        Intent intent = getIntent();
        Uri itemUri = null;

        if (intent != null && intent.getData() != null) {
            itemUri = intent.getData();
        }

        return itemUri;
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected void parseExtras(Bundle bundle) { }

    @Override
    protected Fragment createContentFragment(Bundle bundle) {
        return BrowseArmoryFragment.newInstance(m_itemUrl);
    }

    @Override
    protected boolean requiresDatabase() { return true; }

    @Override
    public RootActionHandler getRootActionHandler(NavigationItem navigationItem) {
        // Only the Armory item is accepted, and any other value throws. The new handler is stored
        // so that onBackPressed can delegate to it.
        switch (navigationItem) {
            case Armory:
                m_actionHandler = new BrowseArmoryActionHandler(this);
                break;
            default:
                throw new IllegalArgumentException("Cannot handled nav item: " + navigationItem);
        }
        return m_actionHandler;
    }

    @Override
    public void onBackPressed() {
        // The activity's default back behavior runs in two cases: before any handler has been
        // requested, or when the handler reports the press as not handled.
        if (m_actionHandler != null) {
            boolean handled = m_actionHandler.onBackPressed(this);
            if (!handled) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
