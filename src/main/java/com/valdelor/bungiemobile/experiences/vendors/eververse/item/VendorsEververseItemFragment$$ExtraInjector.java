/*
 * Copies the three required values that VendorsEververseItemFragment needs from a source object
 * into that fragment's package-private fields. Each key is read through the Dart finder, and a
 * missing value stops injection with an IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class VendorsEververseItemFragment$$ExtraInjector {
  /**
   * The keys read here must match the ARG_ strings that VendorsEververseItemFragment.newInstance
   * puts in its Bundle. Renaming either side without the other makes the lookup return null, and
   * injection then fails.
   */
  public static void inject(Dart.Finder finder, VendorsEververseItemFragment target, Object source) {
    Object value;
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    // A null value throws before the cast, so each field is either assigned or injection aborts.
    // Because the checks run in order, the first missing key is the one reported.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;
    value = finder.getExtra(source, "EVERVERSE_VENDOR_HASH");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'EVERVERSE_VENDOR_HASH' for field 'm_eververseVendorHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_eververseVendorHash = (Long) value;
    value = finder.getExtra(source, "VENDOR_ITEM_INDEX");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'VENDOR_ITEM_INDEX' for field 'm_vendorItemIndex' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The Bundle stores this value with putInt, so it comes back boxed and the Integer cast
    // matches it.
    target.m_vendorItemIndex = (Integer) value;
  }
}
