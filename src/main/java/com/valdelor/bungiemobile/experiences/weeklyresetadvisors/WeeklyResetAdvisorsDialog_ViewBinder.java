/*
 * Creates a WeeklyResetAdvisorsDialog_ViewBinding for the dialog. It binds the pager and loading
 * view at once and is returned as the Unbinder that later clears them.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeeklyResetAdvisorsDialog_ViewBinder implements ViewBinder<WeeklyResetAdvisorsDialog> {
  @Override public Unbinder bind(Finder finder, WeeklyResetAdvisorsDialog target, Object source) {
    return new WeeklyResetAdvisorsDialog_ViewBinding<>(target, finder, source);
  }
}
