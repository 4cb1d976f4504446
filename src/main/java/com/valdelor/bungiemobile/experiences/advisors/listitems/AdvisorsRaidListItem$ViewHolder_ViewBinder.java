/*
 * Butter Knife entry point for AdvisorsRaidListItem.ViewHolder: bind creates the ViewBinding that
 * fills the holder's fields and returns it as the Unbinder that clears them.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsRaidListItem$ViewHolder_ViewBinder
    implements ViewBinder<AdvisorsRaidListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsRaidListItem.ViewHolder target, Object source) {
    return new AdvisorsRaidListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
