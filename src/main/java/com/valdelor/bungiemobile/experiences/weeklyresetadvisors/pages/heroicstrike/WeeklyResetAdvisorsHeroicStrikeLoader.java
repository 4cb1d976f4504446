/*
 * Turns the strike contract passed in by the fragment into display data on a background load. It
 * resolves the contract against the world database taken from the app's asset manager, then stores
 * the result on the model for updateViews.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.heroicstrike;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsHeroicStrike;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrike;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

/**
 * Loader for the advisors data
 */
class WeeklyResetAdvisorsHeroicStrikeLoader extends TorrinoLoader<WeeklyResetAdvisorsHeroicStrikeFragmentModel> {

    /**
     * The input contract, reused unchanged on every load.
     */
    private final BnetDestinyAdvisorHeroicStrike m_heroicStrike;

    public WeeklyResetAdvisorsHeroicStrikeLoader(final Context context, final BnetDestinyAdvisorHeroicStrike heroicStrike) {
        super(context);

        m_heroicStrike = heroicStrike;
    }

    @Override
    protected boolean onLoadInBackground(final Context context, final WeeklyResetAdvisorsHeroicStrikeFragmentModel model) {
        // The world database is fetched afresh on each load.
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        model.heroicStrike = DataAdvisorsHeroicStrike.newInstance(m_heroicStrike, worldDatabase);

        // Always reports success. If newInstance returns null, updateViews skips rendering.
        return true;
    }

}
