/*
 * Copies the fragment's arguments into its fields. ITEM_HASH is required, and a missing value
 * throws IllegalStateException. ITEM_META_DATA is optional, and m_metaData is left unchanged when
 * it is absent.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem;

import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.f2prateek.dart.Dart;

public class VendorsEververseMetaItemFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, VendorsEververseMetaItemFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "ITEM_HASH");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ITEM_HASH' for field 'm_itemHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A value stored under this key that is not a Long fails here with ClassCastException.
    target.m_itemHash = (java.lang.Long) object;
    object = finder.getExtra(source, "ITEM_META_DATA");
    if (object != null) {
    target.m_metaData = (BnetDestinyItemMetadata) object;
    }
  }
}
