/*
 * Lets ButterKnife bind a StatsCharacterIdentityListItem.ViewHolder by returning a new binding
 * object that fills the holder's views from the given source.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsCharacterIdentityListItem$ViewHolder_ViewBinder implements ViewBinder<StatsCharacterIdentityListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StatsCharacterIdentityListItem.ViewHolder target, Object source) {
    return new StatsCharacterIdentityListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
