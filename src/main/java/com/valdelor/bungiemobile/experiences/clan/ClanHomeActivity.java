/*
 * Hosts the home screen of a single clan. parseExtras resolves the clan id from the groupId query
 * parameter of an ACTION_VIEW intent's data URI, and otherwise from the EXTRA_CLAN_ID entry of the
 * bundle it is given. createContentFragment then wraps that id in a ClanHomeFragment. start and
 * createIntent build the launching intent that carries the same extra.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.bungiemobile.utilities.UriUtilities;

/**
 * Clan activity for the clan associated with the clan id.
 */
public class ClanHomeActivity extends TorrinoActivity {
    /**
     * The key is prefixed with the fully qualified class name, so it cannot clash with extras from
     * other classes.
     */
    private static final String EXTRA_CLAN_ID = ClanHomeActivity.class.getName() + ".CLAN_ID";

    /**
     * Stays null when neither the deep link nor the bundle supplies an id; in that case no content
     * fragment is created.
     */
    private String m_clanId;

    /**
     * Start ClanHomeActivity with the specified clanId
     * @param context Caller's context
     * @param clanId Clan to display in ClanHomeActivity
     */
    public static void start(Context context, String clanId) {
        Intent intent = createIntent(context, clanId);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, String clanId) {
        Intent i = new Intent(context, ClanHomeActivity.class);
        i.putExtra(EXTRA_CLAN_ID, clanId);
        return i;
    }

    //
    // TorrinoActivity
    //

    @Override
    protected void parseExtras(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        if (intent != null) {
            final String intentAction = intent.getAction();
            if (intentAction != null) {
                if (intentAction.equals(Intent.ACTION_VIEW)) {
                    // Only a VIEW intent has its URI read. An intent with any other action, or
                    // none, leaves the id null here.
                    m_clanId = UriUtilities.getParameterCaseInsensitive(intent.getData(), "groupId");
                }
            }
        }

        // Fallback for when the intent is not a deep link or its URI lacks the parameter.
        if (m_clanId == null) {
            m_clanId = savedInstanceState.getString(EXTRA_CLAN_ID);
        }
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        if (m_clanId != null) {
            return ClanHomeFragment.newInstance(m_clanId);
        }
        return null;
    }

    @Override
    protected boolean requiresAuth() {
        // The clan page can be shown without a signed-in user.
        return false;
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        // The base data is added first; the nav-item marker is added on top of it.
        super.addDataToParentIntent(parentIntent);

        // Tell the parent which nav item we are.
        RootActivity.decorateIntentNavItem(parentIntent, NavigationItem.Clans);
    }

    @Override
    protected boolean refreshAvailable() { return false; }
}
