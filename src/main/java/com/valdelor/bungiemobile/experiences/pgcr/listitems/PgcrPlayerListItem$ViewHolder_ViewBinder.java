/*
 * Connects the binding step for the player row's view holder by creating the binding that fills
 * its view fields from a source.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PgcrPlayerListItem$ViewHolder_ViewBinder implements ViewBinder<PgcrPlayerListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PgcrPlayerListItem.ViewHolder target, Object source) {
    return new PgcrPlayerListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
