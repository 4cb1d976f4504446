/*
 * Reads the character id passed to a LegendFragment under the "CHARACTER_ID" key and sets it on
 * the fragment. The id is required, so if it is missing this throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.legend.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class LegendFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final LegendFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "CHARACTER_ID");
    if (value != null) {
      target.m_characterId = (DestinyCharacterId) value;
    } else {
      throw new java.lang.IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
  }
}
