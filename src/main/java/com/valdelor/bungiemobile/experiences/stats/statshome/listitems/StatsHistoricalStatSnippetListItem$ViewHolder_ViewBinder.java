/*
 * Lets ButterKnife bind a StatsHistoricalStatSnippetListItem.ViewHolder by returning a new binding
 * object for the given target and view source.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsHistoricalStatSnippetListItem$ViewHolder_ViewBinder implements ViewBinder<StatsHistoricalStatSnippetListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StatsHistoricalStatSnippetListItem.ViewHolder target,
      Object source) {
    return new StatsHistoricalStatSnippetListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
