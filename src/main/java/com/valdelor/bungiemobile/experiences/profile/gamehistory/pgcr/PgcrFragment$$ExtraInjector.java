/*
 * Copies PgcrFragment's arguments into its fields through the Dart finder, using the same keys
 * newInstance writes. ACTIVITY_ID is required, and its absence throws IllegalStateException.
 * CHARACTER_ID_STRING is optional, so a missing value leaves m_characterIdString untouched.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

import com.f2prateek.dart.Dart;

public class PgcrFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, PgcrFragment target, Object source) {
    Object value = finder.getExtra(source, "ACTIVITY_ID");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'ACTIVITY_ID' for field 'm_activityId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_activityId = (java.lang.String) value;
    value = finder.getExtra(source, "CHARACTER_ID_STRING");
    if (null != value) {
      target.m_characterIdString = (java.lang.String) value;
    }
  }
}
