/*
 * Implements the ButterKnife ViewBinder for the best-recent-game holder: bind returns a binding
 * that fills the holder's view fields from the source and can later clear them.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsBestRecentGameListItem$ViewHolder_ViewBinder implements ViewBinder<StatsBestRecentGameListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StatsBestRecentGameListItem.ViewHolder target, Object source) {
    return new StatsBestRecentGameListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
