/*
 * Picks the character's current bounties out of an inventory load. The base loader fetches the
 * inventory. On success, the Item-category buckets are scanned for the one whose definition
 * identifier matches the bounties name. Each item in that bucket is wrapped with its definition
 * into an InventoryItem, and the list is stored on the model through setCurrentBounties. A failure
 * changes nothing in the model.
 */
package com.valdelor.bungiemobile.experiences.advisors.bounties.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.bounties.model.AdvisorsBountiesPageModel;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdvisorsBountiesInventoryLoader extends DestinyCharacterInventoryLoader<AdvisorsBountiesPageModel> {

    /**
     * Compared case-insensitively against each bucket definition's bucketIdentifier.
     */
    private final static String BUCKET_IDENTIFIER_BOUNTIES = "BUCKET_BOUNTIES";

    /**
     * Kept so each InventoryItem built below is tied to the character it belongs to.
     */
    private final DestinyCharacterId m_destinyCharacterId;

    public AdvisorsBountiesInventoryLoader(@NotNull Context context,
                                           @NotNull DestinyCharacterId destinyCharacterId,
                                           boolean isRefreshing) {
        super(context, destinyCharacterId, isRefreshing);

        m_destinyCharacterId = destinyCharacterId;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull final Context context, @NotNull final AdvisorsBountiesPageModel model, @Nullable final BnetServiceResultDestinyInventory result) {
        // The model is left untouched unless result, its data and its buckets are all present, so
        // earlier current bounties survive such a response.
        if (result != null && result.data != null && result.data.buckets != null) {
            final BnetDestinyInventory inventory = result.data;
            // The world database resolves bucket and item hashes into their definitions.
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

            final Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> bucketsMap = inventory.buckets;
            // Stays null when no Item bucket matches, which leads to an empty list being stored.
            BnetDestinyInventoryBucket bucketBounties = null;

            // Only the Item category is scanned. The loop does not stop at a match, so if two
            // buckets matched, the later one would be kept.
            for (BnetDestinyInventoryBucket bucket : bucketsMap.get(BnetBucketCategory.Item)) {
                // Determine what bucket these items belong to.
                final BnetDestinyInventoryBucketDefinition bucketDefinition;
                bucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(bucket.bucketHash);
                final String bucketName = bucketDefinition.bucketIdentifier;
                if (BUCKET_IDENTIFIER_BOUNTIES.equalsIgnoreCase(bucketName)) {
                    bucketBounties = bucket;
                }
            }

            // Always created, so a response with no bounties bucket still stores an empty list and
            // clears the model's previous current bounties.
            final ArrayList<InventoryItem> inventoryItems = new ArrayList<>();

            if (bucketBounties != null) {
                // Each item's hash is looked up for its definition, and one InventoryItem is built
                // per item, keeping bucket order.
                for (final BnetDestinyInventoryItem inventoryItem : bucketBounties.items) {
                    final BnetDestinyInventoryItemDefinition inventoryItemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(inventoryItem.itemHash);
                    final InventoryItem item = new InventoryItem(m_destinyCharacterId, inventoryItem, inventoryItemDefinition);
                    inventoryItems.add(item);
                }
            }

            // Replaces the model's current bounties with this list's contents.
            model.setCurrentBounties(inventoryItems);
        }

    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull AdvisorsBountiesPageModel model, @Nullable BnetPlatformErrorCodes errorCode, @Nullable String errorMessage) {
        // swallow
    }
}
