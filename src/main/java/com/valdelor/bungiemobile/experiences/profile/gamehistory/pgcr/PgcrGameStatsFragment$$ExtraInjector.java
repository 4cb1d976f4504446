/*
 * Copies the optional character id argument into PgcrGameStatsFragment, leaving the field
 * unchanged when the key is absent.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

import com.f2prateek.dart.Dart;

public class PgcrGameStatsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, PgcrGameStatsFragment target, Object source) {
    Object value = finder.getExtra(source, "GAME_STATS_CHARACTER_ID_STRING");
    if (null != value) {
      target.m_characterId = (java.lang.String) value;
    }
  }
}
