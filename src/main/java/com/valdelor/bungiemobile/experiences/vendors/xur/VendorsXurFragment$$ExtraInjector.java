/*
 * Copies the three required arguments from a source object into a VendorsXurFragment's fields
 * through the Dart finder, casting each value to its field's type. The keys are read in order, and
 * the first missing value throws IllegalStateException at once, so any later fields stay unset.
 * These keys must match the ones VendorsXurFragment.newInstance writes into the arguments Bundle.
 */
package com.valdelor.bungiemobile.experiences.vendors.xur;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.f2prateek.dart.Dart;

public class VendorsXurFragment$$ExtraInjector
{
  public static void inject(Dart.Finder finder, final VendorsXurFragment target, Object source) {
    Object value = null;
    Object object = null;
    // Each lookup reuses the same two locals, so value always holds the result for the key being
    // read right now.
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (null != value) {
      object = (Object) value;
      target.m_destinyCharacterId = (DestinyCharacterId) object;
    }
    else {
      throw new java.lang.IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    value = finder.getExtra(source, "DESTINY_VENDOR_SPACE");
    if (null != value) {
      object = (Object) value;
      target.m_vendorCategoryDefinition = (BnetDestinyVendorCategoryDefinition) object;
    }
    else {
      throw new java.lang.IllegalStateException("Required extra with key 'DESTINY_VENDOR_SPACE' for field 'm_vendorCategoryDefinition' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    value = finder.getExtra(source, "ARG_XUR_VENDOR_HASH");
    if (null != value) {
      object = (Object) value;
      // The exception path here means a fragment built without a vendor hash never gets as far as
      // building its details view.
      target.m_xurVendorHash = (java.lang.Long) object;
    }
    else {
      throw new java.lang.IllegalStateException("Required extra with key 'ARG_XUR_VENDOR_HASH' for field 'm_xurVendorHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
  }
}
