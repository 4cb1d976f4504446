/*
 * Supplies destination definitions by numeric id, fetching from the world database on the first
 * request for an id and returning the remembered object afterwards.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.cache;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class BnetDestinyDestinationDefinitionCache extends BaseDatabaseCache<Long, BnetDestinyDestinationDefinition> {
    public BnetDestinyDestinationDefinitionCache(BnetDatabaseWorld worldDatabase) {
        super(worldDatabase);
    }

    @Override
    protected BnetDestinyDestinationDefinition onGetFromDatabase(Long key, BnetDatabaseWorld worldDatabase) {
        // Reached only on a miss; the result, even null, is then stored by get.
        return worldDatabase.getBnetDestinyDestinationDefinition(key);
    }
}
