/*
 * Dart extra injector for InventoryFragment: reads the CHARACTER_ID extra from the source into
 * m_destinyCharacterId, and throws IllegalStateException when the extra is absent, because the
 * field carries no @Nullable.
 */
package com.valdelor.bungiemobile.experiences.equipment.inventory;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class InventoryFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, InventoryFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "CHARACTER_ID");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;
  }
}
