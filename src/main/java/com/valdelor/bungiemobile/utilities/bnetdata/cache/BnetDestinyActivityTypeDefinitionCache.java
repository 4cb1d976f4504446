/*
 * Supplies activity type definitions by numeric id, loading each from the world database once and
 * answering repeat requests for that id from the inherited cache map.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.cache;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class BnetDestinyActivityTypeDefinitionCache extends BaseDatabaseCache<Long, BnetDestinyActivityTypeDefinition> {
    public BnetDestinyActivityTypeDefinitionCache(BnetDatabaseWorld worldDatabase) {
        super(worldDatabase);
    }

    @Override
    protected BnetDestinyActivityTypeDefinition onGetFromDatabase(Long key, BnetDatabaseWorld worldDatabase) {
        // Reached only on a miss; the result, even null, is then stored by get.
        return worldDatabase.getBnetDestinyActivityTypeDefinition(key);
    }
}
