/*
 * Opens the equipment screen for one character. start packs the character id and a current-user
 * flag into the intent, parseExtras reads them back into fields, and createContentFragment passes
 * both to the pager fragment. The id is also forwarded to the parent Legend screen when navigating
 * up.
 */
package com.valdelor.bungiemobile.experiences.equipment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoSocialBarActivity;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;

public class EquipmentActivity extends TorrinoSocialBarActivity {
    /**
     * Both keys are this class's package plus a suffix; start and parseExtras share these
     * constants, so the keys written and read always match.
     */
    public static final String EXTRA_CHARACTER_ID = EquipmentActivity.class.getPackage() + ".CHARACTER_ID";
    public static final String EXTRA_IS_CURRENT_USER = EquipmentActivity.class.getPackage() + ".IS_CURRENT_USER";

    private boolean m_isCurrentUser;
    private DestinyCharacterId m_characterId;

    public static void start(Context context, DestinyCharacterId characterId, boolean isCurrentUser) {
        Intent i = new Intent(context, EquipmentActivity.class);
        i.putExtra(EXTRA_CHARACTER_ID, characterId);
        i.putExtra(EXTRA_IS_CURRENT_USER, isCurrentUser);

        context.startActivity(i);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // A missing flag reads as false and a missing id reads as null.
        m_isCurrentUser = extras.getBoolean(EXTRA_IS_CURRENT_USER);
        m_characterId = extras.getParcelable(EXTRA_CHARACTER_ID);
    }

    @Override protected void onNetworkConnected() { }
    @Override protected void onNetworkDisconnected() { }
    @Override public boolean requiresAuth() {
        return false;
    }
    @Override
    public boolean refreshAvailable() { return false; }

    @Override
    protected Fragment createContentFragment(Bundle intentExtras) {
        // Reads the fields set by parseExtras rather than intentExtras, so parseExtras must run
        // first or the pager gets a null id and a false flag.
        return EquipmentPagerFragment.newInstance(m_characterId, m_isCurrentUser);
    }

    @Override
    protected void addDataToParentIntent(Intent upIntent) {
        // Stored under LegendActivity's own key so the parent screen opens on the same character.
        upIntent.putExtra(LegendActivity.EXTRA_CHARACTER_ID, m_characterId);
    }
}
