/*
 * Butterknife entry point for StatsRecentGamesFragment: it binds the views by creating a
 * StatsRecentGamesFragment_ViewBinding, which also serves as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.stats.recentgames;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsRecentGamesFragment_ViewBinder implements ViewBinder<StatsRecentGamesFragment> {
  @Override public Unbinder bind(Finder finder, StatsRecentGamesFragment target, Object source) {
    return new StatsRecentGamesFragment_ViewBinding<>(target, finder, source);
  }
}
