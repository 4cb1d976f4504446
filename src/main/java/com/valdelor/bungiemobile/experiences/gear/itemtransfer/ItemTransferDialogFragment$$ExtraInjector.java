/*
 * Copies the values stored under fixed string keys in the given source into the dialog fragment's
 * fields, reading each one through Dart.Finder.getExtra and casting it to the field's type. The
 * first four keys are optional, and a missing value leaves the field as it was. The last five are
 * required, and each missing one throws IllegalStateException. Keys are read in order, so a throw
 * leaves the earlier fields already set.
 */
package com.valdelor.bungiemobile.experiences.gear.itemtransfer;

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.defined.InventoryBucketType;
import com.f2prateek.dart.Dart;

@SuppressWarnings({"deprecation"})
public class ItemTransferDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ItemTransferDialogFragment target, Object source) {
    Object value = null;

    // Optional keys: the factories omit some of these, for example the vault factory never puts
    // CHARACTER_ID. A null result simply skips the assignment.
    value = finder.getExtra(source, "CHARACTER_ID");
    if (null != value) {
      target.m_characterId = (DestinyCharacterId) value;
    }

    value = finder.getExtra(source, "TARGET_CHARACTER_ID");
    if (null != value) {
      target.m_targetCharacterId = (DestinyCharacterId) value;
    }

    value = finder.getExtra(source, "ACCOUNT_SOURCE_ID");
    if (null != value) {
      target.m_accountSourceId = (DestinyMembershipId) value;
    }

    value = finder.getExtra(source, "ITEM_INSTANCE_ID");
    if (null != value) {
      target.m_itemInstanceId = (String) value;
    }

    // From here every key is required. Each factory method always puts these five, and it puts
    // ITEM_STACK_SIZE as an int defaulting to 1, so a missing value means the fragment was built
    // some other way.
    value = finder.getExtra(source, "ITEM_HASH");
    if (null != value) {
      target.m_itemHash = (Long) value;
    } else {
      throw new IllegalStateException("Required extra with key 'ITEM_HASH' for field 'm_itemHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }

    value = finder.getExtra(source, "ITEM_BUCKET_TYPE");
    if (null != value) {
      target.m_itemBucketType = (InventoryBucketType) value;
    } else {
      throw new IllegalStateException("Required extra with key 'ITEM_BUCKET_TYPE' for field 'm_itemBucketType' was not found. If this extra is optional add '@Nullable' annotation.");
    }

    value = finder.getExtra(source, "ITEM_BUCKET_HASH");
    if (null != value) {
      target.m_itemBucketHash = (Long) value;
    } else {
      throw new IllegalStateException("Required extra with key 'ITEM_BUCKET_HASH' for field 'm_itemBucketHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }

    value = finder.getExtra(source, "CLASS_TYPE");
    if (null != value) {
      target.m_classType = (BnetDestinyClass) value;
    } else {
      throw new IllegalStateException("Required extra with key 'CLASS_TYPE' for field 'm_classType' was not found. If this extra is optional add '@Nullable' annotation.");
    }

    value = finder.getExtra(source, "ITEM_STACK_SIZE");
    if (null != value) {
      target.m_stackSize = (Integer) value;
    } else {
      throw new IllegalStateException("Required extra with key 'ITEM_STACK_SIZE' for field 'm_stackSize' was not found. If this extra is optional add '@Nullable' annotation.");
    }
  }
}
