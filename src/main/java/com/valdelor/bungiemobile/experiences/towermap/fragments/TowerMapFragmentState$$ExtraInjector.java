/*
 * Dart-generated injector that copies the required "ARG_DESTINY_MEMBERSHIP_ID" extra from the
 * source into the target's m_characterId.
 */
package com.valdelor.bungiemobile.experiences.towermap.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class TowerMapFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, TowerMapFragmentState target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_DESTINY_MEMBERSHIP_ID");
    // A missing extra fails immediately rather than leaving m_characterId null.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_DESTINY_MEMBERSHIP_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The cast assumes the stored extra is a DestinyCharacterId; any other type throws
    // ClassCastException here.
    target.m_characterId = (DestinyCharacterId) object;
  }
}
