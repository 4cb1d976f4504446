/*
 * Copies three optional string extras from the source into a HistoricalStatDialogFragment's
 * fields, using the same keys that its newInstance writes.
 */
package com.valdelor.bungiemobile.experiences.stats;

import com.f2prateek.dart.Dart;

public class HistoricalStatDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, HistoricalStatDialogFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "STAT_NAME");
    // An absent key leaves the field as it was, so it stays null unless set earlier; a non-String
    // value fails the cast.
    if (value != null) {
      target.m_statName = (String) value;
    }
    value = finder.getExtra(source, "STAT_ICON");
    if (value != null) {
      target.m_statIcon = (String) value;
    }
    value = finder.getExtra(source, "STAT_DESCRIPTION");
    if (value != null) {
      target.m_statDescription = (String) value;
    }
  }
}
