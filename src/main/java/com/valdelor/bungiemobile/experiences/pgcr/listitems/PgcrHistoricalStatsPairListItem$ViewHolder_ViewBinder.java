/*
 * Butter Knife binder for the stats-pair view holder: bind returns a binding that assigns the
 * holder's two stat views and can clear them later.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PgcrHistoricalStatsPairListItem$ViewHolder_ViewBinder implements ViewBinder<PgcrHistoricalStatsPairListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PgcrHistoricalStatsPairListItem.ViewHolder target, Object source) {
    return new PgcrHistoricalStatsPairListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
