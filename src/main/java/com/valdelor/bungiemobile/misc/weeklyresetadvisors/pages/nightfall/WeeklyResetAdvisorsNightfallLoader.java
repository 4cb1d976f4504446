/*
 * Turns the nightfall advisor contract into display data. The contract is kept from the
 * constructor and, on each background load, passed with the app's world database to
 * DataAdvisorsNightfall.newInstance.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.nightfall;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsNightfall;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfall;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

class WeeklyResetAdvisorsNightfallLoader extends TorrinoLoader<WeeklyResetAdvisorsNightfallFragmentModel> {

    public WeeklyResetAdvisorsNightfallLoader(final Context context, final BnetDestinyAdvisorNightfall nightfall) {
        super(context);

        m_nightfall = nightfall;
    }

    private final BnetDestinyAdvisorNightfall m_nightfall;

    @Override
    protected boolean onLoadInBackground(final Context context, final WeeklyResetAdvisorsNightfallFragmentModel model) {
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        // The result replaces model.nightfall, which the fragment checks for null before it
        // populates its view.
        model.nightfall = DataAdvisorsNightfall.newInstance(m_nightfall, worldDatabase);
        // Returns true on every call; this method has no failure path.
        return true;
    }
}
