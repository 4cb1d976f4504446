/*
 * Resolves the sale items of one vendor category into item data, looking up each item's definition
 * in the world database from the app's asset manager. The sale item list is always non-null; it
 * stays empty when that database is null or the category has no sale items. The category and its
 * definition are stored as given.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.model;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySaleCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorCategorySaleItems;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

public class AdvisorActivityVendorSaleCategoryData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityVendorSaleCategoryData(BnetDestinyVendorCategorySaleItems category, BnetDestinySaleCategoryDefinition categoryDefinition) {
        m_category = category;
        m_categoryDefinition = categoryDefinition;

        List<AdvisorActivityVendorSaleItemData> saleItems = new ArrayList<>();
        m_saleItems = saleItems;

        BnetDatabaseWorld database = BnetApp.assetManager().worldDatabase;
        // This depends on global app state. If the world database is not available when this runs,
        // the category yields no items, and AdvisorActivityVendorData then drops it.
        if (database != null) {

            List<BnetDestinyVendorSaleItem> categorySaleItems = category.saleItems;
            if ((categorySaleItems != null) && (categorySaleItems.size() > 0)) {
                for (BnetDestinyVendorSaleItem saleItem : categorySaleItems) {
                    BnetDestinyInventoryItem inventoryItem = saleItem.item;
                    // Entries with no item or no item hash are skipped. The lookup result is added
                    // exactly as returned, so what a missing definition produces depends on the
                    // database.
                    if ((inventoryItem != null) && (inventoryItem.itemHash != null)) {
                        BnetDestinyInventoryItemDefinition itemDefinition = database.getBnetDestinyInventoryItemDefinition(inventoryItem.itemHash);
                        AdvisorActivityVendorSaleItemData saleItemData = new AdvisorActivityVendorSaleItemData(itemDefinition, saleItem);
                        saleItems.add(saleItemData);
                    }
                }
            }
        }
    }

    //
    //
    // Member Variables
    //
    //

    public final BnetDestinyVendorCategorySaleItems m_category;
    public final BnetDestinySaleCategoryDefinition m_categoryDefinition;
    public final List<AdvisorActivityVendorSaleItemData> m_saleItems;
}
