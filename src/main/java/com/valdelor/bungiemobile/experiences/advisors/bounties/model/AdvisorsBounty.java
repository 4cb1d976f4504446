/*
 * Pairs a vendor's sale item with the item definition looked up by its hash, so the bounties page
 * can read both through one object. Both are set once in the constructor and have no setters.
 */
package com.valdelor.bungiemobile.experiences.advisors.bounties.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;

public class AdvisorsBounty {

    private BnetDestinyVendorSaleItem m_saleItem;
    private BnetDestinyInventoryItemDefinition m_itemDefinition;

    public AdvisorsBounty(BnetDestinyVendorSaleItem saleItem,
                          BnetDestinyInventoryItemDefinition itemDefinition) {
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
