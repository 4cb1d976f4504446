/*
 * Fills the fragment's two required fields from a Dart finder lookup on the source, reading the
 * character ID first and then the activity mode type, and casting each to its field type; if
 * either key is missing, it throws an IllegalStateException before the later field is set.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.f2prateek.dart.Dart;

public class StatsModeMedalsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, StatsModeMedalsFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "StatsModeMedalsFragment.DESTINY_CHARACTER_ID");
    // A null result stops injection here, whether the key is absent or was stored as null.
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'StatsModeMedalsFragment.DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) temp;
    temp = finder.getExtra(source, "StatsModeMedalsFragment.ARG_ACTIVITY_MODE_TYPE");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'StatsModeMedalsFragment.ARG_ACTIVITY_MODE_TYPE' for field 'm_activityModeType' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_activityModeType = (BnetDestinyActivityModeType) temp;
  }
}
