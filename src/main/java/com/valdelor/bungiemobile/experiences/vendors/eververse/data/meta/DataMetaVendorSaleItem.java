package com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta;

import com.valdelor.bungiemobile.experiences.vendors.eververse.data.DataDerivedItemCategoryDefinition;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataPlayerCost;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.items.BnetDestinyDerivedItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sale item that also carries the item's metadata entry and its derived item categories. The
 * metadata may be null, and instances are built only through the newInstance factories.
 */
public class DataMetaVendorSaleItem extends DataVendorSaleItem {
    /**
     * Create a DataMetaVendorSaleItem from the given BnetDestinyVendorSaleItem.
     * @param vendorSaleItem The sale item.
     * @param allItemMetadata All metadata.
     * @param playerCurrencies The player's currencies.
     * @param itemDefinitionCache The cache to use when looking up a BnetDestinyInventoryItemDefinition.
     * @param statDefinitionCache The cache to use when looking up a BnetDestinyStatDefinition.
     * @return A new instance, or null if vendorSaleItem is null or does not have an itemHash.
     */
    public static DataMetaVendorSaleItem newInstance(
            BnetDestinyVendorSaleItem vendorSaleItem,
            Map<Long, BnetDestinyItemMetadata> allItemMetadata,
            Map<Long, Integer> playerCurrencies,
            BnetDestinyInventoryItemDefinitionCache itemDefinitionCache,
            BnetDestinyStatDefinitionCache statDefinitionCache) {

        DataMetaVendorSaleItem result = null;

        if (vendorSaleItem != null && vendorSaleItem.item != null && vendorSaleItem.item.itemHash != null) {
            long itemHash = vendorSaleItem.item.itemHash;
            BnetDestinyItemMetadata metadata = null;
            if (allItemMetadata != null) {
                // A missing map or a missing entry leaves the metadata null. The item is still
                // built; it just has no metadata.
                metadata = allItemMetadata.get(itemHash);
            }
            // The overload repeats the null and itemHash checks, so it can also be called directly
            // with a single metadata entry.
            result = DataMetaVendorSaleItem.newInstance(vendorSaleItem, metadata, playerCurrencies, itemDefinitionCache, statDefinitionCache);
        }

        return result;
    }

    /**
     * Create a DataMetaVendorSaleItem from the given BnetDestinyVendorSaleItem.
     * @param vendorSaleItem The sale item.
     * @param itemMetadata the metadata for this item
     * @param playerCurrencies The player's currencies.
     * @param itemDefinitionCache The cache to use when looking up a BnetDestinyInventoryItemDefinition.
     * @param statDefinitionCache The cache to use when looking up a BnetDestinyStatDefinition.
     * @return A new instance, or null if vendorSaleItem is null or does not have an itemHash.
     */
    static public DataMetaVendorSaleItem newInstance(BnetDestinyVendorSaleItem vendorSaleItem, BnetDestinyItemMetadata itemMetadata, Map<Long, Integer> playerCurrencies,
                                                     BnetDestinyInventoryItemDefinitionCache itemDefinitionCache,
                                                     BnetDestinyStatDefinitionCache statDefinitionCache) {

        DataMetaVendorSaleItem result = null;

        if (vendorSaleItem != null && vendorSaleItem.item != null && vendorSaleItem.item.itemHash != null) {
            long itemHash = vendorSaleItem.item.itemHash;
            // The definition is looked up by the same itemHash that selected the metadata. Its
            // derivedItemCategories feed the next step.
            BnetDestinyInventoryItemDefinition itemDefinition = itemDefinitionCache.get(itemHash);

            List<BnetDestinyDerivedItemCategoryDefinition> derivedItemCategories = itemDefinition.derivedItemCategories;
            List<DataDerivedItemCategoryDefinition> derivedItemCategoryDefinitions = DataDerivedItemCategoryDefinition.newInstances(derivedItemCategories, itemDefinitionCache);
            List<DataPlayerCost> playerCosts = DataPlayerCost.newInstances(vendorSaleItem.costs, playerCurrencies, itemDefinitionCache);
            // Computed only from itemStatus; the shown code does not consider inventory space
            // here. The result is passed on as canPurchaseIgnoringAvailableSpace.
            boolean canPurchaseIgnoringInventorySpace = getCanPurchaseIgnoringInventorySpaceAndOwnership(vendorSaleItem.itemStatus);
            BnetDestinyStatDefinition primaryStatDefinition = BnetDestinyInventoryItemUtilities.getPrimaryStatDefinition(vendorSaleItem.item, statDefinitionCache);

            result = new DataMetaVendorSaleItem(
                    vendorSaleItem,
                    vendorSaleItem.item,
                    itemMetadata,
                    itemDefinition,
                    playerCosts,
                    primaryStatDefinition,
                    canPurchaseIgnoringInventorySpace,
                    derivedItemCategoryDefinitions);
        }

        return result;
    }

    /**
     * Null when no metadata was found for the item's hash. Callers of getMetadata must handle
     * that.
     */
    private BnetDestinyItemMetadata m_metadata;

    private DataMetaVendorSaleItem(
            BnetDestinyVendorSaleItem saleItem,
            BnetDestinyInventoryItem inventoryItem,
            BnetDestinyItemMetadata metadata,
            BnetDestinyInventoryItemDefinition itemDefinition,
            List<DataPlayerCost> cost,
            BnetDestinyStatDefinition primaryStatDefinition,
            boolean canPurchaseIgnoringAvailableSpace,
            List<DataDerivedItemCategoryDefinition> derivedItemCategoryDefinitions) {
        super(saleItem, inventoryItem, itemDefinition, cost, primaryStatDefinition, canPurchaseIgnoringAvailableSpace);
        m_metadata = metadata;
        m_derivedItemCategoryDefinitions = derivedItemCategoryDefinitions;
    }

    /**
     * Get the meta data details.
     * @return The meta data.
     */
    public BnetDestinyItemMetadata getMetadata() {
        return m_metadata;
    }

    /**
     * Create a list of new DataMetaVendorSaleItems from the given BnetDestinyVendorSaleItems.
     * @param vendorSaleItems The vendor sale items.
     * @param itemMetadata All metadata.
     * @param playerCurrencies The player's currencies.
     * @param itemDefinitionCache The cache to use when looking up a BnetDestinyInventoryItemDefinition.
     * @param statDefinitionCache The cache to use when looking up a BnetDestinyStatDefinition.
     * @return The list of created items, or an empty list.
     */
    static public List<DataMetaVendorSaleItem> newInstances(
            List<BnetDestinyVendorSaleItem> vendorSaleItems,
            Map<Long, BnetDestinyItemMetadata> itemMetadata,
            Map<Long, Integer> playerCurrencies,
            BnetDestinyInventoryItemDefinitionCache itemDefinitionCache,
            BnetDestinyStatDefinitionCache statDefinitionCache) {

        // Never null: a null input list gives an empty list.
        List<DataMetaVendorSaleItem> result = new ArrayList<>();

        if (vendorSaleItems != null) {
            for (BnetDestinyVendorSaleItem vendorSaleItem : vendorSaleItems) {
                DataMetaVendorSaleItem dataVendorSaleItem = newInstance(vendorSaleItem, itemMetadata, playerCurrencies, itemDefinitionCache, statDefinitionCache);
                // Null entries and entries without an item or itemHash are dropped. The result
                // keeps input order but can be shorter than the input, so its positions do not
                // line up with the source list.
                if (dataVendorSaleItem != null)
                {
                    result.add(dataVendorSaleItem);
                }
            }
        }

        return result;
    }

    private final List<DataDerivedItemCategoryDefinition> m_derivedItemCategoryDefinitions;
}
