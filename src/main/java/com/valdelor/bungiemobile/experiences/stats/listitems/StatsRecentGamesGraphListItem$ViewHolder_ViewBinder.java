/*
 * Supplies Butter Knife with a binding that attaches the recent-games graph row's tabs, graph,
 * three ratio text views and header to a given view holder.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsRecentGamesGraphListItem$ViewHolder_ViewBinder implements ViewBinder<StatsRecentGamesGraphListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, StatsRecentGamesGraphListItem.ViewHolder target, Object source) {
    return new StatsRecentGamesGraphListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
