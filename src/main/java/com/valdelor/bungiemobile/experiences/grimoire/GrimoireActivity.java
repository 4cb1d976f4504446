/*
 * Screen that shows a Destiny member's Grimoire inside a content fragment. The extras give the
 * membership id, and the login session decides whether that member is the signed-in player;
 * GrimoireFragment receives both values. Back and toolbar-up presses go first to the fragment's
 * upToParent so it can step back within its own hierarchy, and they fall through to normal back
 * handling only when it declines. Going to the parent screen passes the core membership id to
 * ProfileActivity, and Grimoire is the only navigation root this screen handles.
 */
package com.valdelor.bungiemobile.experiences.grimoire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.grimoire.fragments.GrimoireFragment;
import com.valdelor.bungiemobile.experiences.grimoire.root.GrimoireActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;

public class GrimoireActivity extends TorrinoActivity implements RootActionProvider {

    private DestinyMembershipId m_membershipId;
    private boolean m_isCurrentPlayer;

    /**
     * The key is prefixed with this class's fully qualified name so it cannot collide with keys
     * from other screens; createIntent writes it and parseExtras reads it.
     */
    public static final String EXTRA_DESTINY_MEMBERSHIP_ID = GrimoireActivity.class.getName() + ".EXTRA_DESTINY_MEMBERSHIP_ID";

    /**
     * Generate an Intent, without any other flags/etc, to start GrimoireActivity with the extras for the supplied arguments.
     */
    public static Intent createIntent(Context context, DestinyMembershipId destinyMembershipId) {
        Intent intent = new Intent(context, GrimoireActivity.class);
        intent.putExtra(EXTRA_DESTINY_MEMBERSHIP_ID, destinyMembershipId);
        return intent;
    }

    /**
     * Start GrimoireActivity initialized with the supplied arguments.
     */
    public static void startActivity(Context context, DestinyMembershipId destinyMembershipId) {
        Intent intent = createIntent(context, destinyMembershipId);
        context.startActivity(intent);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // The membership id must be stored first, because the signed-in check below and
        // createContentFragment both use it.
        m_membershipId = extras.getParcelable(EXTRA_DESTINY_MEMBERSHIP_ID);
        m_isCurrentPlayer = BnetApp.loginSession().destinyComponent.isSignedInPlayer(m_membershipId);
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle bundle) {
        return GrimoireFragment.newInstance(m_membershipId, m_isCurrentPlayer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // The toolbar home button takes the same path as the hardware back key, so it also walks
        // up the grimoire hierarchy before the screen closes.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        GrimoireFragment fragment = null;
        if (manager != null) {
            // Finds the content fragment by its tag; if the fragment is missing or of another
            // type, fragment stays null and back behaves normally.
            Fragment lookupFragment = manager.findFragmentByTag("content_fragment");
            if (lookupFragment instanceof GrimoireFragment) {
                fragment = (GrimoireFragment)lookupFragment;
            }
        }

        boolean consumeBack = false;
        if (fragment != null) {
            consumeBack = fragment.upToParent();
        }

        // When upToParent returns true, the fragment has handled the press and the activity stays
        // open.
        if (!consumeBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        // The profile screen expects a core membership id, so the Destiny id is converted before
        // it goes into the parent intent.
        intent.putExtra(ProfileActivity.EXTRA_MEMBERSHIP_ID, m_membershipId.toCoreMembershipId());
    }

    @Override
    public RootActionHandler getRootActionHandler(NavigationItem navigationItem) {
        RootActionHandler result;
        if (navigationItem == NavigationItem.Grimoire) {
            result = new GrimoireActionHandler(this, m_membershipId);
        } else {
            // Any other navigation item is an error, since this screen offers a handler only for
            // Grimoire.
            throw new IllegalArgumentException("Does not implement ActionHandler for: " + navigationItem);
        }
        return result;
    }
}
