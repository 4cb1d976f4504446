/*
 * Shows one Destiny character. A caller builds the intent with getIntent or start, which stores
 * the character id as a parcelable extra. parseExtras reads it back into m_characterId, which
 * createContentFragment and addDataToParentIntent then use, so it must be set before either runs.
 * The screen needs the database but not sign-in, offers no refresh, adds the profile membership id
 * to the parent intent, and supplies an action handler only for the Legend navigation item.
 */
package com.valdelor.bungiemobile.experiences.legend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.legend.fragments.LegendFragment;
import com.valdelor.bungiemobile.experiences.legend.root.LegendActionHandler;
import com.valdelor.bungiemobile.experiences.legend.tablet.LegendFragmentTablet;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;

public class LegendActivity extends TorrinoActivity implements RootActionProvider {

    /**
     * getPackage() is joined through Package.toString, which begins with "package " and then the
     * name. getIntent and parseExtras both use this constant, so they agree on the key.
     */
    public static final String EXTRA_CHARACTER_ID = LegendActivity.class.getPackage() + ".CHARACTER_ID";
    public static final String FRAGMENT_TAG_EMBLEM = "FRAGMENT_TAG_EMBLEM";
    public static final String FRAGMENT_TAG_LEGEND_DETAILS = "FRAGMENT_TAG_LEGEND_DETAILS";

    private DestinyCharacterId m_characterId;

    public static Intent getIntent(Context context, DestinyCharacterId characterId) {
        Intent intent = new Intent(context, LegendActivity.class);
        intent.putExtra(EXTRA_CHARACTER_ID, characterId);
        return intent;
    }

    public static void start(Context context, DestinyCharacterId characterId) {
        final Intent intent = getIntent(context, characterId);
        context.startActivity(intent);
    }

    @Override
    protected boolean requiresDatabase() {
        return true;
    }

    @Override
    protected Fragment createContentFragment(Bundle state) {
        Fragment contentFragment;

        if (isTablet()) {
            // Only the tablet fragment is told whether this character belongs to the signed-in
            // player.
            boolean isSignedInUser = BnetApp.loginSession().destinyComponent.isSignedInPlayer(m_characterId);
            contentFragment = LegendFragmentTablet.newInstance(m_characterId, isSignedInUser);
        } else {
            contentFragment = LegendFragment.newInstance(m_characterId);
        }
        return contentFragment;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // extras must be non-null here, and a missing key leaves m_characterId null.
        m_characterId = extras.getParcelable(EXTRA_CHARACTER_ID);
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
    protected void addDataToParentIntent(Intent parentIntent) {
        // m_characterId must be non-null, since toCoreMembershipId is called on it.
        parentIntent.putExtra(ProfileActivity.EXTRA_MEMBERSHIP_ID, m_characterId.toCoreMembershipId());
    }

    @Override
    public RootActionHandler getRootActionHandler(NavigationItem navigationItem) {
        if(navigationItem == NavigationItem.Legend) {
            return new LegendActionHandler(this);
        } else {
            // Any other navigation item raises an exception rather than returning a null handler.
            throw new IllegalArgumentException("Does not implement ActionHandler for: " + navigationItem);
        }
    }
}
