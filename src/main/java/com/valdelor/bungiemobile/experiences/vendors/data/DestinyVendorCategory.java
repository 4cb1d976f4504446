package com.valdelor.bungiemobile.experiences.vendors.data;

import android.support.annotation.NonNull;

/**
 * Enum that represents a conceptual category that can be assigned to a vendor, such as Xur, the Tower vendors, etc..
 *
 */
public enum DestinyVendorCategory {
  Xur("VENDOR_CATEGORY_BLACK_MARKET"),
  Tower("VENDOR_CATEGORY_TOWER"),
  Reef("VENDOR_CATEGORY_REEF"),
  Eververse("VENDOR_CATEGORY_EVERVERSE"),
  /**
   * Unknown has no identifier and is only the fallback. Lookups skip null identifiers, so it is
   * never matched by name.
   */
  Unknown(null);

  private final String m_identifier;

  DestinyVendorCategory(final String vendorCategoryIdentifier) {
    m_identifier = vendorCategoryIdentifier;
  }

  public String getIdentifier() {
    return m_identifier;
  }


  /**
   * Gets the {@link DestinyVendorCategory} value for the specified identifier.
   *
   * @param vendorCategoryIdentifier Identifier for a vendor category.
   * @return The vendor category matching the specified identifier or <code>DestinyVendorCategory.Unknown</code>
   * if no matches were found.
   */
  @NonNull
  public static DestinyVendorCategory getVendorCategory(final String vendorCategoryIdentifier) {
    // Matching ignores case, so "vendor_category_tower" gives Tower. A null or unmatched
    // identifier gives Unknown, never null.
    if (vendorCategoryIdentifier != null) {
      for (final DestinyVendorCategory vendorCategory : DestinyVendorCategory.values()) {
        final String vendorIdentifier = vendorCategory.getIdentifier();
        if (vendorIdentifier != null && vendorIdentifier.equalsIgnoreCase(vendorCategoryIdentifier)) {
          return vendorCategory;
        }
      }
    }

    return Unknown;
  }
}
