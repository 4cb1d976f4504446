/*
 * Builds the display data for one special event advisor in the background. The event comes in
 * through the constructor and is kept in m_event. onLoadInBackground reads the world database from
 * the app's asset manager and creates four definition caches over it. It then hands the event, the
 * database and the caches to DataSpecialEvent.newInstance and stores the result in the model's
 * specialEvent field.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.event;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.misc.weeklyresetadvisors.data.DataSpecialEvent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryBucketDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

class WeeklyResetAdvisorsEventLoader extends TorrinoLoader<WeeklyResetAdvisorsEventFragmentModel> {
    public WeeklyResetAdvisorsEventLoader(final Context context, final BnetDestinyAdvisorSpecialEvent event) {
        super(context);

        m_event = event;
    }

    private BnetDestinyAdvisorSpecialEvent m_event;

    @Override
    protected boolean onLoadInBackground(final Context context, final WeeklyResetAdvisorsEventFragmentModel model) {
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // Each load makes its own set of caches as local variables, and none of them is kept on
        // the loader between loads.
        final BnetDestinyInventoryBucketDefinitionCache bucketDefCache = new BnetDestinyInventoryBucketDefinitionCache(worldDatabase);
        final BnetDestinyInventoryItemDefinitionCache itemDefCache = new BnetDestinyInventoryItemDefinitionCache(worldDatabase);
        final BnetDestinyStatDefinitionCache statDefCache = new BnetDestinyStatDefinitionCache(worldDatabase);
        final BnetDestinyObjectiveDefinitionCache objectiveDefCache = new BnetDestinyObjectiveDefinitionCache(worldDatabase);

        model.specialEvent = DataSpecialEvent.newInstance(m_event, worldDatabase, bucketDefCache, itemDefCache, statDefCache, objectiveDefCache);
        // No path here returns false; success is reported once specialEvent has been assigned.
        return true;
    }
}
