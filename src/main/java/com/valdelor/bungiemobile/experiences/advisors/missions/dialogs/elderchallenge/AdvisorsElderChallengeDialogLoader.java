/*
 * Builds the elder challenge dialog's model on the background load. It combines the challenge
 * given at construction with the app's world definitions database into a
 * DataAdvisorsElderChallenge and stores the result on the model. It returns true no matter what
 * newInstance produced.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallenge;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorElderChallenge;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class AdvisorsElderChallengeDialogLoader extends TorrinoLoader<AdvisorsElderChallengeDialogModel> {

    /**
     * Set once in the constructor and read during the background load.
     */
    private final BnetDestinyAdvisorElderChallenge m_elderChallenge;

    public AdvisorsElderChallengeDialogLoader(@NonNull final Context context, @NonNull final BnetDestinyAdvisorElderChallenge elderChallenge) {
        super(context);

        m_elderChallenge = elderChallenge;
    }

    @Override
    protected boolean onLoadInBackground (@NonNull final Context context, @NonNull final AdvisorsElderChallengeDialogModel data) {
        final BnetDatabaseWorld definitions = BnetApp.assetManager().worldDatabase;

        // Whatever newInstance returns is stored, even null. The dialog's updateViews skips
        // filling its views when this field is null.
        data.dataElderChallenge = DataAdvisorsElderChallenge.newInstance(m_elderChallenge, definitions);

        return true;
    }
}
