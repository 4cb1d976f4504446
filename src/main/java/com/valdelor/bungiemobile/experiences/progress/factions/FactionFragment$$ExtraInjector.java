/*
 * Copies the required FACTION_HASH and CHARACTER_ID arguments from the source found by the Dart
 * finder into FactionFragment's fields, throwing IllegalStateException as soon as either one is
 * absent.
 */
package com.valdelor.bungiemobile.experiences.progress.factions;

import com.valdelor.core.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class FactionFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final FactionFragment target, Object source) {
    Object value;
    value = finder.getExtra(source, "FACTION_HASH");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'FACTION_HASH' for field 'm_factionHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The unboxing cast works because newInstance stores the hash with putLong.
    target.m_factionHash = (Long) value;

    value = finder.getExtra(source, "CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_characterId = (DestinyCharacterId) value;
  }
}
