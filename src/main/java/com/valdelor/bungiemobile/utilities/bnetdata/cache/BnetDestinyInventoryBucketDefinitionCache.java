/*
 * Supplies inventory bucket definitions by numeric id, reading the world database on the first
 * request for an id and serving later requests from the inherited map.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.cache;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class BnetDestinyInventoryBucketDefinitionCache extends BaseDatabaseCache<Long, BnetDestinyInventoryBucketDefinition> {
    public BnetDestinyInventoryBucketDefinitionCache(BnetDatabaseWorld worldDatabase) {
        super(worldDatabase);
    }

    @Override
    protected BnetDestinyInventoryBucketDefinition onGetFromDatabase(Long key, BnetDatabaseWorld worldDatabase) {
        // Runs only when the base map holds no non-null entry for the key.
        return worldDatabase.getBnetDestinyInventoryBucketDefinition(key);
    }
}
