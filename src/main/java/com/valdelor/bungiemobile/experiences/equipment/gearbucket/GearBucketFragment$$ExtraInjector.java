/*
 * Copies the four values the fragment needs from its launch extras into its fields, reading them
 * through the Dart finder in a fixed order: character id, current-player flag, bucket hash, bucket
 * name. Each key must match the argument keys written by GearBucketFragment.newInstance. A missing
 * key stops injection with an IllegalStateException, and any fields copied before it stay set. The
 * Boolean and Long values are unboxed into the fragment's primitive fields.
 */
package com.valdelor.bungiemobile.experiences.equipment.gearbucket;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class GearBucketFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.equipment.gearbucket.GearBucketFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId)(object);
    object = finder.getExtra(source, "_IS_CURRENT_PLAYER");
    if (object == null) {
      throw new IllegalStateException("Required extra with key '_IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_isCurrentPlayer = (Boolean)(object);
    object = finder.getExtra(source, "BUCKET_HASH");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'BUCKET_HASH' for field 'm_bucketHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_bucketHash = (Long)(object);
    object = finder.getExtra(source, "BUCKET_NAME");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'BUCKET_NAME' for field 'm_bucketName' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_bucketName = (String)(object);
  }
}
