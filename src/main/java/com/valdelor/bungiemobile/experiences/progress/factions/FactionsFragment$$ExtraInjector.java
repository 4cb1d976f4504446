/*
 * Copies the value stored under "DESTINY_CHARACTER_ID", the key newInstance writes, from a source
 * into the fragment's field, leaving the field untouched when absent.
 */
package com.valdelor.bungiemobile.experiences.progress.factions;

import com.valdelor.core.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class FactionsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, FactionsFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (value != null) {
      target.m_destinyCharacterId = (com.valdelor.core.DestinyCharacterId) value;
    }
  }
}
