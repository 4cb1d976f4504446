/*
 * Builds and opens a detail screen for one Destiny advisor activity. Callers create the launch
 * Intent with getIntent, which stores the activity, the character id and the advisor data as
 * extras under three package-prefixed keys. When the screen is built, createContentFragment reads
 * the same keys back, type-checks each value and passes them to AdvisorActivityDetailFragment.
 * Only the advisor activity is required; without it no fragment is created.
 */
package com.valdelor.bungiemobile.experiences.activities.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyAdvisorDataV2;

import java.io.Serializable;

/** Displays detailed information about an advisor activity */
public class AdvisorActivityDetailActivity extends TorrinoActivity {
    /**
     * Prefix shared by the three extra keys below, each of which adds its own suffix to the
     * package's string form.
     */
    public static final String CLASS_PACKAGE                    = AdvisorActivityDetailActivity.class.getPackage().toString();
    public static final String EXTRA_ADVISOR_ACTIVITY           = CLASS_PACKAGE + ".ADVISOR_ACTIVITY";
    public static final String EXTRA_DESTINY_CHARACTER_ID       = CLASS_PACKAGE + ".DESTINY_CHARACTER_ID";
    public static final String EXTRA_ADVISOR_DATA               = CLASS_PACKAGE + ".ADVISOR_DATA";

    /** Get an Intent to start this activity */
    public static Intent getIntent(final Context context, final BnetDestinyAdvisorActivity advisorActivity, final DestinyCharacterId destinyCharacterId, final BnetDestinyAdvisorDataV2 advisorData) {
        final Intent intent = new Intent(context, AdvisorActivityDetailActivity.class);
        intent.putExtra(AdvisorActivityDetailActivity.EXTRA_ADVISOR_ACTIVITY, advisorActivity);
        intent.putExtra(AdvisorActivityDetailActivity.EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
        intent.putExtra(AdvisorActivityDetailActivity.EXTRA_ADVISOR_DATA, advisorData);
        return intent;
    }

    /**
     * Left empty because every extra is read in createContentFragment instead.
     */
    @Override
    protected void parseExtras(Bundle extras) { }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        // Extract the needed arguments from the extras passed into the activity
        BnetDestinyAdvisorActivity advisorActivity = null;
        DestinyCharacterId destinyCharacterId = null;
        BnetDestinyAdvisorDataV2 advisorData = null;

        // With no extras bundle all three values stay null, which yields a null fragment below.
        if (extras != null) {
            // Retrieve the advisor activity
            final Serializable advisorActivityObject = extras.getSerializable(AdvisorActivityDetailActivity.EXTRA_ADVISOR_ACTIVITY);
            // A value of the wrong type is ignored just like a missing one, leaving the local
            // null.
            if (advisorActivityObject != null && advisorActivityObject instanceof BnetDestinyAdvisorActivity) {
                advisorActivity = (BnetDestinyAdvisorActivity) advisorActivityObject;
            }

            // Retrieve the character Id (stays null if none was passed)
            final Parcelable destinyCharacterIdObject = extras.getParcelable(AdvisorActivityDetailActivity.EXTRA_DESTINY_CHARACTER_ID);
            if (destinyCharacterIdObject != null && destinyCharacterIdObject instanceof DestinyCharacterId) {
                destinyCharacterId = (DestinyCharacterId) destinyCharacterIdObject;
            }

            // Retrieve the advisor data
            final Serializable advisorDataObject = extras.getSerializable(AdvisorActivityDetailActivity.EXTRA_ADVISOR_DATA);
            if (advisorDataObject != null && advisorDataObject instanceof BnetDestinyAdvisorDataV2) {
                advisorData = (BnetDestinyAdvisorDataV2) advisorDataObject;
            }
        }

        // Create the actual fragment
        Fragment fragment = null;

        // The character id and advisor data are optional and are passed on even when null. With no
        // valid advisor activity this method returns null.
        if (advisorActivity != null) {
            fragment = AdvisorActivityDetailFragment.newInstance(advisorActivity, destinyCharacterId, advisorData);
        }

        return fragment;
    }
}
