/*
 * Copies the required "ARENA" extra from the source into the fragment's m_arena field. A missing
 * extra throws IllegalStateException.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.arena;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.f2prateek.dart.Dart;

public class WeeklyResetAdvisorsArenaFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, WeeklyResetAdvisorsArenaFragment target, Object source) {
    Object object;
    // The key must equal ARG_ARENA in the fragment. Otherwise the lookup returns null and
    // injection fails.
    object = finder.getExtra(source, "ARENA");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARENA' for field 'm_arena' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Unchecked cast: an extra of another type under this key throws ClassCastException.
    target.m_arena = (BnetDestinyAdvisorArena) object;
  }
}
