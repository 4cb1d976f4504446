/*
 * Copies the character id extra from the source, looked up through the Dart finder, into the
 * fragment's m_destinyCharacterId field, and fails immediately when that extra is absent.
 */
package com.valdelor.bungiemobile.experiences.towermap.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class TowerMapFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.towermap.fragments.TowerMapFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "ARG_DESTINY_MEMBERSHIP_ID");
    // A missing extra throws here instead of leaving the field null, so code that reads the id
    // afterwards does not get a null from this step.
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'ARG_DESTINY_MEMBERSHIP_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId)(value);
  }
}
