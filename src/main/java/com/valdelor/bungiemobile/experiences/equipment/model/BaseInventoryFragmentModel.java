/*
 * Builds a flat list of resolved inventory buckets from a character's inventory. Categories are
 * taken in the order the caller gives. For each bucket, its definition is looked up in the world
 * database and its items are resolved against the bucket's equipped item. The list stays empty
 * when the world database is not ready or any input is null.
 */
package com.valdelor.bungiemobile.experiences.equipment.model;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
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

public class BaseInventoryFragmentModel {
    /**
     * Starts as an empty list and is never null; buckets are only appended in the constructor.
     */
    private List<InventoryBucket> m_inventoryBuckets = new ArrayList<>();

    public BaseInventoryFragmentModel(final DestinyCharacterId           destinyCharacterId,
                                      final BnetDestinyInventory         bnetInventory,
                                      final List<BnetBucketCategory> bucketCategories) {
        // The world database must be ready before any lookups, or the model is left with no
        // buckets.
        final boolean worldDatabaseReady = BnetApp.assetManager().isWorldDatabaseReady();
        if (worldDatabaseReady && bnetInventory != null && bnetInventory.buckets != null && bucketCategories != null) {
            final Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> allInventoryBuckets = bnetInventory.buckets;

            // Output order follows bucketCategories and then each category's bucket order. For
            // example, categories [X, Y] with buckets [a, b] and [c] give a, b, c.
            for (BnetBucketCategory bucketCategory : bucketCategories) {
                // A category missing from the inventory map yields null and is skipped.
                final List<BnetDestinyInventoryBucket> inventoryBuckets = allInventoryBuckets.get(bucketCategory);
                if (inventoryBuckets != null) {
                    // The database is read again for each category that has buckets; the same
                    // instance is passed to every addBucket call.
                    final BnetDatabaseWorld database = BnetApp.assetManager().worldDatabase;
                    for (BnetDestinyInventoryBucket bucket : inventoryBuckets) {
                        addBucket(destinyCharacterId, bucket, database);
                    }
                }
            }
        }
    }

    private void addBucket(final DestinyCharacterId       destinyCharacterId,
                           final BnetDestinyInventoryBucket inventoryBucket,
                           final BnetDatabaseWorld          database) {
        // A bucket without a hash is dropped entirely, since its definition cannot be looked up.
        if (inventoryBucket.bucketHash != null) {
            final BnetDestinyInventoryItem equippedItem = BnetDestinyInventoryBucketUtilities.getEquippedItem(inventoryBucket);
            // The definition lookup result is stored as returned, without a null check.
            final BnetDestinyInventoryBucketDefinition bucketDefinition = database.getBnetDestinyInventoryBucketDefinition(inventoryBucket.bucketHash);

            // Stays null when the bucket has no item list, so InventoryBucket can receive a null
            // list.
            List<InventoryItem> inventoryItems = null;
            if (inventoryBucket.items != null) {
                inventoryItems = getResolvedInventoryItems(destinyCharacterId, inventoryBucket.items, database, equippedItem);
            }

            final InventoryBucket bucket = new InventoryBucket(bucketDefinition, inventoryItems);
            m_inventoryBuckets.add(bucket);
        }
    }

    /**
     * Resolves raw items into InventoryItems, checking each against the bucket's equipped item. It
     * returns null, not an empty list, for a null or empty input.
     */
    private List<InventoryItem> getResolvedInventoryItems(final DestinyCharacterId destinyCharacterId,
                                                          final List<BnetDestinyInventoryItem> inventoryItems,
                                                          final BnetDatabaseWorld worldDatabase,
                                                          final BnetDestinyInventoryItem equippedInventoryItem) {
        List<InventoryItem> resolvedInventoryItems = null;

        // An empty input list returns null, so callers see the same result for "no list" and "no
        // items".
        if (inventoryItems != null && inventoryItems.size() != 0) {
            resolvedInventoryItems = new ArrayList<>();

            for (BnetDestinyInventoryItem inventoryItem : inventoryItems) {
                final InventoryItem resolvedInventoryItem = InventoryItem.fromDatabase(inventoryItem, worldDatabase, equippedInventoryItem);
                // Items that fromDatabase cannot resolve are left out. For example, three raw
                // items with one unresolved give a list of two.
                if (resolvedInventoryItem != null) {
                    resolvedInventoryItems.add(resolvedInventoryItem);
                }
            }
        }

        return resolvedInventoryItems;
    }

    /**
     * Returns the live list, so changes by the caller show up in this model.
     */
    public List<InventoryBucket> getInventoryBuckets() {
        return m_inventoryBuckets;
    }
}
