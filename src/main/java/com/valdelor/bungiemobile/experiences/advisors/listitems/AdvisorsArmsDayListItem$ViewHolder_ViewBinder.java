/*
 * Butter Knife entry point for the arms day row holder: bind passes the finder, holder and source
 * to a new binding that fills the row's views.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsArmsDayListItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorsArmsDayListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsArmsDayListItem.ViewHolder target, Object source) {
    return new AdvisorsArmsDayListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
