/*
 * Supplies activity definitions by numeric id, reading each from the world database the first time
 * it is requested and serving later requests from the inherited map.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.cache;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class BnetDestinyActivityDefinitionCache extends BaseDatabaseCache<Long, BnetDestinyActivityDefinition> {
    public BnetDestinyActivityDefinitionCache(BnetDatabaseWorld worldDatabase) {
        super(worldDatabase);
    }

    @Override
    protected BnetDestinyActivityDefinition onGetFromDatabase(Long key, BnetDatabaseWorld worldDatabase) {
        // Runs only when the base map holds no non-null entry for the key.
        return worldDatabase.getBnetDestinyActivityDefinition(key);
    }
}
