/*
 * Loads one vendor's sale data for a character and turns it into groups of VendorItem that the
 * tower map model shows as vendor details. The request uses the vendor hash of the
 * TowerMapModel.Vendor passed in. On success, groups are built first from the response's inventory
 * buckets and then from its sale item categories, each entry resolved against the local world
 * database. The groups are wrapped in a VendorDetails and handed to populateVendorDetails. A
 * per-loader cache keyed by stat hash keeps repeated primary stats from querying the database
 * again.
 */
package com.valdelor.bungiemobile.experiences.towermap.loaders;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.experiences.towermap.model.VendorItem;
import com.valdelor.bungiemobile.experiences.towermap.model.VendorItemGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorCategorySaleItems;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetVendorItemStatus;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TowerMapLoaderVendorDetails extends BnetServiceLoaderDestiny.GetVendorForCurrentCharacter<TowerMapModel> {

    //
    // Fields
    //
    private TowerMapModel.Vendor m_vendor;
    /**
     * Lives as long as this loader, so the cache is shared by every item of every category in one
     * response. Null lookup results are stored too.
     */
    private SimpleArrayMap<Long, BnetDestinyStatDefinition> m_primaryStatDefinitions = new SimpleArrayMap<>();

    //
    // Constructor
    //
    public TowerMapLoaderVendorDetails(Context context, DestinyCharacterId destinyCharacterId, TowerMapModel.Vendor vendor) {
        super(
                context,
                destinyCharacterId.m_membershipType,
                destinyCharacterId.m_characterId,
                vendor.getVendorHash(),
                false
        );
        // Kept after the request so its definition can be paired with the response and passed into
        // VendorDetails.
        m_vendor = vendor;
    }

    @Override
    protected void onLoadWithDataSuccess(@NotNull Context context, @NotNull TowerMapModel towerMapModel, BnetServiceResultDestinyCharacterVendor payload) {
        // All bucket, item and stat definitions below come from the world database. When it is not
        // ready the callback returns before touching the model, which keeps its earlier vendor
        // details.
        if(!BnetApp.assetManager().areDatabasesReady()) {
            return;
        }

        BnetDestinyCharacterVendor characterVendor = payload.data;
        BnetDestinyVendorDefinition vendorDefinition = m_vendor.getDefinition();
        // The vendor definition comes from the Vendor passed in, not from the response. If either
        // it or the response data is missing, no VendorDetails is built.
        if(characterVendor == null || vendorDefinition == null) {
            return;
        }

        DestinyCharacterId destinyCharacterId = towerMapModel.getDestinyCharacterId();
        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // Build Short or Long vendor
        List<VendorItemGroup> itemGroups = new ArrayList<>();

        // Short Vendor
        if(characterVendor.inventoryBuckets != null && characterVendor.inventoryBuckets.size() > 0) {
            for (BnetDestinyInventoryBucket bucket : characterVendor.inventoryBuckets) {
                // Buckets with no items are skipped, so an empty bucket never produces an empty
                // group.
                if(bucket.items == null || bucket.items.size() == 0) {
                    continue;
                }
                BnetDestinyInventoryBucketDefinition bucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(bucket.bucketHash);
                // Bucket groups are flagged true and sized to the bucket's item count. Their items
                // use the four-argument VendorItem constructor with a null last argument, whereas
                // sale items get a stat definition and a dim flag.
                VendorItemGroup itemGroup = new VendorItemGroup(bucketDefinition.bucketName, bucket.items.size(), true);
                for(BnetDestinyInventoryItem item : bucket.items) {
                    BnetDestinyInventoryItemDefinition itemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(item.itemHash);
                    VendorItem vendorItem = new VendorItem(item, destinyCharacterId, itemDefinition, null);
                    itemGroup.m_items.add(vendorItem);
                }
                itemGroups.add(itemGroup);
            }
        }

        // Long Vendor
        if(characterVendor.saleItemCategories != null) {
            // This branch does not exclude the bucket branch: a response with both yields bucket
            // groups first, then one group per category, flagged false, in category order.
            for (BnetDestinyVendorCategorySaleItems category : characterVendor.saleItemCategories) {
                VendorItemGroup itemGroup = new VendorItemGroup(category.categoryTitle, category.saleItems.size(), false);
                for(BnetDestinyVendorSaleItem saleItem : category.saleItems) {
                    BnetDestinyInventoryItemDefinition itemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(saleItem.item.itemHash);
                    BnetDestinyStatDefinition primaryStatDef = findPrimaryStatDefinition(saleItem.item, worldDatabase);

                    // Dim the item if it has any status other than Success or NoInventorySpace
                    boolean shouldDimItem = false;
                    EnumSet<BnetVendorItemStatus> itemStatus = saleItem.itemStatus;
                    if(itemStatus != null) {
                        // The set is cloned before entries are removed, so the payload's own
                        // EnumSet is left unchanged. For example, {Success} or {Success,
                        // NoInventorySpace} empties the copy and the item stays undimmed, while
                        // {Success} plus any other status leaves the copy non-empty and dims the
                        // item. A null set never dims.
                        itemStatus = saleItem.itemStatus.clone();
                        itemStatus.remove(BnetVendorItemStatus.Success);
                        itemStatus.remove(BnetVendorItemStatus.NoInventorySpace);
                        if(!itemStatus.isEmpty()) {
                            shouldDimItem = true;
                        }
                    }

                    VendorItem vendorItem = new VendorItem(saleItem, destinyCharacterId, itemDefinition, primaryStatDef, shouldDimItem);
                    itemGroup.m_items.add(vendorItem);
                }
                itemGroups.add(itemGroup);
            }
        }

        // itemGroups may be empty when the response has neither non-empty buckets nor categories;
        // VendorDetails is still built and populated.
        TowerMapModel.VendorDetails vendorDetails = new TowerMapModel.VendorDetails(characterVendor, m_vendor, itemGroups);

        // Populate the Tower Map
        towerMapModel.populateVendorDetails(vendorDetails);
    }

    /**
     * Failures leave the model's vendor details as they were.
     */
    @Override
    protected void onLoadWithDataFailure(@NotNull Context context, @NotNull TowerMapModel towerModel, BnetPlatformErrorCodes e, String errorStatus) {
        // Do Nothing for now
    }

    /**
     * Returns null when the item has no primary stat. Otherwise it returns the definition for the
     * stat's hash, read from the cache or from one database query. For example, three items
     * sharing a stat hash cost one query and two cache hits.
     */
    private BnetDestinyStatDefinition findPrimaryStatDefinition(BnetDestinyInventoryItem item, BnetDatabaseWorld worldDatabase) {
        BnetDestinyStatDefinition primaryStatDefinition = null;
        if(item.primaryStat != null) {
            BnetDestinyStat primaryStat = item.primaryStat;
            Long primaryStatHash = primaryStat.statHash;
            // Cache stat definitions so each hash is looked up only once
            if(!m_primaryStatDefinitions.containsKey(primaryStatHash)) {
                primaryStatDefinition = worldDatabase.getBnetDestinyStatDefinition(primaryStatHash);
                m_primaryStatDefinitions.put(primaryStatHash, primaryStatDefinition);
            } else {
                primaryStatDefinition = m_primaryStatDefinitions.get(primaryStatHash);
            }
        }
        return primaryStatDefinition;
    }
}
