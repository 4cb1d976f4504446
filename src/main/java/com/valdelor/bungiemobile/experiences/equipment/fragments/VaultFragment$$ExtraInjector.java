/*
 * Fills a VaultFragment's extras. It first fills the fields declared for LegendPageFragment, then
 * sets m_destinyCharacterId from the CHARACTER_ID extra. It throws IllegalStateException when that
 * extra is absent, so the fragment cannot proceed without a character id.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.legend.fragments.LegendPageFragment$$ExtraInjector;
import com.f2prateek.dart.Dart;

public class VaultFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, VaultFragment target, Object source) {
    LegendPageFragment$$ExtraInjector.inject(finder, target, source);
    {
      Object extra = finder.getExtra(source, "CHARACTER_ID");
      if (extra == null) {
        throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Optional' annotation.");
      }
      target.m_destinyCharacterId = (DestinyCharacterId) extra;
    }
  }
}
