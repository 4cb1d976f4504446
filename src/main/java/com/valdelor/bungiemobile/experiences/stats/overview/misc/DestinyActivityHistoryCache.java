/*
 * Memoizes lookups of four kinds of definitions from the world database reached through
 * BnetApp.assetManager(), keeping one HashMap per kind. Each getter checks its map first and
 * queries the database only on a miss, storing whatever comes back under the requested key. A null
 * result is stored too, so a repeated key never reaches the database again for the life of this
 * instance. The maps are public, so callers can also read or replace entries directly.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.misc;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * This class allows for the caching of various activity history data.
 * It avoids having to look up in the db every time for each container
 */
public class DestinyActivityHistoryCache {
    private final static String TAG = DestinyActivityHistoryCache.class.getSimpleName();

    // Activity definitions
    public Map<Long, BnetDestinyActivityDefinition> m_activityDefinition;

    // Activity Type Definitions
    public Map<Long, BnetDestinyActivityTypeDefinition> m_activityTypeDefinition;

    // Destination Definitions
    public Map<Long, BnetDestinyDestinationDefinition> m_destinationDefinition;

    // Stat Definition, the hash is a string
    public Map<String, BnetDestinyHistoricalStatsDefinition> m_statDefinitions;

    /**
     * All four maps start empty, so each new cache instance begins with no stored definitions and
     * fills up only as the getters are called.
     */
    public DestinyActivityHistoryCache() {
        m_activityDefinition        = new HashMap<>();
        m_activityTypeDefinition    = new HashMap<>();
        m_destinationDefinition     = new HashMap<>();
        m_statDefinitions           = new HashMap<>();
    }

    //
    // Definition getters
    //

    public BnetDestinyActivityDefinition getActivityDef(Long referenceId) {
        BnetDestinyActivityDefinition activityDefinition;
        // containsKey is used instead of a null check on get, so a key whose lookup returned null
        // counts as cached and is not queried again.
        if (m_activityDefinition.containsKey(referenceId)) {
            activityDefinition = m_activityDefinition.get(referenceId);
        } else {
            // On a miss the result is stored even if it is null; for example, two calls with the
            // same unknown id give one database query and two null returns.
            activityDefinition = BnetApp.assetManager().worldDatabase.getBnetDestinyActivityDefinition(referenceId);
            m_activityDefinition.put(referenceId, activityDefinition);
        }
        return activityDefinition;
    }

    public BnetDestinyActivityTypeDefinition getActivityTypeDef(Long referenceId) {
        BnetDestinyActivityTypeDefinition activityTypeDef;
        if (m_activityTypeDefinition.containsKey(referenceId)) {
            activityTypeDef = m_activityTypeDefinition.get(referenceId);
        } else {
            activityTypeDef = BnetApp.assetManager().worldDatabase.getBnetDestinyActivityTypeDefinition(referenceId);
            m_activityTypeDefinition.put(referenceId, activityTypeDef);
        }
        return activityTypeDef;
    }

    public BnetDestinyDestinationDefinition getDestinationDef(Long referenceId) {
        BnetDestinyDestinationDefinition destinyDestinationDef;
        if (m_destinationDefinition.containsKey(referenceId)) {
            destinyDestinationDef = m_destinationDefinition.get(referenceId);
        } else {
            destinyDestinationDef = BnetApp.assetManager().worldDatabase.getBnetDestinyDestinationDefinition(referenceId);
            m_destinationDefinition.put(referenceId, destinyDestinationDef);
        }
        return destinyDestinationDef;
    }

    /**
     * Stat definitions are keyed by the String stat hash, while the other three maps use Long ids;
     * otherwise it follows the same check, load and store steps.
     */
    public BnetDestinyHistoricalStatsDefinition getStatDef(String statHash) {
        BnetDestinyHistoricalStatsDefinition statDefinition;
        if (m_statDefinitions.containsKey(statHash)) {
            statDefinition = m_statDefinitions.get(statHash);
        } else {
            // Same miss handling as the other getters: whatever the database returns, including
            // null, is stored under statHash.
            statDefinition = BnetApp.assetManager().worldDatabase.getBnetDestinyHistoricalStatsDefinition(statHash);
            m_statDefinitions.put(statHash, statDefinition);
        }
        return statDefinition;
    }
}
