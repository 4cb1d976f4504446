/*
 * Fills CharacterFragment's two fields from the extras found in source, using the same keys that
 * newInstance writes into the arguments. If either key is missing, it throws
 * IllegalStateException, so both must be present.
 */
package com.valdelor.bungiemobile.experiences.character;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class CharacterFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, CharacterFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;

    value = finder.getExtra(source, "IS_CURRENT_PLAYER");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The value is cast to Boolean and auto-unboxed into the primitive field.
    target.m_isCurrentPlayer = (Boolean) value;

  }
}
