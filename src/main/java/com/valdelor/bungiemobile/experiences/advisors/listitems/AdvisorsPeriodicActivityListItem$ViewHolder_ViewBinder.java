/*
 * Butter Knife entry point for AdvisorsPeriodicActivityListItem.ViewHolder: bind hands the finder,
 * holder and source view to a new ViewBinding, which fills the fields and is returned so they can
 * be cleared later.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsPeriodicActivityListItem$ViewHolder_ViewBinder
    implements ViewBinder<AdvisorsPeriodicActivityListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsPeriodicActivityListItem.ViewHolder target,
      Object source) {
    return new AdvisorsPeriodicActivityListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
