/*
 * Loads a character's inventory and picks out the items in the bounty bucket for the bounties
 * page. The background step walks the Item category buckets and looks up each bucket's definition
 * in the world database to find the bounty bucket by identifier. It then converts that bucket's
 * items into InventoryItem objects held in a field. The success step hands that list to the page
 * model, so the two steps share m_bountyInventoryItems and the background step must run first.
 */
package com.valdelor.bungiemobile.experiences.advisors.bounties;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AdvisorsBountiesInventoryLoader extends DestinyCharacterInventoryLoader<AdvisorsBountiesPageModel> {
    // Loaded data
    private List<InventoryItem> m_bountyInventoryItems;

    public AdvisorsBountiesInventoryLoader(Context context, DestinyCharacterId destinyCharacterId, boolean forceReload) {
        super(
                context,
                destinyCharacterId,
                forceReload);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyInventory data) {
        if (data != null && data.data != null && data.data.buckets != null) {
            BnetDestinyInventory destinyInventory = data.data;

            if (destinyInventory.buckets != null) {
                BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;

                Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> buckets = destinyInventory.buckets;
                List<BnetDestinyInventoryBucket> itemInventoryBuckets = buckets.get(BnetBucketCategory.Item);

                // get the bounty inventory bucket
                BnetDestinyInventoryBucket bountyInventoryBucket = null;
                for (BnetDestinyInventoryBucket inventoryBucket : itemInventoryBuckets) {
                    // A bucket without a hash is looked up as hash 0.
                    long bucketHash = inventoryBucket.bucketHash == null ? 0 : inventoryBucket.bucketHash;

                    BnetDestinyInventoryBucketDefinition bucketDef = worldDb.getBnetDestinyInventoryBucketDefinition(bucketHash);
                    String bucketIdentifer = bucketDef.bucketIdentifier;

                    // The loop has no break, so if several buckets match the bounty identifier,
                    // the last one in list order is kept.
                    if (InventoryBucketType.Bounties.getBucketIdentifier().equalsIgnoreCase(bucketIdentifer)) {
                        bountyInventoryBucket = inventoryBucket;
                    }
                }

                // A new list is made on every successful background load, so bounties from an
                // earlier load are dropped and a missing bounty bucket yields an empty list.
                m_bountyInventoryItems = new ArrayList<>();

                if (bountyInventoryBucket != null && bountyInventoryBucket.items != null) {
                    List<BnetDestinyInventoryItem> inventoryItems = bountyInventoryBucket.items;

                    for (BnetDestinyInventoryItem inventoryItem : inventoryItems) {
                        InventoryItem item = InventoryItem.fromDatabase(inventoryItem, worldDb, null);
                        m_bountyInventoryItems.add(item);
                    }
                }
            }
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, AdvisorsBountiesPageModel model, BnetServiceResultDestinyInventory data) {
        // If the background step skipped everything, the field can still be null.
        // setCurrentBounties treats null as an empty list and otherwise copies the items into the
        // model's own list.
        model.setCurrentBounties(m_bountyInventoryItems);
    }
}
