/*
 * Reads the item definition extra into InventoryItemDialog.m_itemDefinition. The extra is required
 * and a missing one throws IllegalStateException, so when inject returns, the field is set.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.f2prateek.dart.Dart;

public class InventoryItemDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, final InventoryItemDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "InventoryItemDialog_INVENTORY_ITEM_DEF");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'InventoryItemDialog_INVENTORY_ITEM_DEF' for field 'm_itemDefinition' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_itemDefinition = (BnetDestinyInventoryItemDefinition) object;
  }
}
