/*
 * Pairs an order item's inventory definition with a list of vendor sale items. Both are public
 * final fields set once by the constructor, and the list is stored as given, not copied.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

import java.util.List;

public class DataArmsDayOrderItem {
    public final List<DataVendorSaleItem> m_orderItems;
    public final BnetDestinyInventoryItemDefinition m_orderItemDef;

    public DataArmsDayOrderItem(final BnetDestinyInventoryItemDefinition orderItemDef, List<DataVendorSaleItem> orderItems) {
        m_orderItems = orderItems;
        m_orderItemDef = orderItemDef;
    }
}
