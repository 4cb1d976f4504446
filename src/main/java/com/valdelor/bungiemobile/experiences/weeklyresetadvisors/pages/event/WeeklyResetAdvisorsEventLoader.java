/*
 * Builds the special event page's data from the event it was given and the world definition
 * database. On each load, onLoadInBackground creates four definition caches over the world
 * database, passes them with the event to DataSpecialEvent.newInstance, and stores the result in
 * the model's specialEvent for the fragment's updateViews. It returns true on every pass that
 * completes.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.event;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.data.DataSpecialEvent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryBucketDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

class WeeklyResetAdvisorsEventLoader extends TorrinoLoader<WeeklyResetAdvisorsEventFragmentModel> {

    /**
     * Set once at construction, so every reload builds data for the same event.
     */
    private BnetDestinyAdvisorSpecialEvent m_event;

    public WeeklyResetAdvisorsEventLoader(final Context context, BnetDestinyAdvisorSpecialEvent event) {
        super(context);
        m_event = event;
    }

    @Override
    protected boolean onLoadInBackground(final Context context, final WeeklyResetAdvisorsEventFragmentModel mutableModelData) {
        // All four caches below read from this one world database instance.
        final BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;

        // The caches are built anew inside each load, so no cached definitions carry over between
        // loads.
        final BnetDestinyInventoryBucketDefinitionCache inventoryBucketDefinitionCache = new BnetDestinyInventoryBucketDefinitionCache(worldDb);
        final BnetDestinyInventoryItemDefinitionCache inventoryItemDefinitionCache = new BnetDestinyInventoryItemDefinitionCache(worldDb);
        final BnetDestinyStatDefinitionCache statDefinitionCache = new BnetDestinyStatDefinitionCache(worldDb);
        final BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache = new BnetDestinyObjectiveDefinitionCache(worldDb);

        final DataSpecialEvent specialEvent = DataSpecialEvent.newInstance(m_event,
                worldDb,
                inventoryBucketDefinitionCache,
                inventoryItemDefinitionCache,
                statDefinitionCache,
                objectiveDefinitionCache
        );

        // The fragment later reads this value as model.specialEvent in updateViews.
        mutableModelData.specialEvent = specialEvent;

        return true;
    }
}
