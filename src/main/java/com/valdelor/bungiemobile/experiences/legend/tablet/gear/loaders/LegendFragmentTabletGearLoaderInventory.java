/*
 * Resolves a character's equippable inventory into buckets keyed by InventoryBucketType and stores
 * them on the shared LegendFragmentTabletGearModel. All work happens in the background callback:
 * equippable-category buckets are read from the result, and each bucket's definition is fetched
 * from the world database. That definition is matched against the model's BUCKETS_TYPES, and the
 * matched bucket is converted to an InventoryBucket. The foreground callback is empty, so the
 * model is complete once the background step returns.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder.LegendFragmentTabletGearModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryUtilities;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LegendFragmentTabletGearLoaderInventory extends DestinyCharacterInventoryLoader<LegendFragmentTabletGearModel> {

    public LegendFragmentTabletGearLoaderInventory(final Context context, final DestinyCharacterId characterId, final boolean skipCache) {
        super(context, characterId, skipCache);
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final LegendFragmentTabletGearModel model, final BnetServiceResultDestinyInventory inventoryResult) {
        // no op
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyInventory inventoryResult) {
        final LegendFragmentTabletGearModel model = getModel();

        // The model always receives this map, empty when the result, its data or the bucket list
        // is null, so stale buckets are replaced rather than kept.
        final Map<InventoryBucketType, InventoryBucket> resolvedInventoryBuckets = new HashMap<>();

        if (inventoryResult != null && inventoryResult.data != null) {
            final BnetDestinyInventory inventory = inventoryResult.data;

            // Only buckets in the Equippable category are considered; other categories never reach
            // the matching step.
            final List<BnetDestinyInventoryBucket> inventoryBuckets = BnetDestinyInventoryUtilities.getCategoryBuckets(inventory, BnetBucketCategory.Equippable);

            if (inventoryBuckets != null) {
                final List<InventoryBucketType> buckets = LegendFragmentTabletGearModel.BUCKETS_TYPES;
                // Fetched once and reused for every bucket's definition lookup and conversion.
                final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

                for (final BnetDestinyInventoryBucket inventoryBucket : inventoryBuckets) {
                    processInventoryBucket(inventoryBucket, worldDatabase, buckets, resolvedInventoryBuckets);
                }
            }
        }

        model.populateInventoryBuckets(resolvedInventoryBuckets);
    }

    /**
     * Adds at most one entry per call, and only when the bucket has a hash and its definition
     * matches a valid type.
     */
    private void processInventoryBucket(final BnetDestinyInventoryBucket inventoryBucket, final BnetDatabaseWorld worldDatabase, final List<InventoryBucketType> validBuckets, final Map<InventoryBucketType, InventoryBucket> resolvedInventoryBuckets) {
        if (inventoryBucket.bucketHash != null) {
            final long bucketHash = inventoryBucket.bucketHash;

            final BnetDestinyInventoryBucketDefinition bucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(bucketHash);

            // Returns null when no valid type matches, and such buckets are silently dropped.
            final InventoryBucketType inventoryBucketType = getBucketTypeFromValidOptions(bucketDefinition, validBuckets);
            if (inventoryBucketType != null) {
                final InventoryBucket resolvedInentoryBucket = InventoryBucket.fromDestinyInventoryBucket(inventoryBucket, worldDatabase, null);
                // If two buckets resolve to the same type, the later one in the list overwrites
                // the earlier.
                resolvedInventoryBuckets.put(inventoryBucketType, resolvedInentoryBucket);
            }
        }
    }

    /**
     * Scans validBuckets in list order and returns the first type whose isBucket accepts the
     * definition, so list order decides ties.
     */
    private static InventoryBucketType getBucketTypeFromValidOptions(BnetDestinyInventoryBucketDefinition bucketDefinition, List<InventoryBucketType> validBuckets) {
        for (final InventoryBucketType bucketType : validBuckets) {
            if (bucketType.isBucket(bucketDefinition)) {
                return bucketType;
            }
        }
        return null;
    }
}
