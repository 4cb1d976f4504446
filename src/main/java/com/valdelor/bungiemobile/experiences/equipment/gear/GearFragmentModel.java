/*
 * Holds the gear buckets shown by GearFragment and builds them from a raw inventory.
 * populateInventory keeps only the Equippable category and lists at most the equipped item of each
 * bucket. It also looks up each bucket's definition in the world database.
 */
package com.valdelor.bungiemobile.experiences.equipment.gear;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryBucketUtilities;

import java.util.ArrayList;
import java.util.List;

public class GearFragmentModel extends TorrinoLoaderModel {
    public List<InventoryBucket> inventoryBuckets = new ArrayList<>();

    /**
     * Synchronized on the class, so concurrent callers build bucket lists one at a time. A null
     * inventory or a null bucket map yields an empty list, and so does a map with no Equippable
     * entry.
     */
    static public synchronized List<InventoryBucket>  populateInventory(final BnetDestinyInventory inventory) {
        List<InventoryBucket> inventoryBuckets = new ArrayList<>();
        if (inventory == null || inventory.buckets == null) {
            return inventoryBuckets;
        }

        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        List<BnetDestinyInventoryBucket> buckets = inventory.buckets.get(BnetBucketCategory.Equippable);
        if (buckets != null) {
            for (BnetDestinyInventoryBucket structuredBucket : buckets) {
                List<InventoryItem> inventoryItems = new ArrayList<>();
                // Only the equipped item is listed. A bucket with no equipped item gets an empty
                // item list but is still added if it has a hash.
                BnetDestinyInventoryItem equippedItem = BnetDestinyInventoryBucketUtilities.getEquippedItem(structuredBucket);
                if (equippedItem != null) {
                    InventoryItem inventoryItem = InventoryItem.fromDatabase(equippedItem, worldDatabase, equippedItem);
                    inventoryItems.add(inventoryItem);
                }
                // Buckets without a hash are dropped entirely. The count covers all raw items,
                // with null items counting as 0. For example, 4 items with one equipped gives a
                // list of 1 and an itemCount of 4.
                if (structuredBucket.bucketHash != null) {
                    final long bucketHash = structuredBucket.bucketHash;
                    final int itemCount = structuredBucket.items == null ? 0 : structuredBucket.items.size();
                    BnetDestinyInventoryBucketDefinition bucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(bucketHash);
                    InventoryBucket inventoryBucket = new InventoryBucket(bucketDefinition, inventoryItems, itemCount);
                    inventoryBuckets.add(inventoryBucket);
                }
            }
        }
        return inventoryBuckets;
    }
}
