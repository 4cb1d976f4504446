/*
 * Copies the required "EVENT" extra from the source into the fragment's m_event field, and throws
 * IllegalStateException when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.event;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.f2prateek.dart.Dart;

public class WeeklyResetAdvisorsEventFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final WeeklyResetAdvisorsEventFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "EVENT");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'EVENT' for field 'm_event' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast assumes the stored value is a BnetDestinyAdvisorSpecialEvent, as newInstance stores
    // it.
    target.m_event = (BnetDestinyAdvisorSpecialEvent) object;
  }
}
