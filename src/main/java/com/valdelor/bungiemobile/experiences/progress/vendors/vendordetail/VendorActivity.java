/*
 * Hosts a vendor detail screen. Callers build the launch intent with getStartIntent, and
 * parseExtras reads the same keys back into fields. createContentFragment then hands those fields
 * to the vendor fragment, so parsing has to happen before the fragment is created. The activity
 * reports that refresh is unavailable and that authentication is required.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.core.DestinyCharacterId;

public class VendorActivity extends TorrinoActivity {
    /**
     * Keys are prefixed with the class name so they don't collide with extras that other classes
     * put in the same intent.
     */
    public static final String EXTRA_VENDOR_HASH = VendorActivity.class.getName() + ".VENDOR_HASH";
    public static final String EXTRA_FACTION_HASH = VendorActivity.class.getName() + ".FACTION_HASH";
    public static final String EXTRA_HAS_PROGRESSION = VendorActivity.class.getName() + ".HAS_PROGRESSION";
    public static final String EXTRA_HAS_REWARD = VendorActivity.class.getName() + ".HAS_REWARD";
    public static final String EXTRA_CHARACTER_ID = VendorActivity.class.getName() + ".CHARACTER_ID";

    private long m_vendorHash;
    private Long m_factionHash;
    private boolean m_hasProgression;
    private boolean m_hasRewardVendor;
    private DestinyCharacterId m_characterId;

    public static Intent getStartIntent(long vendorHash, Long factionHash, boolean hasProgression, boolean hasRewardVendor, DestinyCharacterId characterId, Context context) {
        Intent intent = new Intent(context, VendorActivity.class);

        intent.putExtra(EXTRA_VENDOR_HASH, vendorHash);
        // A boxed Long goes through the Serializable overload, so a null faction hash can be
        // stored and read back as null.
        intent.putExtra(EXTRA_FACTION_HASH, factionHash);
        intent.putExtra(EXTRA_HAS_PROGRESSION, hasProgression);
        intent.putExtra(EXTRA_HAS_REWARD, hasRewardVendor);
        intent.putExtra(EXTRA_CHARACTER_ID, characterId);

        return intent;
    }

    @Override protected void parseExtras(Bundle extras) {
        // getLong and getBoolean fall back to 0 and false when a key is missing.
        m_vendorHash = extras.getLong(EXTRA_VENDOR_HASH);
        // The faction hash is stored as a boxed Long, so a missing or null value arrives here as
        // null.
        m_factionHash = (Long)extras.getSerializable(EXTRA_FACTION_HASH);
        m_hasProgression = extras.getBoolean(EXTRA_HAS_PROGRESSION);
        m_hasRewardVendor = extras.getBoolean(EXTRA_HAS_REWARD);
        m_characterId = (DestinyCharacterId)extras.getSerializable(EXTRA_CHARACTER_ID);
    }

    @Override protected boolean refreshAvailable() { return false; }

    @Override protected boolean requiresAuth() { return true; }

    /**
     * The bundle argument is ignored; the fragment is built only from the fields that parseExtras
     * set.
     */
    @Override protected Fragment createContentFragment(Bundle bundle) {
        return VendorFragment.Companion.newInstance(
                m_vendorHash,
                m_factionHash,
                m_hasProgression,
                m_hasRewardVendor,
                m_characterId
        );
    }

}
