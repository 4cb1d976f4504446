/*
 * Hosts the clan invite screen in an activity that requires sign-in. start packs the clan id into
 * the launching intent, parseExtras reads it back into m_clanId, and createContentFragment hands
 * it to the invite fragment, so parseExtras must run first. Up navigation returns to the root
 * screen with the Clans item selected, and refresh is turned off.
 */
package com.valdelor.bungiemobile.experiences.clan.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActivity;

/**
 * Hosts the screen for inviting a player to the given clan.
 */
public class ClanInvitePlayerActivity extends TorrinoActivity {
    /**
     * The key is prefixed with the class name so it cannot collide with other extras in the same
     * intent.
     */
    private static final String EXTRA_CLAN_ID = ClanInvitePlayerActivity.class.getName() + ".CLAN_ID";

    private String m_clanId;

    public static void start(Context context, String clanId) {
        final Intent intent = new Intent(context, ClanInvitePlayerActivity.class);
        intent.putExtra(EXTRA_CLAN_ID, clanId);
        context.startActivity(intent);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // This is null if the launching intent carried no clan id, and that null is passed on to
        // the fragment unchanged.
        m_clanId = extras.getString(EXTRA_CLAN_ID);
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        return ClanInvitePlayerFragment.newInstance(m_clanId);
    }

    @Override
    protected void addDataToParentIntent(Intent parentActivityIntent) {
        super.addDataToParentIntent(parentActivityIntent);
        RootActivity.decorateIntentNavItem(parentActivityIntent, NavigationItem.Clans);
    }
    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }
}
