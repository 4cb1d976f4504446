/*
 * Copies the three required extras (inventory item, character id and detail type) from the source
 * into an ItemDetailFragmentState, using Dart's finder. The keys match the ARG_ constants on that
 * class. A missing extra throws IllegalStateException at once, leaving the later fields unset, so
 * callers must supply all three.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.f2prateek.dart.Dart;

public class ItemDetailFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, ItemDetailFragmentState target, Object source) {
    Object object;
    object = finder.getExtra(source, "ItemDetailFragmentState_INVENTORY_ITEM");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ItemDetailFragmentState_INVENTORY_ITEM' for field 'm_inventoryItem' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // A value of the wrong type fails here with ClassCastException rather than the missing-extra
    // message.
    target.m_inventoryItem = (BnetDestinyInventoryItem) object;
    object = finder.getExtra(source, "ItemDetailFragmentState_CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ItemDetailFragmentState_CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_characterId = (DestinyCharacterId) object;
    object = finder.getExtra(source, "ItemDetailFragmentState_ITEM_DETAIL_TYPE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ItemDetailFragmentState_ITEM_DETAIL_TYPE' for field 'm_itemDetailType' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_itemDetailType = (ItemDetailType) object;
  }
}
