/*
 * Hands Butter Knife the binder for StatsHomeFragment by returning a new
 * StatsHomeFragment_ViewBinding that finds and assigns its views.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsHomeFragment_ViewBinder implements ViewBinder<StatsHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, StatsHomeFragment target, Object source) {
    return new StatsHomeFragment_ViewBinding<>(target, finder, source);
  }
}
