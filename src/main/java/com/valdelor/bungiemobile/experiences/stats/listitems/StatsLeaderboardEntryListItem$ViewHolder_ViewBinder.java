/*
 * Implements the ButterKnife ViewBinder for the leaderboard entry holder: bind returns a binding
 * that fills the holder's four view fields and can later clear them.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsLeaderboardEntryListItem$ViewHolder_ViewBinder implements ViewBinder<StatsLeaderboardEntryListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StatsLeaderboardEntryListItem.ViewHolder target, Object source) {
    return new StatsLeaderboardEntryListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
