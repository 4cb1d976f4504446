/*
 * Builds the view model for one equippable gear bucket chosen by hash. It looks up the bucket's
 * definition in the world database, finds the matching bucket among the inventory's Equippable
 * buckets, and resolves its items. The item flagged as equipped goes into its own field; the rest
 * go into a list.
 */
package com.valdelor.bungiemobile.experiences.equipment.model;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryBucketUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Model for a single equippable gear bucket, split into equipped and unequipped items.
 */
public class GearBucketFragmentModel {
    /**
     * Never null; it holds every resolved item not flagged as equipped, in inventory order.
     */
    private List<InventoryItem> m_unequippedInventoryItems = new ArrayList<>();
    /**
     * Null until an item flagged as equipped is found; if several are flagged, the last one wins.
     */
    private InventoryItem m_equippedInventoryItem;
    private BnetDestinyInventoryBucketDefinition m_bucketDefinition;

    public GearBucketFragmentModel(final DestinyCharacterId      destinyCharacterId,
                                   final BnetDestinyInventory    bnetInventory,
                                   final long bucketHash) {

        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        // The definition is looked up before the inventory is checked, so it is set even when no
        // matching bucket exists.
        m_bucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(bucketHash);

        // bnetInventory is dereferenced here and must not be null; a null bucket map is allowed
        // and leaves the item fields empty.
        final Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> bucketMap = bnetInventory.buckets;
        // Only the Equippable category is searched, so a hash from another category finds no
        // items.
        final List<BnetDestinyInventoryBucket> inventoryBuckets = bucketMap != null ? bucketMap.get(BnetBucketCategory.Equippable) : null;
        if (inventoryBuckets == null) {
            return;
        }

        for (BnetDestinyInventoryBucket inventoryBucket : inventoryBuckets) {
            // The boxed hash is compared to the primitive by value through equals; the break means
            // only the first matching bucket is used.
            if (inventoryBucket.bucketHash != null && inventoryBucket.bucketHash.equals(bucketHash)) {
                processInventoryBucket(destinyCharacterId, inventoryBucket);
                break;
            }
        }
    }

    public InventoryItem getEquippedInventoryItem() {
        return m_equippedInventoryItem;
    }
    public List<InventoryItem> getUnequippedInventoryItems() {
        return m_unequippedInventoryItems;
    }

    public BnetDestinyInventoryBucketDefinition getBucketDefinition() {
        return m_bucketDefinition;
    }

    /**
     * Nothing happens when the bucket has no item list, leaving both item fields at their initial
     * values.
     */
    private void processInventoryBucket(final DestinyCharacterId destinyCharacterId, final BnetDestinyInventoryBucket inventoryBucket) {
        if (inventoryBucket.items != null) {
            // The equipped item is passed to each resolution for comparison, but placement below
            // depends only on each item's own isEquipped flag.
            final BnetDestinyInventoryItem equippedInventoryItem = BnetDestinyInventoryBucketUtilities.getEquippedItem(inventoryBucket);
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

            for (BnetDestinyInventoryItem inventoryItem : inventoryBucket.items) {
                // Results are kept even when fromDatabase returns null, so the list or the
                // equipped field can hold null.
                final InventoryItem resolvedInventoryItem = InventoryItem.fromDatabase(inventoryItem, worldDatabase, equippedInventoryItem);
                // A null flag counts as unequipped. For example, items [A equipped, B, C] give
                // equipped A and unequipped [B, C].
                if (inventoryItem.isEquipped != null && inventoryItem.isEquipped) {
                    m_equippedInventoryItem = resolvedInventoryItem;
                }
                else {
                    m_unequippedInventoryItems.add(resolvedInventoryItem);
                }
            }
        }
    }
}
