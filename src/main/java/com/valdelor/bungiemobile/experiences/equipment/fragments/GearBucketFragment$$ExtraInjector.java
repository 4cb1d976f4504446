/*
 * Fills GearBucketFragment's two required extras from the source, in order: the character ID, then
 * the current-player flag. It throws IllegalStateException at the first missing key, so the second
 * is not read when the first is absent.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class GearBucketFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GearBucketFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_characterId = (DestinyCharacterId) value;
    value = finder.getExtra(source, "_IS_CURRENT_PLAYER");
    if (value == null) {
      throw new IllegalStateException("Required extra with key '_IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The value is cast to Boolean and then auto-unboxed into the primitive boolean field, so a
    // non-Boolean value throws ClassCastException.
    target.m_isCurrentPlayer = (Boolean) value;
  }
}
