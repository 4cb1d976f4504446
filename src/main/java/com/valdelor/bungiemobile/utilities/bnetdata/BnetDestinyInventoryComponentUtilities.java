/*
 * Finds the first inventory item whose bucket hash matches the hash carried by an EquippedItem
 * constant. It returns null when the inventory, its item list or a match is missing.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyInventoryComponent;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent;

public abstract class BnetDestinyInventoryComponentUtilities {

    public static BnetDestinyItemComponent getEquippedItem(BnetDestinyInventoryComponent inventory, EquippedItem equippedItemType) {
        if (inventory != null && inventory.getItems() != null) {
            long bucketHash = equippedItemType.m_bucketHash;
            for (BnetDestinyItemComponent item : inventory.getItems()) {
                // The null check comes first because unboxing a null bucket hash in the comparison
                // would throw, so items without a hash are skipped.
                if (item.getBucketHash() != null && item.getBucketHash() == bucketHash) {
                    // The first match wins; later items in the same bucket are ignored.
                    return item;
                }
            }
        }
        return null;
    }

    public enum EquippedItem {
        ClanBanner(4292445962L);

        private final long m_bucketHash;

        EquippedItem(long bucketHash) {
            m_bucketHash = bucketHash;
        }
    }
}
