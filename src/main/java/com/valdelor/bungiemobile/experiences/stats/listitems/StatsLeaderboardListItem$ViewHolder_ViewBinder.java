/*
 * Implements the ButterKnife ViewBinder for the leaderboard holder: bind returns a binding that
 * fills the title and the four entry container fields and can later clear them.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsLeaderboardListItem$ViewHolder_ViewBinder implements ViewBinder<StatsLeaderboardListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StatsLeaderboardListItem.ViewHolder target, Object source) {
    return new StatsLeaderboardListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
