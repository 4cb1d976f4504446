/*
 * Helpers for vendor faction screens. getItemCountsFromInventory folds an inventory list into
 * counts keyed by item hash. calculateTokenData looks up a faction's token values in such counts
 * and adds their worth to the progression to report held tokens and the rewards they would earn.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors

import androidx.collection.LongSparseArray
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

@Suppress("MemberVisibilityCanBePrivate")
abstract class VendorUtilities {

    class TokenData(val tokenCount: Int, val rewardCount: Int)

    companion object {

        // Counts held faction tokens and how many rewards the current progress plus their value would earn
        fun calculateTokenData(factionDefinition: BnetDestinyFactionDefinition, factionProgression: BnetDestinyProgression, inventoryData: LongSparseArray<Int>?): TokenData {
            var tokenCount = 0
            var rewardPoints = factionProgression.getProgressToNextLevel() ?: 0
            val pointsPerReward = factionProgression.getNextLevelAt()
            val rewardCount: Int
            // Without a next-level threshold the token loop is skipped, so both counts come back
            // zero.
            if (pointsPerReward != null) {
                val tokenValues = factionDefinition.tokenValues
                if (tokenValues != null) {
                    for (entry in tokenValues.entries) {
                        val itemHash = entry.key
                        val tokenValue = entry.value
                        val count = inventoryData?.get(itemHash)
                        if (count != null) {
                            tokenCount += count
                            // Example: progress 300, threshold 1000 and 8 held tokens worth 100
                            // each give 300 + 800 = 1100 points.
                            rewardPoints += (tokenValue * count).toInt()
                        }
                    }
                }
                // Integer division floors, so 1100 / 1000 yields 1 reward; a zero threshold yields
                // 0 instead of dividing by zero.
                rewardCount = if (pointsPerReward != 0) rewardPoints / pointsPerReward else 0
            } else {
                rewardCount = 0
            }

            return TokenData(tokenCount, rewardCount)
        }

        fun getItemCountsFromInventory(inventory: List<BnetDestinyConsolidatedItemResponseDefined>?): LongSparseArray<Int> {
            val itemCounts = LongSparseArray<Int>()
            if (inventory != null) {
                for (definedInventory in inventory) {
                    // Entries without properties, a hash or a quantity are skipped.
                    val hash = definedInventory.m_data.properties?.itemHash ?: continue
                    val quantity = definedInventory.m_data.properties?.quantity ?: continue
                    // Stacks that share a hash are summed, so quantities 3 and 2 give 5; a null
                    // inventory returns an empty array.
                    val count = itemCounts.get(hash) ?: 0
                    itemCounts.put(hash, count + quantity)
                }
            }

            return itemCounts
        }
    }
}
