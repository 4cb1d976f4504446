/*
 * Copies the NAME, DESCRIPTION and ICON string extras from source into the matching
 * FactionReputationDialog fields; a missing extra leaves its field as it was instead of failing.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import com.f2prateek.dart.Dart;

public class FactionReputationDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, final FactionReputationDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "NAME");
    if (object != null) {
      target.m_factionName = (java.lang.String) object;
    }
    object = finder.getExtra(source, "DESCRIPTION");
    if (object != null) {
      target.m_factionDescription = (java.lang.String) object;
    }
    object = finder.getExtra(source, "ICON");
    if (object != null) {
      target.m_factionIcon = (java.lang.String) object;
    }
  }
}
