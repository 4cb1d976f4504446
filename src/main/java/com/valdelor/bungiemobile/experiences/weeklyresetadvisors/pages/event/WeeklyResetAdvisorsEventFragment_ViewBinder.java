/*
 * Creates a WeeklyResetAdvisorsEventFragment_ViewBinding that fills the fragment's six bound view
 * fields from source, and returns it as the Unbinder that later clears them.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeeklyResetAdvisorsEventFragment_ViewBinder implements ViewBinder<WeeklyResetAdvisorsEventFragment> {
  @Override public Unbinder bind(Finder finder, WeeklyResetAdvisorsEventFragment target,
      Object source) {
    return new WeeklyResetAdvisorsEventFragment_ViewBinding<>(target, finder, source);
  }
}
