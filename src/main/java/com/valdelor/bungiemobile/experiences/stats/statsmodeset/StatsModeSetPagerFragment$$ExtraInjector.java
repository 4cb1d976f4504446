/*
 * Copies three required values, the character id, the activity mode type set and the period
 * option, out of an argument source into a StatsModeSetPagerFragment's fields. The keys are the
 * literal strings that the fragment's newInstance uses when it builds its bundle.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.f2prateek.dart.Dart;

public class StatsModeSetPagerFragment$$ExtraInjector {
  /**
   * Extras are read in a fixed order, and the first missing one throws IllegalStateException.
   * Fields assigned before that point keep their new values, so a failure can leave the target
   * partly filled.
   */
  public static void inject(Dart.Finder finder, StatsModeSetPagerFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_DESTINY_CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A plain cast, so a value of the wrong type stored under this key fails here with
    // ClassCastException instead of the missing-extra message.
    target.m_destinyCharacterId = (DestinyCharacterId) object;

    object = finder.getExtra(source, "ACTIVITY_MODE_TYPE_SET");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ACTIVITY_MODE_TYPE_SET' for field 'm_activityModeTypeSet' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_activityModeTypeSet = (ActivityModeTypeSet) object;

    object = finder.getExtra(source, "ARG_PERIOD_OPTION");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_PERIOD_OPTION' for field 'm_defaultPeriodOption' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_defaultPeriodOption = (StatsHistoricalPeriodOption) object;

  }
}
