/*
 * Turns the nightfall contract passed in by the fragment into display data on a background load.
 * It resolves the contract against the world database taken from the app's asset manager, then
 * stores the result on the model for updateViews.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.nightfall;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsNightfall;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfall;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

/**
 * Loader for the advisors data
 */
class WeeklyResetAdvisorsNightfallLoader extends TorrinoLoader<WeeklyResetAdvisorsNightfallFragmentModel> {

    /**
     * The input contract, reused unchanged on every load.
     */
    private final BnetDestinyAdvisorNightfall m_nightfall;

    public WeeklyResetAdvisorsNightfallLoader(final Context context, final BnetDestinyAdvisorNightfall nightfall) {
        super(context);

        m_nightfall = nightfall;
    }

    @Override
    protected boolean onLoadInBackground(final Context context, final WeeklyResetAdvisorsNightfallFragmentModel model) {
        // The world database is fetched afresh on each load.
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        model.nightfall = DataAdvisorsNightfall.newInstance(m_nightfall, worldDatabase);

        // Always reports success. If newInstance returns null, updateViews skips rendering.
        return true;
    }

}
