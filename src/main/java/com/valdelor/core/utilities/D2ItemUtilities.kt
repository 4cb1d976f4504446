/*
 * Static helpers that tell whether an item definition is an engram and work out an item's power
 * value from its instance data.
 */
package com.valdelor.core.utilities

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType

abstract class D2ItemUtilities {

    companion object {

        fun isEngram(itemDefinition: BnetDestinyInventoryItemDefinition?): Boolean {
            // True if the item type is Engram, or the bucket type hash or a category hash matches
            // a fixed value; a null definition gives false.
            return itemDefinition != null && itemDefinition.itemType == BnetDestinyItemType.Engram
                    || itemDefinition?.inventory?.bucketTypeHash == 375726501L
                    || itemDefinition?.itemCategoryHashes?.contains(34L) ?: false
        }

        fun primaryStatValue(
            instance: BnetDestinyItemInstanceComponent?,
            includeQuality: Boolean
        ): Int? {
            var result = instance?.primaryStat?.value

            // With quality requested and both parts present, level 5 and quality 3 give 53 in
            // place of the primary stat; otherwise the primary stat value, possibly null, is
            // returned.
            if (includeQuality && instance?.itemLevel != null && instance.quality != null) {
                result = (instance.itemLevel!! * 10) + instance.quality!!
            }

            return result
        }
    }
}
