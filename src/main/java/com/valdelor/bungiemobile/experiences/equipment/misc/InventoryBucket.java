/*
 * Groups the resolved items of one inventory bucket with that bucket's definition, and orders
 * buckets by the definition's bucketOrder. There are two factory paths. fromDestinyInventoryBucket
 * resolves through a world database and takes the equipped item from a separate equipment bucket.
 * newInstance and newInstances resolve through definition caches and take the equipped item from
 * the same bucket. On either path the equipped item is found first, then handed to InventoryItem
 * so that each unequipped item's primary stat can be compared with it. sort is applied afterwards
 * to a built list.
 */
package com.valdelor.bungiemobile.experiences.equipment.misc;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryBucketDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InventoryBucket {

    /**
     * Looked up by the bucket's hash; Sorter reads bucketOrder from it.
     */
    private BnetDestinyInventoryBucketDefinition m_bucketDefinition;
    private List<InventoryItem> m_inventoryItems;
    /**
     * Set only by the three-argument constructor. Every factory here uses the two-argument form,
     * so the buckets they build report 0 whatever the list size.
     */
    private int m_itemCount;


    public InventoryBucket(BnetDestinyInventoryBucketDefinition bucketDefinition, List<InventoryItem> inventoryItems ) {
        this(bucketDefinition, inventoryItems, 0);
    }

    public InventoryBucket(BnetDestinyInventoryBucketDefinition bucketDefinition, List<InventoryItem> inventoryItems, int size) {
        m_bucketDefinition = bucketDefinition;
        // A null list becomes an empty ArrayList, so getInventoryItems can be iterated without a
        // null check. A non-null list is kept as given, not copied.
        m_inventoryItems = (inventoryItems != null) ? inventoryItems : new ArrayList<InventoryItem>();
        m_itemCount = size;
    }

    public BnetDestinyInventoryBucketDefinition getBucketDefinition() {
        return m_bucketDefinition;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bucket.
     */
    public List<InventoryItem> getInventoryItems() {
        return m_inventoryItems;
    }

    public int getItemCount() {
        return m_itemCount;
    }

    /**
     * Returns null when the bucket or its hash is null. If equipmentInventoryBucket is null, has
     * no items or has none flagged equipped, every item keeps an Unknown compare result.
     */
    public static InventoryBucket fromDestinyInventoryBucket(BnetDestinyInventoryBucket destinyInventoryBucket, BnetDatabaseWorld worldDatabase, BnetDestinyInventoryBucket equipmentInventoryBucket) {
        InventoryBucket inventoryBucket = null;

        if (destinyInventoryBucket != null && destinyInventoryBucket.bucketHash != null) {
            BnetDestinyInventoryItem equippedInventoryItem = null;
            if (equipmentInventoryBucket != null && equipmentInventoryBucket.items != null ) {
                for (BnetDestinyInventoryItem inventoryItem : equipmentInventoryBucket.items ) {
                    // A null isEquipped counts as not equipped. The first item flagged true wins
                    // and the loop stops, so any later flagged item is ignored.
                    if (inventoryItem.isEquipped != null && inventoryItem.isEquipped.booleanValue()) {
                        equippedInventoryItem = inventoryItem;
                        break;
                    }
                }
            }

            List<InventoryItem> inventoryItems = getResolvedInventoryItems(destinyInventoryBucket.items, worldDatabase, equippedInventoryItem);

            BnetDestinyInventoryBucketDefinition bucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(destinyInventoryBucket.bucketHash.longValue());
            inventoryBucket = new InventoryBucket(bucketDefinition, inventoryItems);
        }

        return inventoryBucket;
    }

    /**
     * Entries that InventoryItem.fromDatabase rejects (null entries or a null itemHash) are
     * dropped, so the result can be shorter than the input. Input order is kept, and a null input
     * gives an empty list.
     */
    private static List<InventoryItem> getResolvedInventoryItems(List<BnetDestinyInventoryItem> destinyInventoryItems, BnetDatabaseWorld worldDatabase, BnetDestinyInventoryItem equippedInventoryItem) {
        List<InventoryItem> resolved = new ArrayList<InventoryItem>();
        if ( destinyInventoryItems != null ) {
            for (BnetDestinyInventoryItem inventoryItem : destinyInventoryItems ) {
                InventoryItem inventoryItemData = InventoryItem.fromDatabase(inventoryItem, worldDatabase, equippedInventoryItem);
                if (inventoryItemData != null) {
                    resolved.add(inventoryItemData);
                }
            }
        }
        return resolved;
    }

    // Builds an InventoryBucket whose items are resolved through the definition caches; each
    // unequipped item's primary stat is compared against the bucket's equipped item.
    public static InventoryBucket newInstance(BnetDestinyInventoryBucket inventoryBucket,
                                                    BnetDestinyInventoryBucketDefinitionCache inventoryBucketDefinitionCache,
                                                    BnetDestinyInventoryItemDefinitionCache inventoryItemDefinitionCache,
                                                    BnetDestinyStatDefinitionCache statDefinitionCache,
                                                    BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache ) {
        InventoryBucket inventoryBucketData = null;

        if ( inventoryBucket != null && inventoryBucket.bucketHash != null ) {
            // Unlike fromDestinyInventoryBucket, this path searches for the equipped item inside
            // the same bucket whose items it resolves.
            BnetDestinyInventoryItem equippedInventoryItem = getEquippedInventoryItem(inventoryBucket);

            List<BnetDestinyInventoryItem> inventoryItems = inventoryBucket.items;
            List<InventoryItem> inventoryItemDatas = InventoryItem.newInstances(   inventoryItems,
                                                                                   inventoryItemDefinitionCache,
                                                                                   statDefinitionCache,
                                                                                   objectiveDefinitionCache,
                                                                                   equippedInventoryItem );

            // The definition is stored exactly as the cache returns it for this hash.
            BnetDestinyInventoryBucketDefinition inventoryBucketDefinition = inventoryBucketDefinitionCache.get(inventoryBucket.bucketHash.longValue());
            inventoryBucketData = new InventoryBucket(inventoryBucketDefinition, inventoryItemDatas);
        }

        return inventoryBucketData;
    }


    // Builds an InventoryBucket for each given bucket, skipping those that cannot be resolved.
    public static List<InventoryBucket> newInstances(List<BnetDestinyInventoryBucket> inventoryBuckets,
                                                     BnetDestinyInventoryBucketDefinitionCache inventoryBucketDefinitionCache,
                                                     BnetDestinyInventoryItemDefinitionCache inventoryItemDefinitionCache,
                                                     BnetDestinyStatDefinitionCache statDefinitionCache,
                                                     BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache ) {
        List<InventoryBucket> inventoryBucketDatas = new ArrayList<>();

        // Null or empty input yields an empty, mutable list rather than null.
        if ( inventoryBuckets != null && inventoryBuckets.size() != 0 ) {
            for ( BnetDestinyInventoryBucket inventoryBucket : inventoryBuckets ) {
                InventoryBucket inventoryBucketData = newInstance(inventoryBucket, inventoryBucketDefinitionCache, inventoryItemDefinitionCache, statDefinitionCache, objectiveDefinitionCache);
                if (inventoryBucketData != null) {
                    inventoryBucketDatas.add(inventoryBucketData);
                }
            }
        }

        return inventoryBucketDatas;
    }

    /**
     * The caller must pass a non-null bucket; newInstance checks this before calling. Returns the
     * first item whose isEquipped is TRUE, or null if there is none.
     */
    private static BnetDestinyInventoryItem getEquippedInventoryItem(BnetDestinyInventoryBucket inventoryBucket) {
        BnetDestinyInventoryItem equippedInventoryItem = null;

        if (inventoryBucket.items != null ) {
            for (BnetDestinyInventoryItem inventoryItem : inventoryBucket.items ) {
                if (inventoryItem.isEquipped != null && inventoryItem.isEquipped.booleanValue()) {
                    equippedInventoryItem = inventoryItem;
                    break;
                }
            }
        }

        return equippedInventoryItem;
    }

    /**
     * Sorts in place; a null list is left alone.
     */
    public static void sort(List<InventoryBucket> buckets) {
        if ( buckets != null ) {
            Collections.sort(buckets, new Sorter());
        }
    }

    /**
     * Orders buckets ascending by bucketOrder and reads a null order as 0. Example: orders 3,
     * null, 1 sort to null, 1, 3. Collections.sort is stable, so buckets with equal orders keep
     * their input order.
     */
    private static class Sorter implements Comparator<InventoryBucket> {
        @Override
        public int compare(InventoryBucket lhs, InventoryBucket rhs) {

            final BnetDestinyInventoryBucketDefinition bucketDefinition1 = lhs.getBucketDefinition();
            final BnetDestinyInventoryBucketDefinition bucketDefinition2 = rhs.getBucketDefinition();

            // Integer.compare is used instead of subtraction, so extreme order values cannot
            // overflow into the wrong sign.
            return Integer.compare((bucketDefinition1.bucketOrder == null) ? 0 : bucketDefinition1.bucketOrder, (bucketDefinition2.bucketOrder == null) ? 0 : bucketDefinition2.bucketOrder);
        }
    }

}
