/*
 * Copies the extra stored under the key HEROIC_STRIKE from source into the fragment's
 * m_heroicStrike field, casting it to BnetDestinyAdvisorHeroicStrike.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.heroicstrike;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrike;
import com.f2prateek.dart.Dart;

public class WeeklyResetAdvisorsHeroicStrikeFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, WeeklyResetAdvisorsHeroicStrikeFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "HEROIC_STRIKE");
    // A missing extra is treated as an error: the method throws IllegalStateException instead of
    // leaving m_heroicStrike null.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'HEROIC_STRIKE' for field 'm_heroicStrike' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_heroicStrike = (BnetDestinyAdvisorHeroicStrike) value;
  }
}
