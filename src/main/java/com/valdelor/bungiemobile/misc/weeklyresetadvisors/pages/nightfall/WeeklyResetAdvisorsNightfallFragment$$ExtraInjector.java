/*
 * Copies the extra stored under the key NIGHTFALL from source into the fragment's m_nightfall
 * field, casting it to BnetDestinyAdvisorNightfall.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.nightfall;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfall;
import com.f2prateek.dart.Dart;

public class WeeklyResetAdvisorsNightfallFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, WeeklyResetAdvisorsNightfallFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "NIGHTFALL");
    // A missing extra is treated as an error: the method throws IllegalStateException instead of
    // leaving m_nightfall null.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'NIGHTFALL' for field 'm_nightfall' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_nightfall = (BnetDestinyAdvisorNightfall) value;
  }
}
