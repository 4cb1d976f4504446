/*
 * Copies the required character id extra, read under the key DESTINY_CHARACTER_ID through the Dart
 * finder, into the fragment's m_destinyCharacterId field. It throws IllegalStateException when
 * that extra is absent.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class AdvisorsReputationsPageFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, AdvisorsReputationsPageFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast relies on newInstance having stored a DestinyCharacterId under this key.
    target.m_destinyCharacterId = (DestinyCharacterId) extra;
  }
}
