package com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItemsCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySaleCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorCategorySaleItems;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Vendor category whose items are DataMetaVendorSaleItems. Its title can be replaced by a title
 * from a "Potential Items" vendor definition.
 */
public class DataMetaVendorSaleItemsCategory extends DataVendorSaleItemsCategory<DataMetaVendorSaleItem> {
    /**
     * Create a list of DataMetaVendorSaleItemsCategory from the given BnetDestinyVendorCategorySaleItems.
     * @param allCategorySaleItems The list of BnetDestinyVendorCategorySaleItems.
     * @param itemMetadata All API metadata
     * @param playerCurrencies The player's currencies.
     * @param itemDefinitionCache The cache to use when looking up a BnetDestinyInventoryItemDefinition.
     * @param statDefinitionCache The cache to use when looking up a BnetDestinyStatDefinition.
     * @param potentialItemsVendorHash The hash of the "Potential Items" vendor, or null/0 if none.
     * @return The list of created items, or an empty list.
     */
    public static List<DataMetaVendorSaleItemsCategory> newInstances(
            List<BnetDestinyVendorCategorySaleItems> allCategorySaleItems,
            Map<Long, BnetDestinyItemMetadata> itemMetadata,
            Map<Long, Integer> playerCurrencies,
            BnetDestinyInventoryItemDefinitionCache itemDefinitionCache,
            BnetDestinyStatDefinitionCache statDefinitionCache,
            Long potentialItemsVendorHash) {

        List<DataMetaVendorSaleItemsCategory> result = new ArrayList<>();

        if (allCategorySaleItems != null) {
            BnetDestinyVendorDefinition potentialItemsVendor = null;
            // A hash of 0 is treated like null, and no database lookup is made. Every category
            // then keeps its own categoryTitle.
            if(potentialItemsVendorHash != null && potentialItemsVendorHash != 0) {
                // The vendor definition is read once, before the loop, and shared by every
                // category in this call.
                BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;
                potentialItemsVendor = worldDb.getBnetDestinyVendorDefinition(potentialItemsVendorHash);
            }
            for (BnetDestinyVendorCategorySaleItems categorySaleItems : allCategorySaleItems) {
                DataMetaVendorSaleItemsCategory dataVendorSaleItemsCategory = newInstance(categorySaleItems, itemMetadata, playerCurrencies, itemDefinitionCache, statDefinitionCache, potentialItemsVendor);
                // newInstance returns null only for a null categorySaleItems, so only those
                // entries are skipped.
                if (dataVendorSaleItemsCategory != null) {
                    result.add(dataVendorSaleItemsCategory);
                }
            }
        }

        return result;
    }

    /**
     * Create a DataMetaVendorSaleItemsCategory from the given BnetDestinyVendorCategorySaleItems.
     * @param categorySaleItems The BnetDestinyVendorCategorySaleItems.
     * @param itemMetadata All API metadata
     * @param playerCurrencies The player's currencies.
     * @param itemDefinitionCache The cache to use when looking up a BnetDestinyInventoryItemDefinition.
     * @param statDefinitionCache The cache to use when looking up a BnetDestinyStatDefinition.
     * @param potentialItemsVendor The "Potential Items" vendor containing categoryDefinitions that will correspond to the categoryIndex from the categorySaleItems
     * @return A new instance or null if categorySaleItems is null.
     */
    public static DataMetaVendorSaleItemsCategory newInstance(
            BnetDestinyVendorCategorySaleItems categorySaleItems,
            Map<Long, BnetDestinyItemMetadata> itemMetadata,
            Map<Long, Integer> playerCurrencies,
            BnetDestinyInventoryItemDefinitionCache itemDefinitionCache,
            BnetDestinyStatDefinitionCache statDefinitionCache,
            BnetDestinyVendorDefinition potentialItemsVendor) {

        DataMetaVendorSaleItemsCategory result = null;
        if (categorySaleItems != null) {
            // A category is still created when all of its sale items are dropped or it has none;
            // its list is then empty.
            List<DataMetaVendorSaleItem> dataSaleItems = DataMetaVendorSaleItem.newInstances(
                    categorySaleItems.saleItems,
                    itemMetadata,
                    playerCurrencies,
                    itemDefinitionCache,
                    statDefinitionCache);

            // This server title is the default. It is replaced only when the potential items
            // vendor has a category at categoryIndex.
            String categoryTitle = categorySaleItems.categoryTitle;
            if(potentialItemsVendor != null) {
                // The index is used only when it is below the list size. For example, with 3
                // categories, index 2 takes the third displayTitle and index 3 keeps
                // categoryTitle.
                if (categorySaleItems.categoryIndex != null && potentialItemsVendor.categories != null && categorySaleItems.categoryIndex < potentialItemsVendor.categories.size()) {
                    BnetDestinySaleCategoryDefinition vendorCategoryDefinition = potentialItemsVendor.categories.get(categorySaleItems.categoryIndex);
                    categoryTitle = vendorCategoryDefinition.displayTitle;
                }
            }

            result = new DataMetaVendorSaleItemsCategory(
                categoryTitle,
                dataSaleItems);
        }
        return result;
    }

    /**
     * Create a DataMetaVendorSaleItemsCategory.
     * @param categoryTitle The category title.
     * @param dataSaleItems The sale items in this category.
     */
    protected DataMetaVendorSaleItemsCategory(String categoryTitle, List<DataMetaVendorSaleItem> dataSaleItems) {
        super(categoryTitle, dataSaleItems);
    }
}
