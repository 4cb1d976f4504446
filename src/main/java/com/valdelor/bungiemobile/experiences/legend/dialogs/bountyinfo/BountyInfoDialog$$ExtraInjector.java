/*
 * Copies the four BountyInfoDialog arguments into its fields by key and treats every one as
 * required. A missing or null extra throws IllegalStateException naming the key and the field.
 * This lets BountyInfoDialog use m_characterId, m_inventoryItem, m_itemDefinition and m_trackable
 * without null checks.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.f2prateek.dart.Dart;

public class BountyInfoDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, BountyInfoDialog target, Object source) {
    Object object;
    // The keys must match the ARG_ constants in BountyInfoDialog; any mismatch surfaces as one of
    // the exceptions below when injection runs.
    object = finder.getExtra(source, "BountyInfoDialog_ARG_CHARACTER_ID");
    if (object != null) {
      target.m_characterId = (DestinyCharacterId) object;
    } else {
      throw new IllegalStateException("Required extra with key 'BountyInfoDialog_ARG_CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    object = finder.getExtra(source, "BountyInfoDialog_ARG_INVENTORY_ITEM");
    if (object != null) {
      target.m_inventoryItem = (BnetDestinyInventoryItem) object;
    } else {
      throw new IllegalStateException("Required extra with key " + "'BountyInfoDialog_ARG_INVENTORY_ITEM' for field 'm_inventoryItem' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    object = finder.getExtra(source, "BountyInfoDialog_ARG_INVENTORY_ITEM_DEF");
    if (object != null) {
      target.m_itemDefinition = (BnetDestinyInventoryItemDefinition) object;
    } else {
      throw new IllegalStateException("Required extra with key " + "'BountyInfoDialog_ARG_INVENTORY_ITEM_DEF' for field 'm_itemDefinition' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    object = finder.getExtra(source, "BountyInfoDialog_ARG_TRACKABLE");
    if (object != null) {
      // The flag arrives boxed from the arguments, where newInstance wrote it with putBoolean, and
      // is unboxed into the dialog's primitive field.
      target.m_trackable = (Boolean) object;
    } else {
      throw new IllegalStateException("Required extra with key 'BountyInfoDialog_ARG_TRACKABLE' for field 'm_trackable' was not found. If this extra is optional add '@Nullable' annotation.");
    }
  }
}
