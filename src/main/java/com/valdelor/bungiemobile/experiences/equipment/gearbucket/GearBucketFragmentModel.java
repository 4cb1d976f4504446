/*
 * Holds the state behind the gear bucket screen: the loaded bucket contents in Data and the
 * outcome of the last equip request in m_equipSuccess. The static populateInventory builds a fresh
 * Data from a character inventory for a single bucket hash, and processInventoryBucket splits that
 * bucket's items into equipped and unequipped. It also acts as the equip loader's success and
 * failure handler, which set m_equipSuccess; the fragment reads that value and then resets it to
 * null.
 */
package com.valdelor.bungiemobile.experiences.equipment.gearbucket;

import android.support.annotation.Nullable;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.experiences.itemdetail.model.InventoryItemStatsCompareEntry;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryBucketUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GearBucketFragmentModel extends TorrinoLoaderModel implements BnetServiceLoaderDestiny.EquipItem.FailureHandler, BnetServiceLoaderDestiny.EquipItem.SuccessHandler {

    public static class Data {
        public BnetDestinyInventoryBucketDefinition m_bucketDefinition;

        /**
         * Filled by populateInventory, holding every item of the bucket that is not flagged as
         * equipped.
         */
        public final List<InventoryItem> unequippedItems = new ArrayList<>();

        public InventoryItem m_equippedInventoryItem;

        public EquipmentRatingsViewHolder.Model m_equipmentRatingsModel;
        /**
         * Keyed by itemInstanceId; each list compares that item's stats against the equipped
         * item's.
         */
        public final Map<String, List<InventoryItemStatsCompareEntry>> m_statsCompareEntries = new HashMap<>();
    }

    /**
     * Starts as an empty Data so the getters return null, rather than failing, before the first
     * load.
     */
    public Data m_data = new Data();
    /**
     * Three states: null means no equip result is waiting, TRUE means success and FALSE means
     * failure.
     */
    @Nullable public Boolean m_equipSuccess = null;

    private final long m_bucketHash;

    public GearBucketFragmentModel(long bucketHash) {
        m_bucketHash = bucketHash;
    }

    /**
     * Returns null only when the inventory has no bucket map. If no Equippable bucket has a
     * matching hash, it still returns a Data with the bucket definition, no equipped item and an
     * empty list. Only the first matching bucket is processed.
     */
    public static Data populateInventory(BnetDestinyInventory inventory, long bucketHash) {
        final Data ret = new Data();
        ret.m_equippedInventoryItem = null;
        ret.m_statsCompareEntries.clear();
        ret.unequippedItems.clear();

        BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;

        ret.m_bucketDefinition = db.getBnetDestinyInventoryBucketDefinition(bucketHash);

        Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> buckets = inventory.buckets;

        if (buckets != null) {
            List<InventoryItem> unequippedInventoryItems = new ArrayList<>();
            List<BnetDestinyInventoryBucket> equippableBuckets = buckets.get(BnetBucketCategory.Equippable);
            // A missing Equippable category is replaced by an empty list, so the loop simply does
            // nothing.
            for (BnetDestinyInventoryBucket bucket : equippableBuckets != null ? equippableBuckets : new ArrayList<BnetDestinyInventoryBucket>()) {
                // bucket.bucketHash is a boxed Long, and the long argument is boxed before the
                // equals check, so the comparison is by value.
                if (bucket.bucketHash != null && bucket.bucketHash.equals(bucketHash)) {
                    processInventoryBucket(unequippedInventoryItems, bucket, ret);
                    break;
                }
            }
            ret.unequippedItems.addAll(unequippedInventoryItems);
        }
        else {
            return null;
        }

        return ret;
    }

    public InventoryItem getEquippedInventoryItem() {
        return m_data.m_equippedInventoryItem;
    }

    public BnetDestinyInventoryBucketDefinition getBucketDefinition() {
        return m_data.m_bucketDefinition;
    }

    /* Private methods */
    private static void processInventoryBucket(List<InventoryItem> unequippedInventoryItems, BnetDestinyInventoryBucket bucket, GearBucketFragmentModel.Data data) {
        if (bucket.items != null) {
            // The equipped item is found first so that each item's InventoryItem and stats can be
            // compared against it.
            final BnetDestinyInventoryItem equippedInventoryItem = BnetDestinyInventoryBucketUtilities.getEquippedItem(bucket);

            BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;

            for (BnetDestinyInventoryItem item : bucket.items) {
                final InventoryItem inventoryItem = InventoryItem.fromDatabase(item, db, equippedInventoryItem);

                String itemInstanceId = item.itemInstanceId;
                // Items without an instance id get no stats entry.
                if (itemInstanceId != null) {
                    final List<InventoryItemStatsCompareEntry> statsEntries = InventoryItemStatsCompareEntry.getStats(item, equippedInventoryItem, db);
                    data.m_statsCompareEntries.put(itemInstanceId, statsEntries);
                }

                // A null isEquipped counts as unequipped; if several items are flagged as
                // equipped, the last one replaces the earlier ones.
                if (item.isEquipped != null && item.isEquipped) {
                    data.m_equippedInventoryItem = inventoryItem;
                }
                else {
                    unequippedInventoryItems.add(inventoryItem);
                }
            }
        }
    }

    /* Interfaces */
    @Override
    public void handleEquipItemSuccess(@Nullable Integer data, BnetServiceLoaderDestiny.EquipItem equipItemLoader) {
        // The equip counts as successful only when the response is Integer 0. For example, 0 gives
        // true, while 1 or null gives false.
        m_equipSuccess = Integer.valueOf(0).equals(data);
    }

    @Override
    public void handleEquipItemFailure(BnetServiceLoaderDestiny.EquipItem equipItemLoader) {
        m_equipSuccess = false;
    }
}
