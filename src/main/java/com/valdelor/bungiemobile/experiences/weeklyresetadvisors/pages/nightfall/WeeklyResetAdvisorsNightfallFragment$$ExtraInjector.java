/*
 * Copies the required "NIGHTFALL" extra from a source into the fragment's m_nightfall field, and
 * stops with an error when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.nightfall;

import com.f2prateek.dart.Dart;

public class WeeklyResetAdvisorsNightfallFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.nightfall.WeeklyResetAdvisorsNightfallFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "NIGHTFALL");
    // A missing key throws IllegalStateException, so m_nightfall is only assigned when the extra
    // exists.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'NIGHTFALL' for field 'm_nightfall' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the extra holds another type.
    target.m_nightfall = (com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfall) extra;
  }
}
