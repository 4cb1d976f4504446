/*
 * Fills the fragment's three argument fields from its extras, using the same key strings the
 * fragment writes in newInstance. It throws IllegalStateException on the first key that is missing
 * or null.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class StatsModeSetFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, StatsModeSetFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_DESTINY_CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (com.valdelor.bungiemobile.data.providers.DestinyCharacterId) object;

    object = finder.getExtra(source, "ACTIVITY_MODE_TYPE_SET");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ACTIVITY_MODE_TYPE_SET' for field 'm_activityModeTypeSet' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_activityModeTypeSet = (com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet) object;

    // The ARG_PERIOD_OPTION key fills m_defaultPeriodOption rather than a field named after the
    // key.
    object = finder.getExtra(source, "ARG_PERIOD_OPTION");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_PERIOD_OPTION' for field 'm_defaultPeriodOption' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_defaultPeriodOption = (com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption) object;

  }
}
