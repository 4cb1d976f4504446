/*
 * Screen that shows one Grimoire card for a given member. startActivity puts the card id and
 * membership id into extras, parseExtras reads them back, and createContentFragment passes both to
 * GrimoireCardFragment. Going up reopens the Grimoire screen for the same member.
 */
package com.valdelor.bungiemobile.experiences.grimoire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.grimoire.fragments.GrimoireCardFragment;

public class GrimoireCardActivity extends TorrinoActivity {

    private int m_cardId;
    private DestinyMembershipId m_membershipId;

    // Intent Extra Constants
    public static final String EXTRA_CARD_ID = GrimoireCardActivity.class.getPackage() + ".CARD_ID";
    public static final String EXTRA_MEMBERSHIP_ID = GrimoireCardActivity.class.getPackage() + ".MEMBERSHIP_ID";

    /**
     * Start a new GrimoireCardActivity instance
     */
    public static void startActivity(Context context, int cardId, DestinyMembershipId membershipId) {
        Intent intent = new Intent(context, GrimoireCardActivity.class);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_MEMBERSHIP_ID, membershipId);
        context.startActivity(intent);
    }

    @Override
    protected void parseExtras(Bundle args) {
        // getInt returns 0 if the card id extra is absent.
        m_cardId = args.getInt(EXTRA_CARD_ID);
        m_membershipId = args.getParcelable(EXTRA_MEMBERSHIP_ID);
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
        return GrimoireCardFragment.newInstance(m_cardId, m_membershipId);
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        // Uses GrimoireActivity's own extra key so that screen's parseExtras finds the membership
        // id.
        intent.putExtra(GrimoireActivity.EXTRA_DESTINY_MEMBERSHIP_ID, m_membershipId);
    }
}
