/*
 * Reads the character id from the source under ARG_CHARACTER_ID and stores it in
 * ProgressFragment's m_destinyCharacterId. A missing value throws rather than leaving the field
 * null.
 */
package com.valdelor.bungiemobile.experiences.progress;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class ProgressFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ProgressFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ARG_CHARACTER_ID");
    // Only a null result counts as missing; any non-null value goes on to the cast.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ARG_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast assumes the extra is a DestinyCharacterId; a value of another type throws
    // ClassCastException.
    target.m_destinyCharacterId = (DestinyCharacterId) value;
  }
}
