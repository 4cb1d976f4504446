/*
 * Fills a ViewArmoryItemFragment's m_itemHash from the extra stored under "ITEM_HASH", failing
 * fast when that extra is absent.
 */
package com.valdelor.bungiemobile.experiences.armory.view;

import com.f2prateek.dart.Dart;

public class ViewArmoryItemFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.armory.view.ViewArmoryItemFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ITEM_HASH");
    // A missing extra throws, so the fragment can never run with a null item hash.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ITEM_HASH' for field 'm_itemHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_itemHash = (java.lang.Long) value;

  }
}
