/*
 * Turns the raw arena passed in by the fragment into DataAdvisorsArena off the main thread, using
 * the app's world database. It writes the result into the model that the fragment later reads.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.arena;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

class WeeklyResetAdvisorsArenaLoader extends TorrinoLoader<WeeklyResetAdvisorsArenaFragmentModel> {

    /**
     * The arena captured at construction and used on every load.
     */
    private final BnetDestinyAdvisorArena m_arena;


    public WeeklyResetAdvisorsArenaLoader(Context context, BnetDestinyAdvisorArena arena) {
        super(context);

        m_arena = arena;
    }

    @Override
    protected boolean onLoadInBackground(Context context, WeeklyResetAdvisorsArenaFragmentModel wrappedModel) {
        // The database comes from the app-wide asset manager and is fetched on each load instead
        // of being stored.
        BnetDatabaseWorld worldDatabase  = BnetApp.assetManager().worldDatabase;

        wrappedModel.arena = DataAdvisorsArena.newInstance(m_arena, worldDatabase);

        // Returns true whatever newInstance produced. The fragment handles a null arena by
        // skipping its update.
        return true;
    }
}
