/*
 * Inventory entry for an item a vendor sells. The sale's item, the inventory item definition and
 * the primary stat definition go to InventoryItem. The sale record, the vendor item summary
 * definition and the dim flag are kept here as final fields.
 */
package com.valdelor.bungiemobile.experiences.towermap;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.BnetDestinyVendorItemSummaryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;

public class VendorItem extends InventoryItem {
    public final BnetDestinyVendorSaleItem m_saleItem;
    public final BnetDestinyVendorItemSummaryDefinition m_vendorItemDefinition;
    public final boolean m_shouldDimItem;

    /**
     * Same as the six-argument constructor, with shouldDimItem set to false.
     */
    public VendorItem(BnetDestinyVendorSaleItem saleItem, DestinyCharacterId characterId, BnetDestinyVendorItemSummaryDefinition vendorItemSummaryDefinition, BnetDestinyInventoryItemDefinition vendorItemDefinition, BnetDestinyStatDefinition primaryStatDefinition) {
        this(saleItem, characterId, vendorItemSummaryDefinition, vendorItemDefinition, primaryStatDefinition, false);
    }

    public VendorItem(BnetDestinyVendorSaleItem saleItem, DestinyCharacterId characterId, BnetDestinyVendorItemSummaryDefinition vendorItemSummaryDefinition, BnetDestinyInventoryItemDefinition vendorItemDefinition, BnetDestinyStatDefinition primaryStatDefinition, boolean shouldDimItem) {
        // A null saleItem passes a null item to InventoryItem instead of throwing.
        super(saleItem != null ? saleItem.item : null,vendorItemDefinition,  primaryStatDefinition);
        m_saleItem = saleItem;
        // m_vendorItemDefinition holds the summary definition, not vendorItemDefinition, which
        // only reaches the superclass.
        m_vendorItemDefinition = vendorItemSummaryDefinition;
        m_shouldDimItem = shouldDimItem;
    }
}
