/*
 * Turns the heroic strike advisor contract into display data. The contract is kept from the
 * constructor and, on each background load, passed with the app's world database to
 * DataAdvisorsHeroicStrike.newInstance.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.heroicstrike;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsHeroicStrike;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrike;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

class WeeklyResetAdvisorsHeroicStrikeLoader extends TorrinoLoader<WeeklyResetAdvisorsHeroicStrikeFragmentModel> {

    public WeeklyResetAdvisorsHeroicStrikeLoader(final Context context, final BnetDestinyAdvisorHeroicStrike heroicStrike) {
        super(context);

        m_heroicStrike = heroicStrike;
    }

    private final BnetDestinyAdvisorHeroicStrike m_heroicStrike;

    @Override
    protected boolean onLoadInBackground(final Context context, final WeeklyResetAdvisorsHeroicStrikeFragmentModel model) {
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        // The result replaces model.heroicStrike, which the fragment checks for null before it
        // populates its view.
        model.heroicStrike = DataAdvisorsHeroicStrike.newInstance(m_heroicStrike, worldDatabase);
        // Returns true on every call; this method has no failure path.
        return true;
    }
}
