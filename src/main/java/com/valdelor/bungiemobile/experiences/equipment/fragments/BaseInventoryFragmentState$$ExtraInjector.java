/*
 * Copies the required "CHARACTER_ID" extra from the source into the state's m_characterId. If the
 * extra is absent it throws IllegalStateException instead of leaving the field null.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class BaseInventoryFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, BaseInventoryFragmentState target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // A value that is not a DestinyCharacterId fails this cast with ClassCastException.
    target.m_characterId = (DestinyCharacterId) value;
  }
}
