/*
 * Copies the two required extras, a character id and an activity mode type, from a source into a
 * StatsModeRecentGamesFragment. Each key is looked up through the Dart finder, and a missing value
 * throws IllegalStateException before its field is set, so a fragment built without both arguments
 * fails here.
 */
package com.valdelor.bungiemobile.experiences.statsmode.recentgames;

import com.f2prateek.dart.Dart;

public class StatsModeRecentGamesFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, StatsModeRecentGamesFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_destinyCharacterId = (com.valdelor.bungiemobile.data.providers.DestinyCharacterId) value;
    value = finder.getExtra(source, "MODE_TYPE");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'MODE_TYPE' for field 'm_activityModeType' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_activityModeType = (com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType) value;
  }
}
