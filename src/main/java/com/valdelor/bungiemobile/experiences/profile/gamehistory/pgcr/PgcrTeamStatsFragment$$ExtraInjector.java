/*
 * Fills PgcrTeamStatsFragment's fields from the arguments that newInstance stored, using Dart's
 * finder. IS_CRUCIBLE and GAME_STATS_STAT_ID are required, and a missing one throws
 * IllegalStateException. The character id and activity id are optional, and a field keeps its
 * previous value when its extra is absent.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.f2prateek.dart.Dart;

public class PgcrTeamStatsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.PgcrTeamStatsFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "IS_CRUCIBLE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'IS_CRUCIBLE' for field 'm_isCrucible' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The boxed Boolean is unboxed into the primitive field.
    target.m_isCrucible = (Boolean) object;
    object = finder.getExtra(source, "GAME_STATS_STAT_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'GAME_STATS_STAT_ID' for field 'm_statId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_statId = (DestinyHistoricalStat) object;
    object = finder.getExtra(source, "GAME_STATS_CHARACTER_ID_STRING");
    if (object != null) {
      target.m_characterIdString = (String) object;
    }
    object = finder.getExtra(source, "GAME_STATS_ACTIVITY_ID");
    if (object != null) {
      target.m_activityId = (String) object;
    }
  }
}
