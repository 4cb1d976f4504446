/*
 * Copies two required values out of an extras source into a LegendFragmentTabletGear, looking each
 * up through the supplied Dart finder by its key and assigning it straight to the target's
 * package-visible field.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class LegendFragmentTabletGear$$ExtraInjector {
  public static void inject(Dart.Finder finder, LegendFragmentTabletGear target, Object source) {
    Object object;
    object = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) object;
    object = finder.getExtra(source, "IS_CURRENT_PLAYER");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A missing value throws before the cast, so the Boolean is never null when it is unboxed into
    // the primitive field.
    target.m_isCurrentPlayer = (Boolean) object;
  }
}
