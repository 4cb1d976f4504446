/*
 * Butter Knife binder entry point: bind hands the target view holder, finder and source to a new
 * ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsTimePlayedListItem$ViewHolder_ViewBinder implements ViewBinder<StatsTimePlayedListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StatsTimePlayedListItem.ViewHolder target, Object source) {
    return new StatsTimePlayedListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
