/*
 * Holds a vendor sale entry and its item definition in final fields.
 * AdvisorActivityVendorSaleCategoryData fills it, and the holder in AdvisorActivityVendorSaleItem
 * reads the definition's name and the sale entry's item.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;

public class AdvisorActivityVendorSaleItemData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityVendorSaleItemData(BnetDestinyInventoryItemDefinition itemDefinition, BnetDestinyVendorSaleItem saleItem) {
        m_itemDefinition = itemDefinition;
        m_saleItem = saleItem;
    }

    //
    //
    // Member Variables
    //
    //

    public final BnetDestinyInventoryItemDefinition m_itemDefinition;
    public final BnetDestinyVendorSaleItem m_saleItem;
}
