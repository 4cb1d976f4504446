/*
 * Copies the two required arguments out of an argument source into the fragment's package-private
 * fields, using Dart's finder to look each one up by key. The keys match the ones that
 * StatsRecentGamesFragment.newInstance writes into its Bundle. The character ID is read first,
 * then the activity mode. A missing value throws IllegalStateException before the field is set, so
 * a fragment with incomplete arguments fails at injection rather than later.
 */
package com.valdelor.bungiemobile.experiences.stats.recentgames;

import com.f2prateek.dart.Dart;

public class StatsRecentGamesFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.stats.recentgames.StatsRecentGamesFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast is not checked ahead of time: a value of the wrong type under this key throws
    // ClassCastException here.
    target.m_destinyCharacterId = (com.valdelor.bungiemobile.data.providers.DestinyCharacterId) value;
    value = finder.getExtra(source, "DESTINY_ACTIVITY_MODE_TYPE");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_ACTIVITY_MODE_TYPE' for field 'm_activityModeType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_activityModeType = (com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType) value;
  }
}
