/*
 * Holds the vault buckets shown by the fragment and builds them from raw bucket data. Only the
 * Item category is used, and each bucket is resolved through the world database. Buckets that
 * resolve to null are dropped, and the rest are sorted with InventoryBucket.sort.
 */
package com.valdelor.bungiemobile.experiences.equipment.vault;

import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VaultFragmentModel extends TorrinoLoaderModel {

    public final List<InventoryBucket> buckets = new ArrayList<>();

    public static List<InventoryBucket> addInventoryBuckets(Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> allInventoryBuckets, BnetDatabaseWorld worldDatabase) {
        List<InventoryBucket> newInventoryBuckets = new ArrayList<>();
        // Other categories in the map are ignored; with no Item entry the result is an empty list,
        // never null.
        List<BnetDestinyInventoryBucket> itemInventoryBuckets = allInventoryBuckets.get(BnetBucketCategory.Item);

        if (itemInventoryBuckets != null) {
            for (BnetDestinyInventoryBucket destinyBucket : itemInventoryBuckets) {
                InventoryBucket bucket = InventoryBucket.fromDestinyInventoryBucket(destinyBucket, worldDatabase, null);
                if (bucket != null) {
                    newInventoryBuckets.add(bucket);
                }
            }

            InventoryBucket.sort(newInventoryBuckets);
        }

        return newInventoryBuckets;
    }
}
