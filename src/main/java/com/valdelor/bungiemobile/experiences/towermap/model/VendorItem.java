/*
 * An InventoryItem for vendor screens, built either from a plain inventory item or from a vendor
 * sale item. A plain item carries no sale info and is never dimmed. For a sale item, the wrapped
 * item goes to the superclass while the sale record and a caller-chosen dim flag are kept here.
 */
package com.valdelor.bungiemobile.experiences.towermap.model;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;

public class VendorItem extends InventoryItem {
    public final BnetDestinyVendorSaleItem m_saleItem;
    public final boolean m_shouldDimItem;

    public VendorItem(BnetDestinyInventoryItem item, DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItemDefinition definition, BnetDestinyStatDefinition primaryStatDefinition) {
        super(item, definition, primaryStatDefinition);
        m_saleItem = null;
        m_shouldDimItem = false;
    }

    public VendorItem(BnetDestinyVendorSaleItem saleItem, DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItemDefinition definition, BnetDestinyStatDefinition primaryStatDefinition, boolean shouldDimItem) {
        // A null sale item passes a null item to InventoryItem instead of failing here.
        super(saleItem==null?null:saleItem.item, definition, primaryStatDefinition);
        m_saleItem = saleItem;
        m_shouldDimItem = shouldDimItem;
    }
}
