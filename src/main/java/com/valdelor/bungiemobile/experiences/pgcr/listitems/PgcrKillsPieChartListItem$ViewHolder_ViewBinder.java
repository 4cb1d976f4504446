/*
 * Connects the binding step for the kills pie chart row's view holder by creating the binding that
 * fills its view fields from a source.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PgcrKillsPieChartListItem$ViewHolder_ViewBinder implements ViewBinder<PgcrKillsPieChartListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PgcrKillsPieChartListItem.ViewHolder target, Object source) {
    return new PgcrKillsPieChartListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
