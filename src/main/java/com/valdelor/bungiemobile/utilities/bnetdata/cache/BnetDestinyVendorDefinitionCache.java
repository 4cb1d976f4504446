/*
 * Supplies vendor definitions by numeric id, fetching from the world database on the first request
 * for an id and returning the remembered object afterwards.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.cache;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class BnetDestinyVendorDefinitionCache extends BaseDatabaseCache<Long, BnetDestinyVendorDefinition> {
    public BnetDestinyVendorDefinitionCache(BnetDatabaseWorld worldDatabase) {
        super(worldDatabase);
    }

    @Override
    protected BnetDestinyVendorDefinition onGetFromDatabase(Long key, BnetDatabaseWorld worldDatabase) {
        // Reached only on a miss; the result, even null, is then stored by get.
        return worldDatabase.getBnetDestinyVendorDefinition(key);
    }
}
