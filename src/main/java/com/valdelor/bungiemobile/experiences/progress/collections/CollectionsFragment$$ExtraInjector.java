/*
 * Copies the required "DESTINY_CHARACTER_ID" extra from source into
 * CollectionsFragment.m_destinyCharacterId and casts it to DestinyCharacterId.
 */
package com.valdelor.bungiemobile.experiences.progress.collections;

import com.valdelor.core.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class CollectionsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, CollectionsFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    // A missing extra fails here, before the fragment ever uses the id.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;
  }
}
