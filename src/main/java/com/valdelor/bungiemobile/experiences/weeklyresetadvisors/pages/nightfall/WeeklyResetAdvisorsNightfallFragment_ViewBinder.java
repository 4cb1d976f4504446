/*
 * Binds a WeeklyResetAdvisorsNightfallFragment by creating its ViewBinding. The returned Unbinder
 * later clears the bound view field.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.nightfall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeeklyResetAdvisorsNightfallFragment_ViewBinder implements ViewBinder<WeeklyResetAdvisorsNightfallFragment> {
  @Override public Unbinder bind(Finder finder, WeeklyResetAdvisorsNightfallFragment target, Object source) {
    return new WeeklyResetAdvisorsNightfallFragment_ViewBinding<>(target, finder, source);
  }
}
