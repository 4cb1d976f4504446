/*
 * Copies the character id, vendor hash and category title from a source's extras onto the matching
 * fields of a VendorsEververseCategoryFragment, and stops as soon as one of them is absent.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.category;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class VendorsEververseCategoryFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final VendorsEververseCategoryFragment target, Object source) {
    Object object;
    // The keys match the ARG_ names newInstance writes into the fragment arguments; a lookup that
    // returns null throws IllegalStateException before any later field is set.
    object = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) object;
    object = finder.getExtra(source, "VENDOR_HASH");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'VENDOR_HASH' for field 'm_vendorHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The hash arrives as a boxed Long and is unboxed into the long field.
    target.m_vendorHash = (Long) object;
    object = finder.getExtra(source, "CATEGORY_TITLE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CATEGORY_TITLE' for field 'm_categoryTitle' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_categoryTitle = (String) object;
  }
}
