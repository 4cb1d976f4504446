/*
 * Copies the character id and the current-player flag from the source into a StatsFragment, and
 * throws IllegalStateException if either key is absent.
 */
package com.valdelor.bungiemobile.experiences.stats;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class StatsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, StatsFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ARG_DESTINY_CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ARG_DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // If the stored value is not a DestinyCharacterId, this cast throws ClassCastException.
    target.m_destinyCharacterId = (DestinyCharacterId) value;
    value = finder.getExtra(source, "ARG_IS_CURRENT_PLAYER");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ARG_IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast unboxes into the primitive field; a non-Boolean value throws ClassCastException.
    target.m_isCurrentPlayer = (Boolean) value;
  }
}
