/*
 * Supplies historical stats definitions keyed by a string rather than a number, loading each from
 * the world database once and reusing it on later requests for the same string.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.cache;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class BnetDestinyHistoricalStatsDefinitionCache extends BaseDatabaseCache<String, BnetDestinyHistoricalStatsDefinition> {
    public BnetDestinyHistoricalStatsDefinitionCache(BnetDatabaseWorld worldDatabase) {
        super(worldDatabase);
    }

    @Override
    protected BnetDestinyHistoricalStatsDefinition onGetFromDatabase(String key, BnetDatabaseWorld worldDatabase) {
        // Runs only when the base map holds no non-null entry for the string.
        return worldDatabase.getBnetDestinyHistoricalStatsDefinition(key);
    }
}
