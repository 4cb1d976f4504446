/*
 * Copies the required "EVENT" extra into the fragment's m_event field, throwing
 * IllegalStateException when it is absent.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.event;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.f2prateek.dart.Dart;

public class WeeklyResetAdvisorsEventFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, WeeklyResetAdvisorsEventFragment target, Object source) {
    Object object;
    // The key matches ARG_EVENT, the key the fragment's newInstance stores the event under.
    object = finder.getExtra(source, "EVENT");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'EVENT' for field 'm_event' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Unchecked cast: a value of another type under this key throws ClassCastException.
    target.m_event = (BnetDestinyAdvisorSpecialEvent) object;
  }
}
