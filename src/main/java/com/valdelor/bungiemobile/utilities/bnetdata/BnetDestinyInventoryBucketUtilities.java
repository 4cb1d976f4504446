/*
 * Finds the equipped item in an inventory bucket: the first non-null item whose isEquipped is
 * true, or null if the bucket, its item list or any such item is missing.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

public class BnetDestinyInventoryBucketUtilities {
    public static BnetDestinyInventoryItem getEquippedItem(BnetDestinyInventoryBucket inventoryBucket) {
        BnetDestinyInventoryItem equippedItem = null;
        if (inventoryBucket != null && inventoryBucket.items != null) {
            for (BnetDestinyInventoryItem item : inventoryBucket.items) {
                // A null isEquipped counts as not equipped. The loop stops at the first match, so
                // if several items are flagged only the earliest is returned.
                if (item != null && item.isEquipped != null && item.isEquipped) {
                    equippedItem = item;
                    break;
                }
            }
        }
        return equippedItem;
    }
}
