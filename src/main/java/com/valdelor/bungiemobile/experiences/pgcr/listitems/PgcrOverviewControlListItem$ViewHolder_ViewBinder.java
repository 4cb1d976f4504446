/*
 * Connects the binding step for the overview control row's view holder by creating the binding
 * that fills its view fields from a source.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PgcrOverviewControlListItem$ViewHolder_ViewBinder implements ViewBinder<PgcrOverviewControlListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PgcrOverviewControlListItem.ViewHolder target, Object source) {
    return new PgcrOverviewControlListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
