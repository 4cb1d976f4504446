/*
 * Hosts the rewards list screen. getIntent packs a reward list into an Intent extra under
 * EXTRA_REWARDS. createContentFragment builds a RecordBookRewardsFragment from a list found under
 * that same key in the saved-state Bundle. The screen needs no sign-in and offers no refresh, and
 * parseExtras leaves the extras untouched.
 */
package com.valdelor.bungiemobile.experiences.books.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.books.progress.model.ProgressionRewardModel;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordBookRewardsActivity extends TorrinoActivity {
    public static final String CLASS_PACKAGE = RecordBookRewardsActivity.class.getPackage().toString();
    /**
     * The key is the package's toString text plus ".REWARDS", and the same key is used both for
     * the Intent extra and for the saved-state lookup.
     */
    public static final String EXTRA_REWARDS = CLASS_PACKAGE + ".REWARDS";

    public static Intent getIntent(Context context, ArrayList<ProgressionRewardModel> rewardModels) {
        Intent i = new Intent(context, RecordBookRewardsActivity.class);
        i.putExtra(EXTRA_REWARDS, rewardModels);
        return i;
    }

    @Override
    protected void parseExtras(Bundle extras) { ; }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        Fragment ret = null;
        ArrayList<ProgressionRewardModel> rewardModels = null;
        // Only the saved-state Bundle is consulted. With null state, or a missing or non-list
        // value, rewardModels stays null and the method returns a null fragment.
        if (savedInstanceState != null) {
            Serializable obj = savedInstanceState.getSerializable(EXTRA_REWARDS);
            // Only the list type is tested, not its element type, so the cast that follows is
            // unchecked.
            if (obj != null && obj instanceof ArrayList) {
                rewardModels = (ArrayList<ProgressionRewardModel>) obj;
            }
        }
        if (rewardModels != null) {
            ret = RecordBookRewardsFragment.newInstance(rewardModels);
        }
        return ret;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }
}
