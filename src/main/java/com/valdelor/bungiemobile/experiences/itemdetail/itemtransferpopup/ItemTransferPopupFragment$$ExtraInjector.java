/*
 * Fills the popup fragment's three argument fields from the source extras, reading each under the
 * same key that newInstance writes. It throws an IllegalStateException as soon as one is missing,
 * so injection cannot complete with a null character id or item.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.f2prateek.dart.Dart;

public class ItemTransferPopupFragment$$ExtraInjector {
  /**
   * Lookups run in field order, and the first absent key stops injection, so the fields after it
   * are left unset.
   */
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup.ItemTransferPopupFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (com.valdelor.bungiemobile.data.providers.DestinyCharacterId) value;
    value = finder.getExtra(source, "INVENTORY_ITEM");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'INVENTORY_ITEM' for field 'm_inventoryItem' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_inventoryItem = (com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem) value;
    // A missing boolean extra also comes back as null here; when present, the cast below unboxes
    // the stored Boolean.
    value = finder.getExtra(source, "MOVE_TO_VAULT");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'MOVE_TO_VAULT' for field 'm_moveToVault' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_moveToVault = (boolean) value;
  }
}
