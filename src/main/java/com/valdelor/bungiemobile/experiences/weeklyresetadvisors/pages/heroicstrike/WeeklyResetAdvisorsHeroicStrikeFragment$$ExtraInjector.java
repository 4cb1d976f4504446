/*
 * Copies the required "HEROIC_STRIKE" extra from a source into the fragment's m_heroicStrike
 * field, and stops with an error when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.heroicstrike;

import com.f2prateek.dart.Dart;

public class WeeklyResetAdvisorsHeroicStrikeFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.heroicstrike.WeeklyResetAdvisorsHeroicStrikeFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "HEROIC_STRIKE");
    // A missing key throws IllegalStateException, so m_heroicStrike is only assigned when the
    // extra exists.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'HEROIC_STRIKE' for field 'm_heroicStrike' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the extra holds another type.
    target.m_heroicStrike = (com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrike) extra;
  }
}
