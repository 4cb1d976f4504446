/*
 * Reads a character inventory whose buckets are grouped by category in a map. getEquippedItem
 * searches only the Equippable category for a bucket with the given hash and hands it to
 * BnetDestinyInventoryBucketUtilities.getEquippedItem. getCategoryBuckets returns a category's
 * list directly. A missing inventory, map or category yields null.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

import java.util.List;

public class BnetDestinyInventoryUtilities {
    public static BnetDestinyInventoryItem getEquippedItem(long bucketHash, BnetDestinyInventory inventory) {
        BnetDestinyInventoryItem equippedItem = null;
        if (inventory != null && inventory.buckets != null) {
            // Get the bucket with the given hash
            BnetDestinyInventoryBucket matchingInventoryBucket = null;
            // Only Equippable buckets are searched, so a hash belonging to another category gives
            // null.
            List<BnetDestinyInventoryBucket> categoryBuckets = inventory.buckets.get(BnetBucketCategory.Equippable);
            if (categoryBuckets != null) for (BnetDestinyInventoryBucket inventoryBucket : categoryBuckets) {
                // The null check on the boxed hash comes first so that the comparison never
                // unboxes a null.
                if (inventoryBucket.bucketHash != null && inventoryBucket.bucketHash == bucketHash) {
                    matchingInventoryBucket = inventoryBucket;
                    break;
                }
            }

            // Called even when no bucket matched; passing null makes it return null.
            equippedItem = BnetDestinyInventoryBucketUtilities.getEquippedItem(matchingInventoryBucket);
        }

        return equippedItem;
    }

    public static List<BnetDestinyInventoryBucket> getCategoryBuckets(BnetDestinyInventory inventory, BnetBucketCategory bucketCategory) {
        List<BnetDestinyInventoryBucket> categoryBuckets = null;

        if (inventory != null && inventory.buckets != null) {
            categoryBuckets = inventory.buckets.get(bucketCategory);
        }

        return categoryBuckets;
    }
}
