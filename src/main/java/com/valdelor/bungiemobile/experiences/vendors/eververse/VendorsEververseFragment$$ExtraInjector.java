/*
 * Copies the three required arguments the Eververse fragment needs from a source object into its
 * fields, reading each one by its key through the supplied Dart finder. The keys are the same
 * strings the fragment's newInstance writes, so a bundle built there satisfies every check.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.f2prateek.dart.Dart;

public class VendorsEververseFragment$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final VendorsEververseFragment target, final Object source) {
    Object value;
    // Extras are read in order: character id, category definition, vendor hash. The first one
    // missing throws IllegalStateException, and the fields after it stay unassigned.
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;

    value = finder.getExtra(source, "VENDOR_CATEGORY_DEFINITION");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'VENDOR_CATEGORY_DEFINITION' for field 'm_vendorCategoryDefinition' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_vendorCategoryDefinition = (BnetDestinyVendorCategoryDefinition) value;

    value = finder.getExtra(source, "VENDOR_HASH");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'VENDOR_HASH' for field 'm_vendorHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast targets Long, and the value is then auto-unboxed into the primitive long field
    // m_vendorHash.
    target.m_vendorHash = (java.lang.Long) value;
  }
}
