/*
 * Binds a WeeklyResetAdvisorsHeroicStrikeFragment by creating its ViewBinding. The returned
 * Unbinder later clears the bound view field.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.heroicstrike;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeeklyResetAdvisorsHeroicStrikeFragment_ViewBinder implements ViewBinder<WeeklyResetAdvisorsHeroicStrikeFragment> {
  @Override public Unbinder bind(Finder finder, WeeklyResetAdvisorsHeroicStrikeFragment target, Object source) {
    return new WeeklyResetAdvisorsHeroicStrikeFragment_ViewBinding<>(target, finder, source);
  }
}
