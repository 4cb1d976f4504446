/*
 * Copies launch extras from a source object into an ItemDetailFragment's fields through a
 * Dart.Finder, one key at a time in a fixed order. The detail type, inventory item and character
 * id are required, so the first one missing throws IllegalStateException and the fields after it
 * are never set. The failure-strings list is optional.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class ItemDetailFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ItemDetailFragment target, Object source) {
    Object object;

    object = finder.getExtra(source, "ITEM_DETAIL_TYPE");
    // The keys match the ARG_ constants in ItemDetailFragment, and each cast expects the type that
    // newInstance stored under that key.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ITEM_DETAIL_TYPE' for field 'm_itemDetailType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_itemDetailType = (ItemDetailType) object;

    object = finder.getExtra(source, "ARG_INVENTORY_ITEM");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_INVENTORY_ITEM' for field 'm_inventoryItem' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_inventoryItem = (BnetDestinyInventoryItem) object;

    object = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) object;

    object = finder.getExtra(source, "FAILURE_STRINGS");
    // When the key is absent the field keeps its current value, which is null on a freshly created
    // fragment.
    if (object != null) {
      target.m_failureStrings = (ArrayList<String>) object;
    }

  }
}
