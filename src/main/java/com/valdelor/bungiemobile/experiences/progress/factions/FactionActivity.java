package com.valdelor.bungiemobile.experiences.progress.factions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.core.DestinyCharacterId;

/**
 * Faction activity.
 */
public class FactionActivity extends TorrinoActivity {

    /**
     * The keys carry the class name as a prefix. The fragment's arguments use the plain
     * "FACTION_HASH" and "CHARACTER_ID" keys instead.
     */
    public static final String EXTRA_FACTION_HASH = FactionActivity.class.getName() + ".FACTION_HASH";
    public static final String EXTRA_CHARACTER_ID = FactionActivity.class.getName() + ".CHARACTER_ID";
    private long m_factionHash;
    private DestinyCharacterId m_characterId;

    /**
     * Start the faction activity from an intent.
     * @param factionHash the faction hash id.
     * @param characterId character id
     * @param context a context to create an Intent from.
     * @return the intent that starts this activity.
     */
    public static Intent getStartIntent(long factionHash, DestinyCharacterId characterId, Context context) {
        Intent rVal = new Intent(context, FactionActivity.class);

        rVal.putExtra(EXTRA_FACTION_HASH, factionHash);
        rVal.putExtra(EXTRA_CHARACTER_ID, characterId);

        return rVal;
    }

    @Override
    protected void parseExtras( Bundle extras ) {
        m_factionHash = extras.getLong(EXTRA_FACTION_HASH);
        // getStartIntent stores the character id as a Serializable, so it is read back the same
        // way and cast. A missing faction hash reads as 0.
        m_characterId = (DestinyCharacterId)extras.getSerializable(EXTRA_CHARACTER_ID);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        // The parsed extras are passed on as fragment arguments, under the fragment's own keys.
        return FactionFragment.newInstance(m_factionHash, m_characterId);
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }
}
