package com.valdelor.bungiemobile.experiences.armory

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemStatsComponent
import com.valdelor.core.data.defined.BnetDestinyVendorResponseDefined
import com.valdelor.core.utilities.OsUtils
import java.util.Collections

data class ViewItemFragmentData(
    /**
     * Static item definitions
     */
    val m_itemDefinitions: ItemDefinitions,
    /**
     * Dynamic vendor information
     */
    val m_vendorResponseDefined: BnetDestinyVendorResponseDefined?
) {

    /**
     * Get the vendor's item definition for the index passed in
     */
    fun getVendorItemDef(vendorItemIndex: Int?): BnetDestinyVendorItemDefinition? {
        val itemMap = m_vendorResponseDefined?.m_destinyVendorDefinition?.itemList
        if (itemMap != null && vendorItemIndex != null)
            return itemMap[vendorItemIndex] as BnetDestinyVendorItemDefinition?
        return null
    }

    /**
     * Get the DestinyItemInstanceComponent
     */
    fun getVendorItemInstance(vendorItemIndex: Int?): BnetDestinyItemInstanceComponent? {
        val instances = m_vendorResponseDefined?.m_response?.itemComponents?.instances?.data
        if (vendorItemIndex != null && instances != null)
            return instances[vendorItemIndex]
        return null
    }

    /**
     * Return the primary stat definition for the index passed in: the item instance's primary stat if there is one,
     * else the item definition's
     */
    fun getPrimaryStatDefinition(vendorItemIndex: Int?): BnetDestinyStatDefinition? {
        var powerStatDef = m_itemDefinitions.primaryStatDefinition
        val instances = m_vendorResponseDefined?.m_response?.itemComponents?.instances?.data
        val statDefinitions = m_vendorResponseDefined?.m_statDefinitions
        if (instances != null && vendorItemIndex != null && statDefinitions != null) {

            val instance = instances[vendorItemIndex]
            if (instance != null) {
                // The instance's primary stat wins only when its hash resolves to a definition.
                // Otherwise the item definition's primary stat is kept.
                instance.primaryStat?.statHash?.let {
                    val primaryStatDefTmp = statDefinitions[it]
                    if (primaryStatDefTmp != null)
                        powerStatDef = primaryStatDefTmp
                }
            }
        }
        return powerStatDef
    }

    /**
     * Return the damage type def for the index passed in
     */
    fun getDamageTypeDefinition(vendorItemIndex: Int?): BnetDestinyDamageTypeDefinition? {
        // The default damage type is looked up only when the item definition carries a default
        // damage type hash.
        var damageDef: BnetDestinyDamageTypeDefinition? = if (m_itemDefinitions.m_itemDefinition?.defaultDamageTypeHash != null)
            m_itemDefinitions.getDamageTypeDefinition()
        else
            null

        val instances = m_vendorResponseDefined?.m_response?.itemComponents?.instances?.data
        val damageTypeDefs = m_vendorResponseDefined?.m_damageTypeDefinitions

        if (instances != null && vendorItemIndex != null && damageTypeDefs != null) {
            val instance = instances[vendorItemIndex]
            if (instance != null) {
                instance.damageTypeHash?.let {
                    // An instance damage hash with no matching definition keeps the default.
                    val damageTypeDefTemp = damageTypeDefs[it]
                    if (damageTypeDefTemp != null)
                        damageDef = damageTypeDefTemp
                }
            }
        }
        return damageDef
    }

    /**
     * Get the list of stats for the item instance at the index passed in
     */
    fun getStatsList(vendorItemIndex: Int?): List<DestinyStatHeterogeneous> {

        // Get the list of stats which we'll show, populated with *something*
        val itemDefinitionStats = m_itemDefinitions.m_itemDefinition?.stats?.stats
        // The definition's stats are the fallback when the vendor response has no stats for this
        // index.
        var stats = DestinyStatHeterogeneous.mapFromStatDefs(itemDefinitionStats)

        // Get the item stats specific to this item instance
        val itemStats = m_vendorResponseDefined?.m_response?.itemComponents?.stats?.data
        if (itemStats != null && vendorItemIndex != null) {
            val itemStatsComponent = itemStats[vendorItemIndex]
            if (itemStatsComponent != null) {
                // Stats from the instance replace the definition's stats entirely; the two are not
                // merged.
                stats = DestinyStatHeterogeneous.mapFromStats(itemStatsComponent.stats)
            }
        }

        // Reorder the stats to put the numeric stats at the front
        val shownStats = ArrayList(stats.values)
        val statsComparator = Comparator<DestinyStatHeterogeneous> { lhs, rhs ->
            val l = m_itemDefinitions.getStatDisplayDefinition(lhs.statHash ?: 0L)
            val r = m_itemDefinitions.getStatDisplayDefinition(rhs.statHash ?: 0L)
            val val1 = if (l?.displayAsNumeric ?: false) -1 else 0
            val val2 = if (r?.displayAsNumeric ?: false) -1 else 0
            // Numeric stats score -1 and others 0, so the difference is -1, 0 or 1. A numeric stat
            // against a non-numeric one gives -1 - 0 = -1, which puts the numeric stat first. Two
            // stats of the same kind compare equal.
            val1 - val2
        }

        // Both branches sort with the same comparator. The stable sort keeps the map's order
        // within the numeric group and within the non-numeric group.
        if (OsUtils.has24Nougat()) {
            shownStats.sortWith(statsComparator)
        } else {
            Collections.sort(shownStats, statsComparator)
        }

        return shownStats
    }
}
