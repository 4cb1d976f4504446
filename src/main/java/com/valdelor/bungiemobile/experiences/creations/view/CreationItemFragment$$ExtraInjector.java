/*
 * Copies the required "ITEM_ID" extra into the fragment's m_itemId through the given finder. It
 * throws IllegalStateException when the extra is absent, so the field is never left null.
 */
package com.valdelor.bungiemobile.experiences.creations.view;

import com.f2prateek.dart.Dart;

public class CreationItemFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, CreationItemFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ITEM_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key '" + "ITEM_ID" + "' for field " + "'m_itemId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_itemId = (String) value;
  }
}
