/*
 * Orders an item's socket categories for display: energy-meter categories move ahead of the
 * others, and everything else keeps its original list order. The comparator looks up each
 * category's style through categoryStyle, which resolves the category hash against the supplied
 * definitions.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail.sockets

import androidx.collection.LongSparseArray
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketCategoryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketCategoryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinySocketCategoryStyle

abstract class D2ItemSockets {
    companion object {
        // Sorts socket categories in an order that is to be displayed to the user
        fun categoryDisplayOrder(itemSocketCategories: List<BnetDestinyItemSocketCategoryDefinition>, socketCategoryDefinitions: LongSparseArray<BnetDestinySocketCategoryDefinition?>): List<BnetDestinyItemSocketCategoryDefinition> {
            return itemSocketCategories.sortedWith { lhs: BnetDestinyItemSocketCategoryDefinition, rhs: BnetDestinyItemSocketCategoryDefinition ->
                val lhsStyle = categoryStyle(lhs, socketCategoryDefinitions)
                val rhsStyle = categoryStyle(rhs, socketCategoryDefinitions)
                // The default comparison is the difference between the two original positions. For
                // example, positions 3 and 1 give 2, so lhs sorts after rhs. Since indexOf returns
                // the first match, duplicate entries compare as 0.
                var rawIndex = itemSocketCategories.indexOf(lhs) - itemSocketCategories.indexOf(rhs)
                // Only a pair with differing styles, where exactly one style is EnergyMeter,
                // overrides the position order. Two energy meters keep their original order
                // relative to each other.
                if (lhsStyle !== rhsStyle) {
                    if (lhsStyle == BnetDestinySocketCategoryStyle.EnergyMeter) {
                        rawIndex = -1
                    } else if (rhsStyle == BnetDestinySocketCategoryStyle.EnergyMeter) {
                        rawIndex = 1
                    }
                }
                rawIndex
            }
        }

        private fun categoryStyle(itemSocketCategory: BnetDestinyItemSocketCategoryDefinition, socketCategoryDefinitions: LongSparseArray<BnetDestinySocketCategoryDefinition?>): BnetDestinySocketCategoryStyle {
            // A null hash or a hash missing from the definitions both end in Unknown.
            val socketCategoryDefinition = itemSocketCategory.socketCategoryHash?.let { socketCategoryDefinitions[it] }
            return socketCategoryDefinition?.categoryStyle
                    ?: BnetDestinySocketCategoryStyle.Unknown
        }
    }
}
