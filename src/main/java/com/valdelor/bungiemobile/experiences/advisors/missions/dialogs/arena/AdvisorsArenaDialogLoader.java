/*
 * Background loader that turns the arena passed to its constructor into display data. It reads the
 * world database from the app's asset manager, builds a DataAdvisorsArena from the two, and stores
 * it in the model for the dialog's updateViews.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class AdvisorsArenaDialogLoader extends TorrinoLoader<AdvisorsArenaDialogModel> {
    private final BnetDestinyAdvisorArena m_arena;
    private DataAdvisorsArena m_dataArena;

    public AdvisorsArenaDialogLoader(Context context, BnetDestinyAdvisorArena arena) {
        super(context);
        m_arena = arena;
    }

    /**
     * This always reports success. Any failure inside DataAdvisorsArena.newInstance is not caught
     * here.
     */
    @Override
    protected boolean onLoadInBackground(Context context, AdvisorsArenaDialogModel model) {

        BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;
        model.dataArena = DataAdvisorsArena.newInstance(m_arena, world);

        return true;
    }
}
