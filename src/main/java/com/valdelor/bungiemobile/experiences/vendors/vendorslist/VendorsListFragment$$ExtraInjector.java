/*
 * Copies the two required launch extras into a VendorsListFragment, looking each up by the same
 * keys that VendorsListFragment.newInstance writes into its arguments and failing fast when either
 * is absent.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.f2prateek.dart.Dart;

public class VendorsListFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, VendorsListFragment target, Object source) {
    // A missing extra throws rather than leaving the field null, so the fragment can later
    // dereference both fields without checks.
    Object value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;
    value = finder.getExtra(source, "DESTINY_VENDOR_SPACE");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'DESTINY_VENDOR_SPACE' for field 'm_vendorCategoryDefinition' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_vendorCategoryDefinition = (BnetDestinyVendorCategoryDefinition) value;
  }
}
