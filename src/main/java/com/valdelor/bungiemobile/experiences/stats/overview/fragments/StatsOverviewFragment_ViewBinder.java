/*
 * Binds StatsOverviewFragment's views: bind passes the target, finder and source to a new
 * StatsOverviewFragment_ViewBinding and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsOverviewFragment_ViewBinder implements ViewBinder<StatsOverviewFragment> {
  @Override
  public Unbinder bind(Finder finder, StatsOverviewFragment target, Object source) {
    return new StatsOverviewFragment_ViewBinding<>(target, finder, source);
  }
}
