/*
 * Keeps one size-bounded least-recently-used cache per kind of Destiny definition, in front of a
 * world database that looks definitions up by numeric id. Each typed getter calls getDefinition
 * with a cache name, an entry limit and a lambda. getDefinition finds or creates the named cache
 * through getCache, then returns a hit or runs the lambda against the current database and stores
 * the result. Getters that pass the same name share one cache, and trimMemCache drops every cache
 * at once. The lookup by activity mode type skips the caches and scans all mode definitions.
 */
package com.valdelor.core.data

import androidx.collection.LruCache

import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactDefinition
import com.valdelor.bungienet.platform.codegen.contracts.breakertypes.BnetDestinyBreakerTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyClassDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirementSetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorGroupDefinition
import com.valdelor.bungienet.platform.codegen.contracts.energytypes.BnetDestinyEnergyTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutIconDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutNameDefinition
import com.valdelor.bungienet.platform.codegen.contracts.lore.BnetDestinyLoreDefinition
import com.valdelor.bungienet.platform.codegen.contracts.metrics.BnetDestinyMetricDefinition
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneDefinition
import com.valdelor.bungienet.platform.codegen.contracts.powercaps.BnetDestinyPowerCapDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonDefinition
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonPassDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyPlugSetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketCategoryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.traits.BnetDestinyTraitDefinition
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseAsset
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld

/**
 * A collection of fast lookup caches for various Destiny definitions
 */
class DefinitionCaches(
    private var m_database: BnetDatabaseWorld,

    @Suppress("unused")
    private var m_assetDatabase: BnetDatabaseAsset
) {
    companion object {
        private val TAG = DefinitionCaches::class.java.simpleName

    }

    /**
     * We keep track of all the caches so we can clear them
     */
    private val m_caches: HashMap<String, LruCache<String, Any>?> = hashMapOf()

    /**
     * Only later misses use the new database. Entries already cached keep coming back from the
     * previous database until they are evicted or trimMemCache clears them.
     */
    fun setDatabase(database: BnetDatabaseWorld) {
        m_database = database
    }

    /**
     * Synchronized on this instance, as is trimMemCache, so the check-then-insert on the shared
     * map cannot interleave with another creation or a clear. Without it, two threads could each
     * create a cache under one name, and one thread's cache would be replaced and its entries
     * lost.
     */
    @Synchronized
    private fun getCache(name: String, maxSize: Int): LruCache<String, Any> {
        // maxSize counts only when the name is new, so the first getter to ask for a name fixes
        // its limit. For example, getObjectiveDefinition passes 50 and
        // getDestinyObjectiveDefinition passes 100 under "objective". Whichever runs first after a
        // clear decides whether that cache holds 50 or 100 entries.
        return when (name in m_caches) {
            true ->
                // We know that the key is there, so this would never be null
                m_caches[name]!!
            else -> {
                // With the default sizeOf of one per entry, maxSize is an entry count. A cache of
                // 25 keeps 25 definitions, and the 26th put evicts the least recently used one.
                val cache = LruCache<String, Any>(maxSize)
                m_caches[name] = cache

                cache
            }
        }
    }

    /**
     * Gets a definition given a name and a definition id
     */
    private fun getDefinition(
        definitionId: Long,
        name: String,
        maxSize: Int,
        fetch: (Long, BnetDatabaseWorld) -> Any
    ): Any {
        // Keys are the decimal text of the id, so id 42 is stored under "42" and id -5 under "-5",
        // keeping negative and positive ids distinct.
        val key = definitionId.toString()
        // The cache reference is taken once. If trimMemCache runs during this call, the fetched
        // definition goes into this now-detached cache, not the one the next call creates.
        val cache = getCache(name, maxSize)

        // Get from cache
        var definition: Any? = cache.get(key)
        // A hit never touches the database, and the get also marks the entry as most recently
        // used. Two threads missing on the same key at once both run fetch, and the later put
        // replaces the earlier value.
        if (definition != null) {
            return definition
        }

        // Get from database
        definition = fetch(definitionId, m_database)

        // Place in cache
        cache.put(key, definition)

        // The database getters return a placeholder for an absent id rather than null, so the
        // placeholder is cached like any other definition.
        return definition
    }

    /**
     * Clears the map rather than each cache, leaving the old LruCache objects for garbage
     * collection. Each getter's next call recreates its cache empty, with the limit that getter
     * passes.
     */
    @Synchronized
    fun trimMemCache(): Unit = m_caches.clear()

    /**
     * Each getter passes a cache name, an entry limit and a lambda that forwards the id to the
     * matching database getter. The cast restores the concrete type, and it holds because every
     * getter sharing a name fetches the same definition type. Items get the largest cache, at 500
     * entries.
     */
    fun getItemDefinition(id: Long) = getDefinition(id, "inventory_item", 500) { quote, db -> db.getDestinyInventoryItemDefinition(quote) } as BnetDestinyInventoryItemDefinition
    fun getPlugSetDefinition(id: Long) = getDefinition(id, "plug_set_definition", 50) { quote, db -> db.getDestinyPlugSetDefinition(quote) } as BnetDestinyPlugSetDefinition
    /**
     * Bucket, race, gender, class and talent grid caches hold 25 entries each.
     */
    fun getBucketDefinition(id: Long) = getDefinition(id, "inventory_bucket", 25) { quote, db -> db.getDestinyInventoryBucketDefinition(quote) } as BnetDestinyInventoryBucketDefinition
    fun getRaceDefinition(id: Long) = getDefinition(id, "race", 25) { quote, db -> db.getDestinyRaceDefinition(quote) } as BnetDestinyRaceDefinition
    fun getGenderDefinition(id: Long) = getDefinition(id, "gender", 25) { quote, db -> db.getDestinyGenderDefinition(quote) } as BnetDestinyGenderDefinition
    fun getCharacterClassDefinition(id: Long) = getDefinition(id, "class", 25) { quote, db -> db.getDestinyClassDefinition(quote) } as BnetDestinyClassDefinition
    fun getTalentGridDefinition(id: Long) = getDefinition(id, "talent_grid", 25) { quote, db -> db.getDestinyTalentGridDefinition(quote) } as BnetDestinyTalentGridDefinition
    fun getStatDefinition(id: Long) = getDefinition(id, "stat", 50) { quote, db -> db.getDestinyStatDefinition(quote) } as BnetDestinyStatDefinition
    fun getStatGroupDefinition(id: Long) = getDefinition(id, "stat_group", 100) { quote, db -> db.getDestinyStatGroupDefinition(quote) } as BnetDestinyStatGroupDefinition
    fun getSandboxPerkDefinition(id: Long) = getDefinition(id, "sandbox_perk", 50) { quote, db -> db.getDestinySandboxPerkDefinition(quote) } as BnetDestinySandboxPerkDefinition
    fun getEnergyTypeDefinition(id: Long) = getDefinition(id, "energy_type", 25) { quote, db -> db.getDestinyEnergyTypeDefinition(quote) } as BnetDestinyEnergyTypeDefinition
    fun getBreakerTypeDefinition(id: Long) = getDefinition(id, "breaker_type", 25) { quote, db -> db.getDestinyBreakerTypeDefinition(quote) } as BnetDestinyBreakerTypeDefinition
    fun getPowerCapDefinition(id: Long) = getDefinition(id, "power_cap", 25) { quote, db -> db.getDestinyPowerCapDefinition(quote) } as BnetDestinyPowerCapDefinition
    fun getSocketTypeDefinition(id: Long) = getDefinition(id, "socket_type", 50) { quote, db -> db.getDestinySocketTypeDefinition(quote) } as BnetDestinySocketTypeDefinition
    fun getSocketCategoryDefinition(id: Long) = getDefinition(id, "socket_category", 50) { quote, db -> db.getDestinySocketCategoryDefinition(quote) } as BnetDestinySocketCategoryDefinition
    fun getObjectiveDefinition(id: Long) = getDefinition(id, "objective", 50) { quote, db -> db.getDestinyObjectiveDefinition(quote) } as BnetDestinyObjectiveDefinition
    fun getFactionDefinition(id: Long) = getDefinition(id, "faction", 50) { quote, db -> db.getDestinyFactionDefinition(quote) } as BnetDestinyFactionDefinition
    fun getProgressionDefinition(id: Long) = getDefinition(id, "progression", 50) { quote, db -> db.getDestinyProgressionDefinition(quote) } as BnetDestinyProgressionDefinition
    fun getSeasonDefinition(id: Long) = getDefinition(id, "season", 50) { quote, db -> db.getDestinySeasonDefinition(quote) } as BnetDestinySeasonDefinition
    fun getSeasonPassDefinition(id: Long) = getDefinition(id, "season_pass", 50) { quote, db -> db.getDestinySeasonPassDefinition(quote) } as BnetDestinySeasonPassDefinition
    fun getMilestoneDefinition(id: Long) = getDefinition(id, "milestone", 50) { quote, db -> db.getDestinyMilestoneDefinition(quote) } as BnetDestinyMilestoneDefinition
    fun getDamageTypeDefinition(id: Long) = getDefinition(id, "damage_type", 50) { quote, db -> db.getDestinyDamageTypeDefinition(quote) } as BnetDestinyDamageTypeDefinition
    fun getActivityDefinition(id: Long) = getDefinition(id, "activity", 50) { quote, db -> db.getDestinyActivityDefinition(quote) } as BnetDestinyActivityDefinition
    fun getActivityModeDefinition(id: Long) = getDefinition(id, "activity_mode", 50) { quote, db -> db.getDestinyActivityModeDefinition(quote) } as BnetDestinyActivityModeDefinition
    /**
     * This overload is not cached, so each call walks every activity mode definition from the
     * database. When several definitions share the mode type, the last in iteration order wins.
     * The result is null if nothing matches or the list is null.
     */
    fun getActivityModeDefinition(modeType: BnetDestinyActivityModeType): BnetDestinyActivityModeDefinition? {
        val defs = m_database.getAllDestinyActivityModeDefinition
        var ret: BnetDestinyActivityModeDefinition? = null
        defs?.forEach {
            if (it?.modeType == modeType) ret = it
        }

        return ret
    }

    fun getLoreDefinition(id: Long) = getDefinition(id, "lore", 50) { quote, db -> db.getDestinyLoreDefinition(quote) } as BnetDestinyLoreDefinition
    fun getArtifactDefinition(id: Long) = getDefinition(id, "artifact", 25) { quote, db -> db.getDestinyArtifactDefinition(quote) } as BnetDestinyArtifactDefinition
    fun getDestinationDefinition(id: Long) = getDefinition(id, "destination", 50) { quote, db -> db.getDestinyDestinationDefinition(quote) } as BnetDestinyDestinationDefinition
    fun getActivityTypeDefinition(id: Long) = getDefinition(id, "activity_type", 50) { quote, db -> db.getDestinyActivityTypeDefinition(quote) } as BnetDestinyActivityTypeDefinition
    fun getVendorDefinition(id: Long) = getDefinition(id, "vendor", 50) { quote, db -> db.getDestinyVendorDefinition(quote) } as BnetDestinyVendorDefinition
    fun getMaterialRequirementSetDefinition(id: Long) = getDefinition(id, "material_requirement_set", 50) { quote, db -> db.getDestinyMaterialRequirementSetDefinition (quote) } as BnetDestinyMaterialRequirementSetDefinition
    /**
     * Collectible, presentation node, record and metric lookups get 100-entry caches, twice the 50
     * that most other kinds use.
     */
    fun getDestinyCollectibleDefinition(id: Long) = getDefinition(id, "collectible", 100) { quote, db -> db.getDestinyCollectibleDefinition(quote) } as BnetDestinyCollectibleDefinition
    fun getDestinyPresentationNodeDefinition(id: Long) = getDefinition(id, "presentation_node", 100) { quote, db -> db.getDestinyPresentationNodeDefinition(quote) } as BnetDestinyPresentationNodeDefinition
    fun getDestinyRecordDefinition(id: Long) = getDefinition(id, "record", 100) { quote, db -> db.getDestinyRecordDefinition(quote) } as BnetDestinyRecordDefinition
    fun getDestinyMetricDefinition(id: Long) = getDefinition(id, "metric", 100) { quote, db -> db.getDestinyMetricDefinition(quote) } as BnetDestinyMetricDefinition
    fun getDestinyTraitDefinition(id: Long) = getDefinition(id, "trait", 50) { quote, db -> db.getDestinyTraitDefinition(quote) } as BnetDestinyTraitDefinition
    /**
     * Shares the "objective" cache with getObjectiveDefinition, so both read and fill the same
     * entries. Its limit of 100 applies only if it is the first to create that cache.
     */
    fun getDestinyObjectiveDefinition(id: Long) = getDefinition(id, "objective", 100) { quote, db -> db.getDestinyObjectiveDefinition(quote) } as BnetDestinyObjectiveDefinition
    /**
     * Uses the same "vendor" name and limit as getVendorDefinition, so the two getters work on one
     * cache.
     */
    fun getDestinyVendorDefinition(id: Long) = getDefinition(id, "vendor", 50) { quote, db -> db.getDestinyVendorDefinition(quote) } as BnetDestinyVendorDefinition
    fun getDestinyVendorGroupDefinition(id: Long) = getDefinition(id, "vendor_group", 50) { quote, db -> db.getDestinyVendorGroupDefinition(quote) } as BnetDestinyVendorGroupDefinition

    /**
     * Each of the three loadout getters keeps its own cache of up to 100 entries, under separate
     * names.
     */
    fun getLoadoutIconDefinition(id: Long) = getDefinition(id, "loadout_icon", 100) { quote, db -> db.getDestinyLoadoutIconDefinition(quote) } as BnetDestinyLoadoutIconDefinition
    fun getLoadoutNameDefinition(id: Long) = getDefinition(id, "loadout_name", 100) { quote, db -> db.getDestinyLoadoutNameDefinition(quote) } as BnetDestinyLoadoutNameDefinition
    fun getLoadoutColorDefinition(id: Long) = getDefinition(id, "loadout_color", 100) { quote, db -> db.getDestinyLoadoutColorDefinition(quote) } as BnetDestinyLoadoutColorDefinition
}
