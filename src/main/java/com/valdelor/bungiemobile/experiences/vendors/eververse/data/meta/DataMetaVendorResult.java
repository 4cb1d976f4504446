/*
 * Turns a raw vendor result for a character into a view object: vendor details read from the world
 * database, sale-item categories enriched with item metadata and the player's currencies,
 * inventory buckets, and a list of featured sale items. newInstance builds these in order and
 * returns null if the result, its vendor or the details are missing. The featured list is picked
 * out of the categories already built, matched by vendor item index, so it shares its
 * DataMetaVendorSaleItem objects with those categories rather than holding separate ones.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta;

import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.vendors.data.DataCharacterVendor;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorDetails;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.vendors.BnetDestinyVendorResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorCategorySaleItems;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryBucketDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataMetaVendorResult extends DataCharacterVendor<DataMetaVendorSaleItemsCategory> {

    /**
     * Entries are the same objects found in the categories, in category order, not in the order of
     * the featured indexes.
     */
    private final List<DataMetaVendorSaleItem> m_featuredItems;

    // Constructors

    private DataMetaVendorResult(
            final DataVendorDetails vendorDetails,
            final List<InventoryBucket> inventoryBuckets,
            final List<DataMetaVendorSaleItemsCategory> saleItemCategories,
            final List<DataMetaVendorSaleItem> featuredItems) {

        // The base class keeps the details, buckets and categories; only the featured list is held
        // here.
        super(vendorDetails, inventoryBuckets, saleItemCategories);

        m_featuredItems = featuredItems;
    }

    // Accessors

    public List<DataMetaVendorSaleItem> getFeaturedItems() {
        return m_featuredItems;
    }

    // Factories

    public static DataMetaVendorResult newInstance(
            final BnetDestinyVendorResult vendorResult,
            final BnetDatabaseWorld worldDatabase,
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache,
            final BnetDestinyStatDefinitionCache statDefinitionCache,
            final BnetDestinyInventoryBucketDefinitionCache bucketDefinitionCache,
            final BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache) {

        // A null result or a null vendor both fall through to the null return at the end.
        if (vendorResult != null) {
            final BnetDestinyCharacterVendor characterVendor = vendorResult.vendor;
            if (characterVendor != null) {
                final DataVendorDetails dataVendorDetails = DataVendorDetails.newInstance(
                        characterVendor,
                        worldDatabase);
                // Without vendor details there is no result at all, even if categories and buckets
                // could still be built.
                if (dataVendorDetails == null) return null;

                final List<BnetDestinyVendorCategorySaleItems> saleItemCategories = characterVendor.saleItemCategories;
                final Map<Long, BnetDestinyItemMetadata> itemMetadata = vendorResult.itemMetadata;
                final Map<Long, Integer> playerCurrencies = characterVendor.currencies;
                // No separate vendor is used for potential items here, so the null is passed for
                // every category.
                final Long potentialItemsVendorHash = null;
                final List<DataMetaVendorSaleItemsCategory> dataMetaSaleItemsCategories =
                        DataMetaVendorSaleItemsCategory.newInstances(
                                saleItemCategories,
                                itemMetadata,
                                playerCurrencies,
                                itemDefinitionCache,
                                statDefinitionCache,
                                potentialItemsVendorHash);

                final List<BnetDestinyInventoryBucket> inventoryBuckets = characterVendor.inventoryBuckets;
                // Buckets are built with the same item and stat caches as the categories, plus the
                // bucket and objective caches they alone need.
                final List<InventoryBucket> dataInventoryBuckets = InventoryBucket.newInstances(inventoryBuckets, bucketDefinitionCache, itemDefinitionCache, statDefinitionCache, objectiveDefinitionCache);

                final List<Integer> featuredItemVendorItemIndexs = vendorResult.featuredSaleIndexes;
                // Must run after the categories are built, since featured items are taken from
                // them rather than from the raw result.
                final List<DataMetaVendorSaleItem> featuredItems = buildFeaturedSaleItems(
                        featuredItemVendorItemIndexs,
                        dataMetaSaleItemsCategories);

                return new DataMetaVendorResult(
                        dataVendorDetails,
                        dataInventoryBuckets,
                        dataMetaSaleItemsCategories,
                        featuredItems);
            }
        }

        // Reached only when the result or its vendor is null; a missing details object returns
        // earlier.
        return null;
    }

    // Helpers

    private static List<DataMetaVendorSaleItem> buildFeaturedSaleItems(
            final List<Integer> featuredItemVendorItemIndexs,
            final List<DataMetaVendorSaleItemsCategory> dataMetaSaleItemsCategories) {

        final List<DataMetaVendorSaleItem> featuredSaleItems = new ArrayList<>();

        // With no featured index list the result is an empty list, not null.
        if (featuredItemVendorItemIndexs != null) {
            for (final DataMetaVendorSaleItemsCategory saleItemsCategory : dataMetaSaleItemsCategories) {
                final List<DataMetaVendorSaleItem> saleItems = saleItemsCategory.getSaleItems();
                for (final DataMetaVendorSaleItem saleItem : saleItems) {
                    final BnetDestinyVendorSaleItem vendorSaleItem = saleItem.getSaleItem();
                    final Integer vendorItemIndex = vendorSaleItem.vendorItemIndex;
                    // An item is featured when its vendor item index appears in the list: with
                    // featuredSaleIndexes [7, 3], items with index 3 and 7 are added in the order
                    // they occur in the categories, so 3 may come first. An index present in no
                    // category adds nothing, items whose index is null are never featured, and
                    // List.contains compares the boxed Integers by value.
                    if (vendorItemIndex != null && featuredItemVendorItemIndexs.contains(vendorItemIndex)) {
                        featuredSaleItems.add(saleItem);
                    }
                }
            }
        }

        // The cost grows with the number of sale items times the number of featured indexes, since
        // contains scans the list for each item.
        return featuredSaleItems;
    }
}
