/*
 * Converts the fragment's arena into display data in onLoadInBackground, using the app's world
 * database for definitions. It stores the result on the model, which the fragment reads in
 * updateViews.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.arena;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

class WeeklyResetAdvisorsArenaLoader extends TorrinoLoader<WeeklyResetAdvisorsArenaFragmentModel> {

    private final BnetDestinyAdvisorArena m_arena;

    public WeeklyResetAdvisorsArenaLoader(Context context, BnetDestinyAdvisorArena arena) {
        super(context);
        m_arena = arena;
    }

    @Override
    protected boolean onLoadInBackground(Context context, WeeklyResetAdvisorsArenaFragmentModel model) {
        BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;
        model.arena = DataAdvisorsArena.newInstance(m_arena, world);
        // Reports success whatever the conversion produced; the fragment still checks model.arena
        // for null before using it.
        return true;
    }

}
