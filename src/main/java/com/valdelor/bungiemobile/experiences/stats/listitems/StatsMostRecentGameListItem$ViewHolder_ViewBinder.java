/*
 * Supplies Butter Knife with a binding that attaches the most-recent-game row's header and
 * activity-history views to a given view holder.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsMostRecentGameListItem$ViewHolder_ViewBinder implements ViewBinder<StatsMostRecentGameListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, StatsMostRecentGameListItem.ViewHolder target, Object source) {
    return new StatsMostRecentGameListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
