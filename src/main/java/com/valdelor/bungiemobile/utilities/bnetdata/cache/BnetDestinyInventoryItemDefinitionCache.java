/*
 * Supplies inventory item definitions by numeric id, reading the world database on the first
 * request for an id and serving later requests from the inherited map.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.cache;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class BnetDestinyInventoryItemDefinitionCache extends BaseDatabaseCache<Long, BnetDestinyInventoryItemDefinition> {
    public BnetDestinyInventoryItemDefinitionCache(BnetDatabaseWorld worldDatabase) {
        super(worldDatabase);
    }

    @Override
    protected BnetDestinyInventoryItemDefinition onGetFromDatabase(Long key, BnetDatabaseWorld worldDatabase) {
        // Runs only when the base map holds no non-null entry for the key.
        return worldDatabase.getBnetDestinyInventoryItemDefinition(key);
    }
}
