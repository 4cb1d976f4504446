package com.valdelor.bungiemobile.experiences.vendors.data;

import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorDetails;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItemsCategory;

import java.util.List;

/**
 * Holds one vendor's details and its sale item categories. T lets subclasses carry their own
 * category type. The lists are kept as passed, so later changes made by the caller show through
 * the getters.
 */
public class DataCharacterVendor<T extends DataVendorSaleItemsCategory> {
  private final DataVendorDetails m_vendorDetails;
  private final List<InventoryBucket> m_inventoryBuckets;
  private final List<T> m_saleItemCategories;

  protected DataCharacterVendor(final DataVendorDetails vendorDetails,
                                final List<InventoryBucket> inventoryBuckets,
                                final List<T> saleItemCategories) {
    m_vendorDetails = vendorDetails;
    m_inventoryBuckets = inventoryBuckets;
    m_saleItemCategories = saleItemCategories;
  }

  /**
   * Gets vendor details data.
   *
   * @return The vendor details data.
   */
  public DataVendorDetails getVendorDetails() {
    return m_vendorDetails;
  }

  /**
   * Gets the list of sale item category data.
   *
   * @return The list of sale item category data.
   */
  public List<T> getSaleItemCategories() {
    return m_saleItemCategories;
  }
}
