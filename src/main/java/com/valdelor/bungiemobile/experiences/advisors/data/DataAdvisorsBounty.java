/*
 * An immutable pair of a vendor sale item and its inventory item definition, with a getter for
 * each.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;

public class DataAdvisorsBounty {
    private final BnetDestinyVendorSaleItem m_saleItem;
    private final BnetDestinyInventoryItemDefinition m_itemDefinition;

    /**
     * Both values are stored as given, without null checks.
     */
    public DataAdvisorsBounty(final BnetDestinyVendorSaleItem saleItem, final BnetDestinyInventoryItemDefinition itemDefinition) {
        m_saleItem = saleItem;
        m_itemDefinition = itemDefinition;
    }

    public BnetDestinyVendorSaleItem getSaleItem() {
        return m_saleItem;
    }

    public BnetDestinyInventoryItemDefinition getItemDefinition() {
        return m_itemDefinition;
    }
}
