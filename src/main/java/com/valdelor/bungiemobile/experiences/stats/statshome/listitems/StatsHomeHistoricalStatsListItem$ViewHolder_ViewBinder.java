/*
 * ButterKnife view binder for the historical-stats row holder: bind returns a new binding that
 * fills the holder's two stat view fields from the source.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsHomeHistoricalStatsListItem$ViewHolder_ViewBinder implements ViewBinder<StatsHomeHistoricalStatsListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, StatsHomeHistoricalStatsListItem.ViewHolder target, Object source) {
    return new StatsHomeHistoricalStatsListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
