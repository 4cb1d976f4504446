/*
 * Memoizes definition lookups from the world database, with one map per kind. Activities, activity
 * types and destinations are keyed by Long hash, and historical stats by String id. Each getter
 * checks its map, queries the world database only on a miss, and stores the answer.
 * ActivityHistoryProcessorTask holds one instance and reuses it across all activities in a run.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.misc;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;

import java.util.HashMap;
import java.util.Map;

public class DestinyActivityHistoryCache {
    private static final String TAG = DestinyActivityHistoryCache.class.getSimpleName();

    /**
     * These maps are public, so other code can read or fill them directly. An entry placed here is
     * returned without touching the database.
     */
    public Map<Long, BnetDestinyActivityDefinition> m_activityDefinition = new HashMap<>();
    public Map<Long, BnetDestinyActivityTypeDefinition> m_activityTypeDefinition = new HashMap<>();
    public Map<Long, BnetDestinyDestinationDefinition> m_destinationDefinition = new HashMap<>();
    public Map<String, BnetDestinyHistoricalStatsDefinition> m_statDefinitions = new HashMap<>();

    public BnetDestinyActivityDefinition getActivityDef(Long hash){
        BnetDestinyActivityDefinition def;
        // The containsKey test, rather than a null check, means a null answer is stored too, so a
        // hash with no definition is queried once and not on every call.
        if(m_activityDefinition.containsKey(hash)){
            def = m_activityDefinition.get(hash);
        }
        else
        {
            def = BnetApp.assetManager().worldDatabase.getBnetDestinyActivityDefinition(hash);
            m_activityDefinition.put(hash, def);
        }

        return def;
    }

    public BnetDestinyActivityTypeDefinition getActivityTypeDef(Long hash){
        BnetDestinyActivityTypeDefinition def;
        if(m_activityTypeDefinition.containsKey(hash)){
            def = m_activityTypeDefinition.get(hash);
        }
        else
        {
            def = BnetApp.assetManager().worldDatabase.getBnetDestinyActivityTypeDefinition(hash);
            m_activityTypeDefinition.put(hash, def);
        }

        return def;
    }

    public BnetDestinyDestinationDefinition getDestinationDef(Long hash){
        BnetDestinyDestinationDefinition def;
        if(m_destinationDefinition.containsKey(hash)){
            def = m_destinationDefinition.get(hash);
        }
        else
        {
            def = BnetApp.assetManager().worldDatabase.getBnetDestinyDestinationDefinition(hash);
            m_destinationDefinition.put(hash, def);
        }

        return def;
    }

    /**
     * Follows the same pattern as the other getters, but is keyed by the stat id string rather
     * than a numeric hash.
     */
    public BnetDestinyHistoricalStatsDefinition getStatDef(String hash){
        BnetDestinyHistoricalStatsDefinition def;
        if(m_statDefinitions.containsKey(hash)){
            def = m_statDefinitions.get(hash);
        }
        else
        {
            def = BnetApp.assetManager().worldDatabase.getBnetDestinyHistoricalStatsDefinition(hash);
            m_statDefinitions.put(hash, def);
        }

        return def;
    }
}
