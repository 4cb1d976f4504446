/*
 * Groups converted vendor sale items under a category title. newInstances walks the character
 * vendor's sale item categories and skips any that have no raw sale items. newInstance converts
 * each remaining category's items with DataVendorSaleItem.newInstances, using the vendor's
 * currency map for costs. The result is a list of titled groups ready for display.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorCategorySaleItems;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The type parameter allows subclasses of DataVendorSaleItem, but the factories here produce plain
 * DataVendorSaleItem lists.
 */
public class DataVendorSaleItemsCategory<T extends DataVendorSaleItem> {

    // Members
    private final String m_title;
    private List<T> m_saleItems;

    protected DataVendorSaleItemsCategory(String title, List<T> saleItems) {
        m_title = title;
        m_saleItems = saleItems;
    }

    public String getTitle() { return m_title; }
    public List<T> getSaleItems() { return m_saleItems; }

    /**
     * Returns an empty list, never null, when the vendor, its category list, or every category's
     * items are missing or empty.
     */
    public static List<DataVendorSaleItemsCategory> newInstances(BnetDestinyCharacterVendor characterVendor, BnetDestinyInventoryItemDefinitionCache itemDefinitionCache, BnetDestinyStatDefinitionCache statDefinitionCache) {
        List<DataVendorSaleItemsCategory> vendorSaleItemsCategories = new ArrayList<DataVendorSaleItemsCategory>();
        if (characterVendor == null || characterVendor.saleItemCategories == null || characterVendor.saleItemCategories.size() == 0) {
            return vendorSaleItemsCategories;
        }

        // Create the data item categories
        Map<Long, Integer> playerCurrencies = characterVendor.currencies;
        List<BnetDestinyVendorCategorySaleItems> saleItemCategories = characterVendor.saleItemCategories;
        for (BnetDestinyVendorCategorySaleItems saleItemCategory : saleItemCategories) {
            // The check is on the raw items, so a category whose items are all later dropped still
            // appears, with an empty list. For example, a category of two items that both lack an
            // itemHash yields one category and zero items.
            if (saleItemCategory.saleItems != null && saleItemCategory.saleItems.size() != 0) {
                DataVendorSaleItemsCategory dataSaleItemsCategory = newInstance(saleItemCategory, playerCurrencies, itemDefinitionCache, statDefinitionCache);
                if (dataSaleItemsCategory != null) {
                    vendorSaleItemsCategories.add(dataSaleItemsCategory);
                }
            }
        }

        return vendorSaleItemsCategories;
    }

    /**
     * Returns null only for a null category. Otherwise it always builds an instance, even when the
     * category's sale items are null, because the conversion then returns an empty list.
     */
    public static DataVendorSaleItemsCategory newInstance(BnetDestinyVendorCategorySaleItems vendorCategorySaleItems, Map<Long, Integer> playerCurrencies, BnetDestinyInventoryItemDefinitionCache itemDefinitionCache, BnetDestinyStatDefinitionCache statDefinitionCache) {
        DataVendorSaleItemsCategory returnVal = null;
        if (vendorCategorySaleItems == null) {
            return null;
        }

        List<BnetDestinyVendorSaleItem> saleItems = vendorCategorySaleItems.saleItems;
        List<DataVendorSaleItem> dataSaleItems = DataVendorSaleItem.newInstances(saleItems, playerCurrencies, itemDefinitionCache, statDefinitionCache);
        String categoryTitle = vendorCategorySaleItems.categoryTitle;
        returnVal = new DataVendorSaleItemsCategory(categoryTitle, dataSaleItems);
        return returnVal;
    }
}
