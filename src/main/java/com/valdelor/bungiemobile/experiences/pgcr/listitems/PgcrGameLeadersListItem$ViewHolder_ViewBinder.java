/*
 * Butter Knife binder for the game-leaders view holder: bind returns a binding that fills the
 * holder's view fields and can clear them later.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PgcrGameLeadersListItem$ViewHolder_ViewBinder implements ViewBinder<PgcrGameLeadersListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PgcrGameLeadersListItem.ViewHolder target, Object source) {
    return new PgcrGameLeadersListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
