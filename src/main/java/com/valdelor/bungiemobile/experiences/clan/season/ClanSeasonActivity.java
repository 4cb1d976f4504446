/*
 * Opens the clan season screen for one clan id. start puts the id in the intent, parseExtras reads
 * it back into m_clanId, and createContentFragment passes it to a new
 * ClanSeasonProgressionFragment. The screen offers no refresh and needs no login. Navigating up
 * goes to the root screen with the Clans drawer item selected.
 */
package com.valdelor.bungiemobile.experiences.clan.season;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.clan.season.page.ClanSeasonProgressionFragment;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActivity;

public class ClanSeasonActivity extends TorrinoActivity {
    /**
     * The key is prefixed with the class name. Only start and parseExtras use it; the fragments
     * read a separate "CLAN_ID" argument.
     */
    public static final String EXTRA_CLAN_ID = ClanSeasonActivity.class.getName() + ".CLAN_ID";

    public static void start(Context context, String clanId) {
        Intent intent = new Intent(context, ClanSeasonActivity.class);
        intent.putExtra(EXTRA_CLAN_ID, clanId);
        context.startActivity(intent);
    }

    private String m_clanId;

    @Override
    protected void parseExtras(Bundle extras) {
        m_clanId = extras.getString(EXTRA_CLAN_ID);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        // m_clanId has to be set by parseExtras before this runs, because its value goes straight
        // into the fragment arguments.
        return ClanSeasonProgressionFragment.newInstance(m_clanId);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        // With no login, the account list still loads: the fragment's loader just emits nothing
        // when no membership id is stored.
        return false;
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        super.addDataToParentIntent(intent);
        // The base class's data is added first, then the Clans navigation item, so the parent
        // screen opens on that item.
        RootActivity.decorateIntentNavItem(intent, NavigationItem.Clans);
    }
}
