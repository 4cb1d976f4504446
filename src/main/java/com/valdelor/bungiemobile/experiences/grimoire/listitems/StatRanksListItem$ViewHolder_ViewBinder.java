/*
 * Creates the StatRanksListItem$ViewHolder_ViewBinding that looks up a
 * StatRanksListItem.ViewHolder's views through the given Finder and source, and returns it as the
 * Unbinder that later clears them.
 */
package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatRanksListItem$ViewHolder_ViewBinder implements ViewBinder<StatRanksListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StatRanksListItem.ViewHolder target, Object source) {
    return new StatRanksListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
