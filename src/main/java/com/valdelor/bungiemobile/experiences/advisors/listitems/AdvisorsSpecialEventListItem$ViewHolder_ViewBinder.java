/*
 * Butter Knife entry point for AdvisorsSpecialEventListItem.ViewHolder: bind builds the
 * ViewBinding that sets the banner, title and subtitle fields and later clears them.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsSpecialEventListItem$ViewHolder_ViewBinder
    implements ViewBinder<AdvisorsSpecialEventListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsSpecialEventListItem.ViewHolder target,
      Object source) {
    return new AdvisorsSpecialEventListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
