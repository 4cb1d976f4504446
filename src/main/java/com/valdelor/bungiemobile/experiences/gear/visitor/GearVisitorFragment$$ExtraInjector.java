/*
 * Copies the CHARACTER_ID extra from source into the fragment's m_characterId field through the
 * finder, and leaves the field as it was when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.gear.visitor;

import com.valdelor.core.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class GearVisitorFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GearVisitorFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "CHARACTER_ID");
    if (value != null) {
      target.m_characterId = (DestinyCharacterId) value;
    }
  }
}
