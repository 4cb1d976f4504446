/*
 * Butter Knife entry point for the arena activity row holder: bind passes the finder, holder and
 * source view to a new binding that fills and later clears the holder's view fields.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsArenaActivityListItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorsArenaActivityListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsArenaActivityListItem.ViewHolder target, Object source) {
    return new AdvisorsArenaActivityListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
