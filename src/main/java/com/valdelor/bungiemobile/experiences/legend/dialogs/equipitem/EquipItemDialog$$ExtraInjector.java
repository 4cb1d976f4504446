/*
 * Copies the two required extras, the character id and the inventory item, from the given source
 * onto an EquipItemDialog's package-private fields. The keys match the dialog's argument keys. A
 * missing extra throws IllegalStateException before anything later is assigned.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.equipitem;

import com.f2prateek.dart.Dart;

public class EquipItemDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.legend.dialogs.equipitem.EquipItemDialog target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    // A null extra counts as missing, and the item lookup below is never reached.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (com.valdelor.bungiemobile.data.providers.DestinyCharacterId) extra;
    extra = finder.getExtra(source, "INVENTORY_ITEM");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'INVENTORY_ITEM' for field 'm_inventoryItem' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_inventoryItem = (com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem) extra;
  }
}
