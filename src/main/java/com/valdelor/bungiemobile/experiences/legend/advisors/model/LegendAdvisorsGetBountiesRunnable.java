/*
 * Collects the bounties a character holds as InventoryItems. run scans the character's
 * Item-category buckets and resolves each bucket hash to its definition in the world database. It
 * picks the bucket whose identifier equals "BUCKET_BOUNTIES", ignoring case. It then resolves each
 * item in that bucket to its definition and wraps it together with the character id. Both results
 * are set only by run, so the getters return null until it has run.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.model;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LegendAdvisorsGetBountiesRunnable implements Runnable {
    private final DestinyCharacterId            m_characterId;
    private final BnetDestinyInventory          m_characterInventory;
    private final static String                 BUCKET_IDENTIFIER_BOUNTIES = "BUCKET_BOUNTIES";

    private List<InventoryItem>                 m_bountyInventoryItems;
    private BnetDestinyInventoryBucketDefinition m_bountyInventoryBucketDefinition;

    public LegendAdvisorsGetBountiesRunnable(DestinyCharacterId characterId, BnetDestinyInventory characterInventory) {
        m_characterId            = characterId;
        m_characterInventory     = characterInventory;
    }

    public List<InventoryItem> getBountyInventoryItems() { return m_bountyInventoryItems; }
    public BnetDestinyInventoryBucketDefinition getBountyInventoryBucketDefinition() { return m_bountyInventoryBucketDefinition; }

    @Override
    public void run() {
        final BnetDatabaseWorld worldDatabase          = BnetApp.assetManager().worldDatabase;
        final Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> buckets = m_characterInventory.buckets;
        final List<BnetDestinyInventoryBucket> itemBuckets = m_characterInventory.buckets.get(BnetBucketCategory.Item);
        BnetDestinyInventoryBucket bountyInventoryBucket = null;

        // The loop does not stop at a match. If several buckets carry the bounties identifier, the
        // last one wins for both the bucket and its stored definition.
        for (BnetDestinyInventoryBucket inventoryBucket : itemBuckets) {
            final Long bucketHash = inventoryBucket.bucketHash;
            final BnetDestinyInventoryBucketDefinition bucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(bucketHash);
            final String bucketIdentifier = bucketDefinition.bucketIdentifier;
            if (BUCKET_IDENTIFIER_BOUNTIES.equalsIgnoreCase(bucketIdentifier)) {
                bountyInventoryBucket = inventoryBucket;
                m_bountyInventoryBucketDefinition = bucketDefinition;
            }
        }

        // When no bucket matches, the result is an empty list rather than null, and the bucket
        // definition is left unset.
        final List<InventoryItem> bountyInventoryItems = new ArrayList<InventoryItem>();
        if (bountyInventoryBucket != null) {
            for (BnetDestinyInventoryItem bountyInventoryItem : bountyInventoryBucket.items) {
                final Long itemHash = bountyInventoryItem.itemHash;
                final BnetDestinyInventoryItemDefinition bountyInventoryItemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(itemHash);
                // Each InventoryItem carries the character id given to the constructor, the item
                // instance from the bucket, and its definition looked up by item hash. Items are
                // added in bucket order.
                final InventoryItem inventoryItem = new InventoryItem(m_characterId, bountyInventoryItem, bountyInventoryItemDefinition);

                bountyInventoryItems.add(inventoryItem);
            }
        }

        // The field is assigned only after the list is fully built, so it never points to a partly
        // filled list.
        m_bountyInventoryItems = bountyInventoryItems;
    }
}
