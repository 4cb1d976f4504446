/*
 * Holds one crafting entry per item hash in an in-memory map and answers lookups by hash; adding a
 * second entry for the same hash replaces the first.
 */
package com.valdelor.core.utilities

import com.valdelor.core.DestinyCharacterId

// Keeps crafting details for items, keyed by item hash
class CraftableGearHelper {
    data class CraftableItemMapEntry(val itemLevel: Int,
                                     val itemPower:Int,
                                     val characterId: DestinyCharacterId?,
                                     val itemHash: Long,
                                     val itemInstanceId: String)
    private val m_craftableMap = HashMap<Long, CraftableItemMapEntry>()

    fun addCraftableToMap(hash: Long, entry: CraftableItemMapEntry) {
        m_craftableMap[hash]  = entry;
    }

    fun getLevelForHash(hash:Long): Int {
        val entry: CraftableItemMapEntry? = m_craftableMap[hash]
        if (entry != null) {
            return entry.itemLevel;
        }

        // Returns -1 when no entry exists for the hash, so callers must check for it before
        // treating the result as a level.
        return -1
    }

    fun getEntryForHash(hash: Long): CraftableItemMapEntry? {
        return m_craftableMap[hash]
    }
}
