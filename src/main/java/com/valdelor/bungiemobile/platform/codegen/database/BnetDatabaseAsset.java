/*
 * Looks up gear asset definitions by hash in the DestinyGearAssetsDefinition table. When the query
 * gives null, a placeholder with empty gear and content lists is returned instead.
 */
package com.valdelor.bungiemobile.platform.codegen.database;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGearAssetsDefinition;
import com.valdelor.bungiemobile.platform.database.BnetDatabase;

import java.util.ArrayList;

public class BnetDatabaseAsset extends BnetDatabase {
    /**
     * Built once per instance and returned for every missing hash, so all misses share one object;
     * changing its lists affects later misses.
     */
    private BnetDestinyGearAssetsDefinition m_nullBnetDestinyGearAssetsDefinition = new BnetDestinyGearAssetsDefinition();

    public BnetDatabaseAsset(String defaultNullString) {
        super();
        m_nullBnetDestinyGearAssetsDefinition.gear = new ArrayList<>();
        m_nullBnetDestinyGearAssetsDefinition.content = new ArrayList<>();
    }

    public BnetDestinyGearAssetsDefinition getBnetDestinyGearAssetsDefinition(Long hash) {
        BnetDestinyGearAssetsDefinition queryResults = queryWithLong(hash, "DestinyGearAssetsDefinition", BnetDestinyGearAssetsDefinition.DESERIALIZER);


        if (queryResults == null) {
            queryResults = m_nullBnetDestinyGearAssetsDefinition;
        }

        return queryResults;
    }
}
