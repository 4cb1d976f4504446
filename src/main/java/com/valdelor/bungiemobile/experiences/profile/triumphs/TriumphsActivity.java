/*
 * Screen that hosts a TriumphsFragment for one Destiny membership. start() packs the membership id
 * into the intent and parseExtras reads it back. createContentFragment hands the id to the
 * fragment, and addDataToParentIntent converts it to a core membership id for the ProfileActivity
 * parent.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;

public class TriumphsActivity extends TorrinoActivity {

    /**
     * Prefixed with the class name so this extra key cannot clash with keys other screens put in
     * an intent.
     */
    private static final String EXTRA_DESTINY_MEMBERSHIP_ID = TriumphsActivity.class.getName() + ".DESTINY_MEMBERSHIP_ID";

    public static void start(Context context, @NonNull DestinyMembershipId destinyMembershipId) {
        Intent intent = new Intent(context, TriumphsActivity.class);
        // The cast requires DestinyMembershipId to implement Parcelable; otherwise this line
        // throws ClassCastException.
        intent.putExtra(EXTRA_DESTINY_MEMBERSHIP_ID, (Parcelable) destinyMembershipId);
        context.startActivity(intent);
    }

    private DestinyMembershipId m_destinyMembershipId;

    @Override
    protected boolean refreshAvailable() {
        return true;
    }

    @Override
    protected boolean requiresAuth() {
        // Returning false lets the screen open without a signed-in user.
        return false;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        m_destinyMembershipId = extras.getParcelable(EXTRA_DESTINY_MEMBERSHIP_ID);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return TriumphsFragment.newInstance(m_destinyMembershipId);
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        // The parent ProfileActivity intent gets the same member, converted to a core membership
        // id, under that activity's EXTRA_MEMBERSHIP_ID key.
        parentIntent.putExtra(ProfileActivity.EXTRA_MEMBERSHIP_ID, m_destinyMembershipId.toCoreMembershipId());
    }
}
